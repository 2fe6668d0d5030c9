/*
 * Shows a searchable, expandable list of invite choices in three sections (app friends merged with
 * favorites, communities, and phone contacts) and exposes the user's picks to the host. Once the
 * contacts permission is granted, the presenter fetches the friend list. That result builds two
 * sections and starts the contacts lookup, whose result builds the third. Both results go through
 * showInvites, which does nothing until all three sections exist. It then attaches the adapter,
 * rebuilds the InvitesHelper behind the selection getters, and swaps the progress bar for the
 * content.
 */
package com.brivovex.post_login.brivovex.invite_friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.brivovex.R;
import com.brivovex.api.api_models.explore.Attendee;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.frineds.FriendListResponse;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsAdapter;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsChildItem;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsParentItem;
import com.brivovex.utils.contacts_helpers.Contact;
import com.brivovex.utils.permission.ContactsPermissionHelper;
import com.brivovex.utils.permission.PermissionNotGrantedDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class FriendsFragment extends ApiBaseFragment<FriendsView, FriendsPresenter> implements FriendsView {

    /**
     * Argument key for a Parcels-wrapped AttendeesResponse; when present, its attendees and
     * communities start out selected.
     */
    public static final String ATTENDEES = "ATTENDEES";

    @Bind(R.id.root_layout) View rootLayout;
    @Bind(R.id.progress_bar) View progressBar;
    @Bind(R.id.search_edit) EditText searchEdit;
    @Bind(R.id.invite_recycler) RecyclerView inviteRecycler;

    /**
     * Each section stays null until its load arrives, and the code that uses them waits until all
     * three are set.
     */
    private InviteFriendsParentItem meetballers, contacts, communities;
    private ContactsPermissionHelper contactsPermissionHelper;
    /**
     * Built in showInvites and null before the sections first appear, which is why the public
     * getters fall back to empty results.
     */
    private InvitesHelper invitesHelper;
    private AttendeesResponse attendees;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_brivovex_friends, container, false);
        ButterKnife.bind(this, v);
        inviteRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Collapses every section before each edit; afterTextChanged expands them again
                // only when the new text is non-empty, so clearing the search leaves all sections
                // closed.
                collapseInviteRecycler();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before all three sections exist change nothing.
                if (meetballers != null && communities != null && contacts != null) {
                    String filter = searchEdit.getText().toString();
                    meetballers.setFilter(filter);
                    communities.setFilter(filter);
                    contacts.setFilter(filter);

                    // Example: typing "an" sets the filter "an" on each section and expands all of
                    // them; deleting back to "" clears the filter and leaves them collapsed.
                    boolean hasFilter = !filter.isEmpty();
                    showInvites(hasFilter);
                }
            }
        });

        return v;
    }

    @NonNull
    @Override
    public FriendsPresenter createPresenter() {
        return new FriendsPresenter(new DefaultProgressListener(getActivity()), new DefaultErrorListener(getActivity()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On first entry no section exists yet, so this does nothing. When the view is rebuilt
        // while the sections are still held, it attaches them to the new RecyclerView.
        showInvites(false);

        contactsPermissionHelper = new ContactsPermissionHelper(getActivity(), this, new ContactsPermissionHelper.Callback() {
            @Override
            public void onPermissionGranted() {
                // Starts the chain: friend list request, then onFriendsLoaded, which starts the
                // contacts lookup.
                presenter.getFriendsList();
            }

            @Override
            public void onPermissionDenied() {
                // Shows the content even though no sections will arrive, so the screen does not
                // stay on the spinner.
                hideProgressBar();
                PermissionNotGrantedDialog.show(getActivity());
            }

        });
        // Loaded once: a reload on revisiting the tab would drop the picks made so far.
        if (contacts == null) contactsPermissionHelper.requestPermissionIfNeeded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result hooks use the permission helper, which onViewCreated must have created
        // before any result arrives.
        contactsPermissionHelper.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        contactsPermissionHelper.handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound views are cleared; the sections and InvitesHelper stay in the fragment,
        // so picks survive a view rebuild.
        ButterKnife.unbind(this);
    }

    /**
     * Each selection getter reads the current picks through InvitesHelper and returns an empty
     * list or string until all three sections have loaded.
     */
    public List<String> getOffPlatformNames() {
        return invitesHelper != null ? invitesHelper.getOffPlatformNames() : new ArrayList<>();
    }

    public List<String> getOffPlatformPhones() {
        return invitesHelper != null ? invitesHelper.getOffPlatformPhones() : new ArrayList<>();
    }

    public List<Long> getCommunitiesIds() {
        return invitesHelper != null ? invitesHelper.getCommunitiesIds() : new ArrayList<>();
    }

    public String getOnPlatformInvitees() {
        return invitesHelper != null ? invitesHelper.getOnPlatformInvitees() : "";
    }

    public void showInvites(boolean expand) {
        // Whichever of onFriendsLoaded and onContactsLoaded arrives second makes the call that
        // gets past this check.
        if (meetballers != null && communities != null && contacts != null && inviteRecycler != null) {
            RecyclerView.Adapter adapter = inviteRecycler.getAdapter();
            // The adapter is created once per view, with the sections ordered friends,
            // communities, contacts; later calls only refresh the existing adapter.
            if (adapter == null) {
                adapter = new InviteFriendsAdapter(getContext(), Arrays.<ParentListItem>asList(meetballers, communities, contacts));
                inviteRecycler.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            boolean firstShow = invitesHelper == null;
            // Rebuilt on every call so it always refers to the section objects currently held.
            invitesHelper = new InvitesHelper(meetballers, communities, contacts);
            // Attendees of an edited event are pre-selected the first time the sections exist.
            if (firstShow) checkForAttendees();

            // The cast holds because this method is the only place that sets an adapter.
            if (expand) ((InviteFriendsAdapter) adapter).expandAllParents();

            hideProgressBar();
        }
    }

    /**
     * Marks as selected each friend whose id equals an attendee's app user id, and each community
     * whose id equals an attended community's group id. Items with no match keep their state. Each
     * pass checks every attendee against every item of its section.
     */
    private void checkForAttendees() {
        Bundle args = getArguments();
        if (args != null) {
            attendees = (AttendeesResponse) Parcels.unwrap(args.getParcelable(ATTENDEES));
        }

        if (attendees != null && meetballers != null && communities != null) {
            for (Attendee attendee : attendees.getAttendees()) {
                for (Object o : meetballers.getChildItemList()) {
                    InviteFriendsChildItem item = (InviteFriendsChildItem) o;
                    if (attendee.getAppUserID() == item.getId()) {
                        item.setSelected(true);
                    }
                }
            }

            for (Community community : attendees.getCommunities()) {
                for (Object o : communities.getChildItemList()) {
                    InviteFriendsChildItem item = (InviteFriendsChildItem) o;
                    if (community.getUserGroupID() == item.getId()) {
                        item.setSelected(true);
                    }
                }
            }

            // Refreshes the list so the new checks appear.
            if (inviteRecycler.getAdapter() != null)
                inviteRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    private void collapseInviteRecycler() {
        // No adapter exists when typing starts before loading finishes, so there is nothing to
        // collapse.
        RecyclerView.Adapter adapter = inviteRecycler.getAdapter();
        if (adapter != null) {
            ((InviteFriendsAdapter) adapter).collapseAllParents();
        }
    }

    private void hideProgressBar() {
        // Called when the sections are ready or the permission is refused.
        progressBar.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFriendsLoaded(FriendListResponse friendList) {
        // The contacts lookup starts first and gets the friends and favorites. Its result arrives
        // separately through onContactsLoaded.
        List<Relation> allFriends = new ArrayList<>(friendList.getFriends());
        // Friends and favorites together make up the list passed to the contacts lookup.
        allFriends.addAll(friendList.getFavorites());
        getNoneBrivovexContacts(allFriends);

        String meetballersTitle = getString(R.string.invite_meetballers);
        String communitiesTitle = getString(R.string.invite_communities);

        InviteFriendsParentItem meetballers = InviteFriendsParentItem.parseRelation(meetballersTitle, friendList.getFriends(), InviteFriendsChildItem.Type.MEETBALLER);
        // Favorites are parsed with the friends title and type so their items can be folded into
        // the friends section below.
        InviteFriendsParentItem favorites = InviteFriendsParentItem.parseRelation(meetballersTitle, friendList.getFavorites(), InviteFriendsChildItem.Type.MEETBALLER);
        InviteFriendsParentItem communities = InviteFriendsParentItem.parseUserGroupSummaryModel(communitiesTitle, friendList.getCommunities(), InviteFriendsChildItem.Type.COMMUNITY);

        meetballers.getItems().addAll(favorites.getItems());
        // Sorts by name without regard to case: "bob", "Alice", "carl" become Alice, bob, carl.
        Collections.sort(meetballers.getItems(), (lhs, rhs) -> {
            InviteFriendsChildItem childLhs = InviteFriendsChildItem.class.cast(lhs);
            InviteFriendsChildItem childRhs = InviteFriendsChildItem.class.cast(rhs);

            return childLhs.getName().compareToIgnoreCase(childRhs.getName());
        });

        // These are set after the contacts lookup has started. If the lookup's callback runs
        // first, showInvites returns early there, and the call below does the work.
        this.meetballers = meetballers;
        this.communities = communities;

        showInvites(false);
    }

    @Override
    public void onContactsLoaded(List<Contact> contacts) {
        String contactsTitle = getString(R.string.invite_contacts);
        InviteFriendsParentItem contactsItem = InviteFriendsParentItem.parseContact(contactsTitle, contacts);

        this.contacts = contactsItem;
        showInvites(false);
    }

    private void getNoneBrivovexContacts(List<Relation> meetballers) {
        presenter.getNoneBrivovexContacts(meetballers);
    }
}
