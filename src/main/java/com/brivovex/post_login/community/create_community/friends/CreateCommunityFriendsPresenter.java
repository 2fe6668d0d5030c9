/*
 * Loads data for the friends fragment and passes each result to the attached view. getFriendsList
 * sends the GET_FRIENDS_LIST request with the stored session id, and onRequestSuccess casts the
 * returned item to FriendListResponse and hands it to onFriendsLoaded. getNoneBrivovexContacts
 * gives the relations to ContactsManager and forwards its filtered list to onContactsLoaded. Both
 * paths drop the result when no view is attached.
 */
package com.brivovex.post_login.community.create_community.friends;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.frineds.FriendListResponse;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.contacts_helpers.ContactsManager;

import java.util.List;

public class CreateCommunityFriendsPresenter
        extends ApiBasePresenter<CreateCommunityFriendsView> {

    public CreateCommunityFriendsPresenter(ProgressListener pl, ErrorListener el) {
        super(pl, el);
    }

    public void getFriendsList() {
        String sessionId = Credentials.getInstanse().getSessionID();
        makeSilentRequest(MBApi.getInstance().getFriendsList(sessionId), RequestType.GET_FRIENDS_LIST);
    }

    public void getNoneBrivovexContacts(List<Relation> meetballers) {
        ContactsManager.getInstance()
                .getNoneBrivovexContacts(meetballers, new ContactsManager.ContactsFilteredListener() {
                    // The listener hands over a raw List, passed on unchecked as the view's List
                    // of Contact.
                    @Override public void onContactsFiltered(List contacts) {
                        if (getView() != null)
                            getView().onContactsLoaded(contacts);
                    }
                });
    }

    @Override public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        if (getView() != null) {
            // Only the friend-list request is handled; success for any other request type is
            // ignored.
            switch (requestType) {
                case GET_FRIENDS_LIST:
                    FriendListResponse friendListResponse = (FriendListResponse) response.getItem();
                    getView().onFriendsLoaded(friendListResponse);
                    break;
            }
        }
    }

    /**
     * A failed request gets no handling in this class.
     */
    @Override public void onRequestFailed(RequestType requestType) {
    }

    @Override public void onAllRequestsFinished() {
    }
}
