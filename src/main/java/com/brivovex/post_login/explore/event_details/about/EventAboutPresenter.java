package com.brivovex.post_login.explore.event_details.about;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;

public class EventAboutPresenter extends ApiBasePresenter<EventAboutView> {

    public EventAboutPresenter(ProgressListener progressListener, ErrorListener errorListener) {
        super(progressListener, errorListener);
    }

    public void deleteEvent(long eventId) {
        // The session ID from the stored credentials goes with the event ID.
        // Through the listeners given at creation, so a refused delete is shown.
        makeRequest(MBApi.getInstance().deleteEvent(eventId, Credentials.getInstanse().getSessionID()), RequestType.DELETE_EVENT, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType id, MBResponse<?> result) throws Throwable {
        // Only a delete the server accepted leaves the screen; the view may already be detached.
        if (getView() != null) {
            getView().onEventDeleted();
        }
    }

    @Override
    public void onRequestFailed(RequestType id) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
