/*
 * Callbacks from FriendsPresenter: first the friend list, then the contacts from the lookup that
 * the friend list starts.
 */
package com.brivovex.post_login.brivovex.invite_friends;

import com.brivovex.api.api_models.frineds.FriendListResponse;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;
import com.brivovex.utils.contacts_helpers.Contact;

import java.util.List;

public interface FriendsView extends ApiBaseView {

    void onFriendsLoaded(FriendListResponse friends);

    void onContactsLoaded(List<Contact> contacts);

}
