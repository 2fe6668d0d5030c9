/*
 * Presenter for joining and leaving events and for fetching the ids of events already joined. join
 * and left send the same API call with the join flag set to true or false, tagged JOIN or LEFT.
 * getJoinedEventsIds lets the caller pass its own progress listener. onRequestSuccess branches on
 * the request type and hands results on only while a view is attached, so responses that arrive
 * after detach are dropped.
 */
package com.brivovex.post_login.community.community_details;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;

import java.util.List;

public class UpcomingEventsPresenter extends ApiBasePresenter<UpcomingEventsView> {

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        switch (requestType) {
            case JOIN:

                if (isViewAttached()) {
                    getView().onJoinOrLeft(true);
                }

                break;
            case LEFT:

                if (isViewAttached()) {
                    getView().onJoinOrLeft(false);
                }

                break;
            case GET_JOINED_EVENTS_IDS:

                // The item is read as a list of event ids; generics are erased at runtime, so the
                // cast checks only that the item is a List.
                List<Long> eventsIds = (List<Long>) response.getItem();

                if (isViewAttached()) {
                    getView().onJoinedEventsIdsReceived(eventsIds);
                }

                break;
        }
    }

    private Activity activity;

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }

    public void join(long brivovexId, long communityID) {
        makeRequest(MBApi.getInstance().join(Credentials.getInstanse().getSessionID(), brivovexId, true, communityID), RequestType.JOIN, pl, el);
    }

    public void left(long brivovexId, long communityID) {
        makeRequest(MBApi.getInstance().join(Credentials.getInstanse().getSessionID(), brivovexId, false, communityID), RequestType.LEFT, pl, el);
    }

    public void getJoinedEventsIds(ProgressListener progressListener) {
        makeRequest(MBApi.getInstance().getJoinedEventsIds(Credentials.getInstanse().getSessionID()), RequestType.GET_JOINED_EVENTS_IDS, progressListener, el);
    }

    public UpcomingEventsPresenter(Activity activity) {
        // Progress and error listeners built from the activity go to the base presenter.
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
        this.activity = activity;
    }

}
