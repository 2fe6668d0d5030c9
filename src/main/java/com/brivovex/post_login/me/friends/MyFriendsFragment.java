/*
 * Hosts a two-tab friends screen whose buttons swap the child fragment inside
 * my_friends_container. The friends tab opens first, from onViewCreated. Each tap marks its own
 * button selected and the other one not, then replaces the child. Add and back are passed on to
 * the parent MeRootFragment and to the activity.
 */
package com.brivovex.post_login.me.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.post_login.me.MeRootFragment;
import com.brivovex.post_login.me.friends.contacts_list.ContactsListFragment;
import com.brivovex.post_login.me.friends.friends_list.FriendsListFragment;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;

/**
 * Friends screen of the Me tab. Two tabs share one child container: the friends list and the phone
 * contacts to invite. The add button leads to adding a friend by handle.
 */
public class MyFriendsFragment extends Fragment {

    @Bind(R.id.friends_button) Button friendsButton;
    @Bind(R.id.contacts_button) Button contactsButton;

    public static MyFriendsFragment newInstance() {
        return new MyFriendsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_friends, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called directly rather than through the click listener, so the first tab is in place as
        // soon as the view exists; each time the view is created again, the child is replaced
        // again.
        onClickFriends();
    }

    @OnClick(R.id.friends_button)
    void onClickFriends() {
        friendsButton.setSelected(true);
        contactsButton.setSelected(false);
        // A new FriendsListFragment is made on every tap, even when that tab is already showing.
        Utils.changeFragment(FriendsListFragment.newInstance(), getChildFragmentManager(), false, false,
                R.id.my_friends_container, FragmentFunction.Replace, "FriendsListFragment");
    }

    @OnClick(R.id.contacts_button)
    void onClickContacts() {
        friendsButton.setSelected(false);
        contactsButton.setSelected(true);
        Utils.changeFragment(ContactsListFragment.newInstance(), getChildFragmentManager(), false, false,
                R.id.my_friends_container, FragmentFunction.Replace, "ContactsListFragment");
    }

    @OnClick(R.id.add_friend_button)
    void onClickAddFriend() {
        ((MeRootFragment) getParentFragment()).openAddFriends();
    }

    @OnClick(R.id.arrow)
    void onClickBack() {
        getActivity().onBackPressed();
    }
}
