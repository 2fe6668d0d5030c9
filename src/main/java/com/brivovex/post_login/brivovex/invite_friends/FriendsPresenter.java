/*
 * Gets the friend list and the contacts for FriendsFragment and returns each result through
 * FriendsView. The friend list goes out as a silent API request whose success is routed by
 * RequestType. The contacts come from ContactsManager through a callback.
 */
package com.brivovex.post_login.brivovex.invite_friends;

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

public class FriendsPresenter extends ApiBasePresenter<FriendsView> {

    public FriendsPresenter(ProgressListener pl, ErrorListener el) {
        super(pl, el);
    }

    public void getFriendsList() {
        String sessionId = Credentials.getInstanse().getSessionID();
        // Tagged GET_FRIENDS_LIST so onRequestSuccess can pick the matching cast.
        makeSilentRequest(MBApi.getInstance().getFriendsList(sessionId), RequestType.GET_FRIENDS_LIST);
    }

    public void getNoneBrivovexContacts(List<Relation> meetballers) {
        ContactsManager.getInstance().getNoneBrivovexContacts(meetballers, contacts -> {
            // The view can detach while the lookup runs, so the result is dropped once it is gone.
            if (getView() != null)
                getView().onContactsLoaded(contacts);
        });
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        if (getView() != null) {
            switch (requestType) {
                case GET_FRIENDS_LIST:
                    // The cast relies on a GET_FRIENDS_LIST response carrying a FriendListResponse
                    // item.
                    FriendListResponse friendListResponse = (FriendListResponse) response.getItem();
                    getView().onFriendsLoaded(friendListResponse);
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
