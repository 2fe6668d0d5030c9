/*
 * Loads the notification list and event details through ApiBasePresenter.makeRequest, using the
 * current session id. Successful responses go to the attached RecentNotificationsView, chosen by
 * RequestType. getNotifications takes the caller's progress listener, so the screen can choose its
 * loading indicator, while getEventDetails uses the presenter's own listeners. Responses that
 * arrive with no view attached are dropped.
 */
package com.brivovex.post_login.recent_notifications;

import android.app.Activity;

import com.brivovex.App;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.events.GetEventResult;
import com.brivovex.api.api_models.notifications.Notification;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.Credentials;

import java.util.List;

public class RecentNotificationsPresenter extends ApiBasePresenter<RecentNotificationsView> {

    public RecentNotificationsPresenter(Activity activity) {
        // Progress and error listeners built on the activity are handed to the base presenter.
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    public void getNotifications(ProgressListener pl) {
        Credentials credentials = Credentials.getInstanse();
        String sessionId = credentials.getSessionID();

        // The caller's listener decides how loading is shown, while errors always go to el.
        makeRequest(
                MBApi.getInstance().notifications(sessionId),
                RequestType.GET_RECENT_NOTIFICATIONS,
                pl,
                el
        );
    }

    /**
     * Sends the session id, the event id and the saved last known location string with the
     * request.
     */
    public void getEventDetails(long brivoVexId) {
        makeRequest(
                MBApi.getInstance().getEventDetails(
                        Credentials.getInstanse().getSessionID(),
                        brivoVexId,
                        App.getInstance().getPrefs().getLastKnownLocation()
                ),
                RequestType.GET_EVENT_DETAILS,
                pl,
                el
        );
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        // The view may have detached before the response arrived, in which case the result is
        // ignored.
        if (getView() != null) {
            switch (requestType) {
                case GET_RECENT_NOTIFICATIONS:
                    // The item's runtime type depends on the request type, so this cast is
                    // unchecked.
                    List<Notification> notifications = (List<Notification>) response.getItem();
                    getView().onNotificationsReceived(notifications);
                    // After the list is delivered, the shared notifications manager is told to
                    // update the toolbar.
                    RecentNotificationsManager.getInstance().updateToolbar();
                    break;
                case GET_EVENT_DETAILS:
                    GetEventResult getEventResult = (GetEventResult) response.getItem();
                    getView().onEventDetailsReceived(getEventResult);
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
