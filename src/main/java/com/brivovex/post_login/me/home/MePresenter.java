/*
 * Fetches the signed-in user's profile for MeView. getProfileInfo sends a request with the session
 * id, and onRequestSuccess passes the ProfileInfo to the view, then resolves the user's picture
 * URL through ParseUtils and passes the user on again. It also logs an analytics event.
 */
package com.brivovex.post_login.me.home;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.profile.ProfileInfo;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.image_utils.ParseUtils;

public class MePresenter extends ApiBasePresenter<MeView> {

    public MePresenter(Activity activity) {
        // Progress and error handling default to the listeners built from the activity.
        // getProfileInfo still passes its own progress listener for that request.
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    public void getProfileInfo(ProgressListener pl) {
        makeRequest(MBApi.getInstance().getProfileInfo(Credentials.getInstanse().getSessionID())
                , RequestType.GET_PROFILE_INFO, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        // If the view has already detached, the whole response is dropped.
        if (getView() != null) {
            switch (requestType) {
                case GET_PROFILE_INFO:
                    ProfileInfo profileInfo = (ProfileInfo) response.getItem();
                    getView().onProfileInfoReceived(profileInfo);
                    // The view is fetched again inside the callback, because it may have detached
                    // by the time the picture URL is ready.
                    ParseUtils.extractUserProfileImageUrl(profileInfo.getUser(), user -> {
                        MeView view = getView();
                        if (view != null) {
                            view.onProfileImageLoaded(user);
                        }
                    });
                    // Logged only after a successful profile response.
                    BrivoVexLog.tagEvent("HomeProfile");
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
