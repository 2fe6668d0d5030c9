/*
 * Lets the user pick community invitees from two groups: friends and favorites already on the
 * platform, and device contacts that are not. Once contacts permission is granted, the presenter
 * fetches the friend list; onFriendsLoaded builds the sorted meetballers group and starts contact
 * filtering, whose result comes back through onContactsLoaded. showFriends runs after each step
 * but builds the list only when both groups exist, and the invitee getters then read the picks
 * through InvitesHelper. When editing an existing community, its current invitees are preselected
 * once for each loaded meetballers group.
 */
package com.brivovex.post_login.community.create_community.friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.brivovex.R;
import com.brivovex.api.api_models.communities.OffPlatformInviteeModel;
import com.brivovex.api.api_models.communities.PostUserGroupModel;
import com.brivovex.api.api_models.frineds.FriendListResponse;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.brivovex.invite_friends.InvitesHelper;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsAdapter;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsChildItem;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsParentItem;
import com.brivovex.utils.contacts_helpers.Contact;
import com.brivovex.utils.permission.ContactsPermissionHelper;
import com.brivovex.utils.permission.PermissionNotGrantedDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.parceler.Parcels;

public class CreateCommunityFriendsFragment
        extends ApiBaseFragment<CreateCommunityFriendsView, CreateCommunityFriendsPresenter>
        implements CreateCommunityFriendsView {

    @Bind(R.id.friends_recycler) RecyclerView friendsRecycler;
    @Bind(R.id.progress_bar)     View progressBar;

    /**
     * Both groups start null and are kept in fields, so they outlive the view and are reattached
     * when it is recreated.
     */
    private InviteFriendsParentItem meetballers;
    private InviteFriendsParentItem contacts;
    private ContactsPermissionHelper contactsPermissionHelper;
    private InvitesHelper     invitesHelper;
    /**
     * The meetballers instance that edit-mode preselection was last applied to, compared by
     * identity.
     */
    private InviteFriendsParentItem editModeCheckedFor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_community_friends, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a recreated view this reattaches groups that were already loaded to the new recycler;
        // before anything is loaded it does nothing.
        showFriends(false);
        contactsPermissionHelper = new ContactsPermissionHelper(getActivity(),
                this, new ContactsPermissionHelper.Callback() {
            @Override public void onPermissionGranted() {
                presenter.getFriendsList();
            }

            @Override public void onPermissionDenied() {
                hideProgressBar();
                PermissionNotGrantedDialog.show(getActivity());
            }
        });
        // Loaded once: a reload on revisiting the tab would drop the picks made so far.
        if (contacts == null) contactsPermissionHelper.requestPermissionIfNeeded();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the permission helper can finish the request flow it started from this
        // fragment.
        contactsPermissionHelper.handleOnActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        contactsPermissionHelper.handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @NonNull @Override public CreateCommunityFriendsPresenter createPresenter() {
        // The presenter reports progress and errors through the default listeners for this
        // activity.
        return new CreateCommunityFriendsPresenter(new DefaultProgressListener(getActivity()),
                new DefaultErrorListener(getActivity()));
    }

    @Override public void onFriendsLoaded(FriendListResponse friendList) {
        // Starts filtering device contacts against the friends and favorites. The result arrives
        // later through onContactsLoaded.
        List<Relation> allFriends = new ArrayList<>(friendList.getFriends());
        allFriends.addAll(friendList.getFavorites());
        presenter.getNoneBrivovexContacts(allFriends);
        // Both groups are parsed with the same title; only the favorites' items are used, merged
        // into the friends group.
        String meetballersTitle = getString(R.string.invite_meetballers);
        InviteFriendsParentItem meetballers = InviteFriendsParentItem
                .parseRelation(meetballersTitle, friendList.getFriends(), InviteFriendsChildItem.Type.MEETBALLER);
        InviteFriendsParentItem favorites  = InviteFriendsParentItem
                .parseRelation(meetballersTitle, friendList.getFavorites(), InviteFriendsChildItem.Type.MEETBALLER);
        meetballers.getItems().addAll(favorites.getItems());
        // Sorts the merged list by name ignoring case, so "adam" comes before "Bob".
        Collections.sort(meetballers.getItems(), new Comparator() {
            @Override public int compare(Object lhs, Object rhs) {
                return InviteFriendsChildItem.class.cast(lhs).getName()
                        .compareToIgnoreCase(InviteFriendsChildItem.class.cast(rhs).getName());
            }
        });
        this.meetballers = meetballers;
        // Shows the list at once if contacts have already arrived; otherwise onContactsLoaded
        // will.
        showFriends(false);
    }

    @Override public void onContactsLoaded(List<Contact> contacts) {
        String contactsTitle = getString(R.string.invite_contacts);
        InviteFriendsParentItem contactsItem  = InviteFriendsParentItem
                .parseContact(contactsTitle, contacts);
        // A non-null contacts group also stops onViewCreated from loading everything again.
        this.contacts = contactsItem;
        showFriends(false);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The null check covers callbacks that arrive after the view has been unbound.
     */
    private void hideProgressBar() {
        if (progressBar != null && friendsRecycler != null) {
            progressBar.setVisibility(View.GONE);
            friendsRecycler.setVisibility(View.VISIBLE);
        }
    }

// public getters
    public long[] getOnPlatformInvitees() {
        // Both getters return empty arrays until both groups have loaded and showFriends has built
        // the helper.
        return invitesHelper != null ? invitesHelper.getOnPlatformInviteesArray() : new long[0]; }
    public OffPlatformInviteeModel[] getOffPlatformPhonesArray() {
        return invitesHelper != null ? invitesHelper.getOffPlatformPhonesArray()  : new OffPlatformInviteeModel[0]; }

    public void showFriends(boolean expand) {
        if (meetballers != null && contacts != null) {
            // With the view unbound the groups stay stored and are shown when onViewCreated calls
            // this again.
            if (friendsRecycler == null) return;
            RecyclerView.Adapter adapter = friendsRecycler.getAdapter();
            if (adapter == null) {
                // The adapter lists meetballers first and contacts second; on later calls the
                // existing adapter is only refreshed.
                adapter = new InviteFriendsAdapter(getContext(), Arrays.<ParentListItem>asList(meetballers, contacts));
                friendsRecycler.setAdapter(adapter);
            }
            else adapter.notifyDataSetChanged();
            // A new helper is built over the current two groups on every call that reaches this
            // point.
            invitesHelper = new InvitesHelper(meetballers, contacts);
            // Every call inside this class passes false, so the groups stay collapsed unless an
            // outside caller asks for expansion.
            if (expand)
                ((InviteFriendsAdapter) adapter).expandAllParents();
            hideProgressBar();
        }
        // Runs once per loaded meetballers group, so later refreshes keep the user's changes.
        if (meetballers != null && meetballers != editModeCheckedFor) {
            editModeCheckedFor = meetballers;
            checkForEditMode(getArguments());
        }
    }

    /**
     * Marks each meetballer whose id is among the edited community's on-platform invitees as
     * selected; ids with no match are ignored, and a duplicate id just selects the same item
     * again.
     */
    private void checkForEditMode(Bundle args) {
        if (args != null) {
            PostUserGroupModel postModel = Parcels.unwrap(args.getParcelable("EDIT_USER_GROUP"));
            if (postModel != null && meetballers != null) {
                for (long id : postModel.getOnPlatformInvitees()) {
                    for (Object o : meetballers.getChildItemList()) {
                        InviteFriendsChildItem item = (InviteFriendsChildItem) o;
                        if (id == item.getId())
                            item.setSelected(true);
                    }
                }
            }
        }
    }
}
