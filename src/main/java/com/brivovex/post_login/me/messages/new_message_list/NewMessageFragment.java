/*
 * Lets the user pick a friend to start a new chat with. Once the view exists, a FriendsManager in
 * CREATE_FLOW mode loads friends and calls onFriendsLoaded one or more times, plus onFriendUpdated
 * for single friends. Each delivery is sorted by display name and placed in a new adapter. The
 * search field filters whichever adapter is current. A tap hands the friend's display name and app
 * user id to the parent fragment, which must be a MainRootBaseFragment.
 */
package com.brivovex.post_login.me.messages.new_message_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.me.messages.new_message_list.adapter.NewMessageAdapter;
import com.brivovex.utils.contacts_helpers.FriendsManager;

import java.util.Collections;
import java.util.List;

/**
 * Picks the friend to write to, with a search over the friends' names. Tapping a friend opens a
 * new chat with them by app user id.
 */
public class NewMessageFragment extends ApiBaseFragment<NewMessageListView, NewMessagePresenter>
        implements NewMessageListView, ListItemClickListener, FriendsManager.FriendsLoadedListener {

    @Bind(R.id.new_message_rv) RecyclerView recyclerView;
    @Bind(R.id.search_edit) EditText searchEdit;

    private NewMessageAdapter adapter;

    public static NewMessageFragment newInstance() {
        return new NewMessageFragment();
    }

    @Override
    public NewMessagePresenter createPresenter() {
        return new NewMessagePresenter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_message, container, false);
        ButterKnife.bind(this, rootView);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached before any friends arrive, when there is no adapter yet.
                // Text typed then is not lost, because onFriendsLoaded applies the field's current
                // text.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Friends the user may write to: the cached list at once, then the refreshed one.
        new FriendsManager(FriendsManager.Purpose.CREATE_FLOW).loadFriends(this);
    }

    @OnClick(R.id.arrow)
    void onClickBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onFriendsLoaded(List<Relation> relations) {
        // Sorts the delivered list in place, A to Z ignoring case; for example "bob", "Alice",
        // "Carl" becomes "Alice", "bob", "Carl".
        Collections.sort(relations, (o1, o2) -> o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName()));
        // A new adapter per delivery, so its search works over the latest friends.
        adapter = new NewMessageAdapter(relations, this);
        recyclerView.setAdapter(adapter);
        // Reapplies any search typed so far to the fresh adapter. With an empty field, the whole
        // sorted list shows.
        if (searchEdit.getText().length() > 0) {
            adapter.getFilter().filter(searchEdit.getText());
        }
    }

    @Override
    public void onFriendUpdated(Relation relation) {
        // An update that arrives before the first load has no adapter to go to and is dropped.
        if (adapter != null) {
            adapter.onItemUpdated(relation);
        }
    }

    /**
     * Passes the friend's app user id, converted to a string, as the chat identifier rather than a
     * conversation id.
     */
    @Override
    public void onItemClick(Relation relation) {
        ((MainRootBaseFragment) getParentFragment()).openManageMessages(relation.getDisplayName(),
                String.valueOf(relation.getAppUserID()));
    }
}
