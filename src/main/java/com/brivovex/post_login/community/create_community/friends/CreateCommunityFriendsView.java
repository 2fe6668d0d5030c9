/*
 * Callbacks the friends presenter makes on its view: one with the fetched friend list and one with
 * the filtered device contacts, each delivered separately.
 */
package com.brivovex.post_login.community.create_community.friends;

import com.brivovex.api.api_models.frineds.FriendListResponse;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;
import com.brivovex.utils.contacts_helpers.Contact;

import java.util.List;

public interface CreateCommunityFriendsView extends ApiBaseView
{
    void onFriendsLoaded(FriendListResponse friendList);
    void onContactsLoaded(List<Contact> contacts);
}
