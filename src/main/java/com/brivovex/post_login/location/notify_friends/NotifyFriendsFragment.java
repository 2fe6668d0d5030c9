/*
 * Screen for choosing friends to notify about a live share. Once the view exists it asks the
 * presenter for the friend list and shows a progress layout. onFriendsReceived then splits the
 * list into broadcasting and other friends and builds an expandable adapter from the two groups.
 * Typing in the search box collapses the groups, filters both, and expands them again when the
 * filter is non-empty. The notify button sends the on-platform invitee ids from InvitesHelper
 * through the presenter, or goes back if there are none; a successful notify also goes back.
 */
package com.brivovex.post_login.location.notify_friends;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.brivovex.R;
import com.brivovex.api.api_models.frineds.Friend;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.brivovex.invite_friends.InvitesHelper;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsAdapter;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsChildItem;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsParentItem;
import com.brivovex.utils.Credentials;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotifyFriendsFragment extends ApiBaseFragment<NotifyFriendsView, NotifyFriendsPresenter> implements NotifyFriendsView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title_text)
    TextView toolbarTitleText;
    @Bind(R.id.progress_layout)
    View progressLayout;
    @Bind(R.id.root_layout)
    View rootLayout;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.friends_recycler)
    RecyclerView friendsRecycler;

    /**
     * Both stay null until the first friends response. Their nullness drives
     * updateProgressVisibility and guards the filtering in the search watcher.
     */
    private InviteFriendsParentItem onlineFriends;
    private InviteFriendsParentItem offlineFriends;
    /**
     * Null until friends arrive, which makes the notify button just go back. It is rebuilt on
     * every showFriends call.
     */
    private InvitesHelper invitesHelper;

    public static NotifyFriendsFragment newInstance() {
        return new NotifyFriendsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so onOptionsItemSelected receives the toolbar's home (up) press.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify_friends, container, false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, since it uses the bound toolbar fields.
        configureToolbar();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Collapsing before every edit means the groups end up expanded only when
                // afterTextChanged re-expands them for a non-empty filter.
                collapseInviteRecycler();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No implementation needed
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before the friend list loads do nothing beyond the collapse.
                if (onlineFriends != null) {
                    String filter = searchEdit.getText().toString();
                    // Both the live and the offline group are filtered.
                    onlineFriends.setFilter(filter);
                    if (offlineFriends != null) {
                        offlineFriends.setFilter(filter);
                    }
                    // For example, typing "a" filters both groups by "a" and expands them.
                    // Deleting it back to "" refreshes the adapter and leaves the groups
                    // collapsed.
                    boolean hasFilter = !filter.isEmpty();
                    showFriends(hasFilter);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String sessionId = Credentials.getInstanse().getSessionID();
        presenter.getFriends(sessionId);
        // On first display both groups are null, so this shows the progress layout. On a recreated
        // view the old groups are still held, so the list shows while friends are fetched again.
        updateProgressVisibility();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toolbar up arrow behaves like the back key.
                getActivity().onBackPressed();
                result = true;
                break;
            }
            default:
                result = false;
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.notify_friends_button)
    void onNotifyFriendsButtonClick() {
        // The short circuit keeps a null helper from being read. With no invitees, the button just
        // closes the screen.
        if (invitesHelper != null && invitesHelper.getOnPlatformInviteesArray().length > 0) {
            presenter.notifyFriends(Credentials.getInstanse().getSessionID(), invitesHelper.getOnPlatformInviteesArray());
        } else {
            getActivity().onBackPressed();
        }
    }

    @NonNull
    @Override
    public NotifyFriendsPresenter createPresenter() {
        return new NotifyFriendsPresenter(getActivity());
    }

    @Override
    public void onFriendsReceived(List<Friend> friends) {
        // These locals shadow the fields of the same names until the assignments below.
        List<Friend> onlineFriends = new ArrayList<>();
        List<Friend> offlineFriends = new ArrayList<>();
        for (int i = 0; i < friends.size(); i++) {
            Friend fr = friends.get(i);
            if (fr.isLive()) {
                onlineFriends.add(fr);
            } else {
                offlineFriends.add(fr);
            }
        }
        // Each response replaces both groups with new items built from it.
        this.onlineFriends = InviteFriendsParentItem.parseFriends(getString(R.string.friends_currently_broadcasting), onlineFriends, InviteFriendsChildItem.Type.FRIEND);
        this.offlineFriends = InviteFriendsParentItem.parseFriends(getString(R.string.meetballers), offlineFriends, InviteFriendsChildItem.Type.FRIEND);
        // Passing false shows the groups without expanding them.
        showFriends(false);
    }

    @Override
    public void onFriendsNotified() {
        getActivity().onBackPressed();
    }

    private void configureToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        toolbar.setTitle("");
        toolbarTitleText.setText(R.string.on_brivovex);
        // The toolbar's own title is set empty above because the title text is shown in
        // toolbarTitleText.
        activity.setSupportActionBar(toolbar);
        // Up navigation is enabled only if the activity now has a support action bar.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void showFriends(boolean expand) {
        // Does nothing until both groups exist and the recycler is bound; friendsRecycler is null
        // after onDestroyView unbinds it.
        if (onlineFriends != null && offlineFriends != null && friendsRecycler != null) {
            RecyclerView.Adapter inviteRecyclerAdapter = friendsRecycler.getAdapter();
            // The first call creates the adapter over the online group and then the offline group;
            // later calls refresh the existing adapter.
            if (inviteRecyclerAdapter == null) {
                inviteRecyclerAdapter = new InviteFriendsAdapter(getContext(), Arrays.<ParentListItem>asList(onlineFriends, offlineFriends));
                friendsRecycler.setAdapter(inviteRecyclerAdapter);
            } else {
                inviteRecyclerAdapter.notifyDataSetChanged();
            }
            // Rebuilt here so the notify button reads the groups as they now stand.
            invitesHelper = new InvitesHelper(onlineFriends, offlineFriends);
            if (expand) {
                ((InviteFriendsAdapter) inviteRecyclerAdapter).expandAllParents();
            }
            updateProgressVisibility();
        }
    }

    private void collapseInviteRecycler() {
        RecyclerView.Adapter inviteRecyclerAdapter = friendsRecycler.getAdapter();
        // Before friends load the recycler has no adapter, so there is nothing to collapse.
        if (inviteRecyclerAdapter != null) {
            ((InviteFriendsAdapter) inviteRecyclerAdapter).collapseAllParents();
        }
    }

    private void updateProgressVisibility() {
        // Progress shows only while neither group exists; once either is set, the content layout
        // replaces it.
        if (onlineFriends == null && offlineFriends == null) {
            rootLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
