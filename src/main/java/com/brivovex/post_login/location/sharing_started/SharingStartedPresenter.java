/*
 * Sends live-share updates for SharingStartedFragment and turns their successes into view
 * callbacks. Extend and stop both use the same updateLiveShare endpoint; only the RequestType and
 * the end time sent differ. onRequestSuccess uses the request type to choose between
 * onSharingUpdated, with the server's end time, and onSharingStopped.
 */
package com.brivovex.post_login.location.sharing_started;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.location.LiveShareBody;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.post_login.location.LiveShareManager;
import com.brivovex.utils.DateUtils;

import java.util.Date;

public class SharingStartedPresenter extends ApiBasePresenter<SharingStartedView> {

    public SharingStartedPresenter(Activity activity) {
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    public void updateSharing(String sessionId, long endTime) {
        LiveShareBody liveShareBody = new LiveShareBody();
        liveShareBody.setSessionId(sessionId);
        // The epoch-milliseconds end time is formatted as a date string for the request body.
        liveShareBody.setEndTime(DateUtils.formatToASP(new Date(endTime)));

        makeRequest(MBApi.getInstance().updateLiveShare(liveShareBody), RequestType.UPDATE_LIVE_SHARE, pl, el);
    }

    public void stopSharing(String sessionId, ProgressListener pl) {
        LiveShareBody liveShareBody = new LiveShareBody();
        liveShareBody.setSessionId(sessionId);
        // Stopping is an update whose end time is the current moment. The STOP_LIVE_SHARE type is
        // what makes its response go to onSharingStopped.
        liveShareBody.setEndTime(DateUtils.formatToASP(new Date()));

        makeRequest(MBApi.getInstance().updateLiveShare(liveShareBody), RequestType.STOP_LIVE_SHARE, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        // If no view is attached, the response is ignored. This includes the stopped flag, which
        // is then not set.
        if (getView() != null) {
            switch (requestType) {
                case UPDATE_LIVE_SHARE:
                    // The response item is read as the server's end-time string and parsed back to
                    // epoch milliseconds for the countdown.
                    String endTime = (String) response.getItem();
                    getView().onSharingUpdated(DateUtils.getMillis(endTime));
                    break;
                case STOP_LIVE_SHARE:
                    getView().onSharingStopped();
                    // Marks the shared sharing state as stopped. onDestroyView checks this flag
                    // before it stops sharing itself.
                    LiveShareManager.getInstance().setSharingStopped(true);
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {
        //TODO impliment on error
    }

    @Override
    public void onAllRequestsFinished() {

    }
}
