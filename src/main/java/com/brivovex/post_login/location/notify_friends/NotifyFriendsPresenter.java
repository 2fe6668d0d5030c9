/*
 * Fetches the friend list and sends live-share notifications, delivering each result to the view.
 * getFriends uses makeSilentRequest, while notifyFriends passes the default progress and error
 * listeners built from the activity. onRequestSuccess dispatches on the request type, and
 * responses that arrive while no view is attached are dropped.
 */
package com.brivovex.post_login.location.notify_friends;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.MBResponseArray;
import com.brivovex.api.api_models.frineds.Friend;
import com.brivovex.api.api_models.location.LiveShareNotifyBody;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;

import java.util.List;

public class NotifyFriendsPresenter extends ApiBasePresenter<NotifyFriendsView> {

    public NotifyFriendsPresenter(Activity activity) {
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    public void getFriends(String sessionId) {
        // Sent with makeSilentRequest and no listeners; the fragment shows its own progress layout
        // meanwhile.
        makeSilentRequest(MBApi.getInstance().friends(sessionId), RequestType.FRIENDS);
    }

    public void notifyFriends(String sessionId, long[] friends) {
        LiveShareNotifyBody liveShareNotifyBody = new LiveShareNotifyBody();
        liveShareNotifyBody.setSessionId(sessionId);
        // The fragment calls this only with a non-empty array of on-platform invitee ids.
        liveShareNotifyBody.setAppUsers(friends);
        makeRequest(MBApi.getInstance().liveShareNotify(liveShareNotifyBody), RequestType.LIVE_SHARE_NOTIFY, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> responseItem) throws Throwable {
        if (getView() != null) {
            switch (requestType) {
                case FRIENDS:
                    // This raw cast expects the FRIENDS response to be an MBResponseArray whose
                    // items are Friend.
                    MBResponseArray<Friend> responseArray = (MBResponseArray) responseItem;
                    List<Friend> friends = responseArray.getItems();
                    getView().onFriendsReceived(friends);
                    break;
                case LIVE_SHARE_NOTIFY:
                    // The progress listener is told to finish before the view closes the screen.
                    pl.onAllRequestsFinished();
                    getView().onFriendsNotified();
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {
        // No implementation needed
    }

    @Override
    public void onAllRequestsFinished() {
        // No implementation needed
    }
}
