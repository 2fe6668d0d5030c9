/*
 * Presenter for the permissions step. It sends no API requests, so the request callbacks are left
 * empty. Its one action opens the main activity through the onboarding callback and then logs the
 * step as an event.
 */
package com.brivovex.pre_login.mobile_login.app_permissions;

import android.app.Activity;

import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.pre_login.on_boarding.OnBoardingView;

public class PermissionsPresenter extends ApiBasePresenter<PermissionsView> {

    public PermissionsPresenter(Activity activity) {
        // Progress and errors go to the default listeners built on the given activity.
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> baseResponse) throws Throwable {

    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }

    public void continueClick(OnBoardingView callback) {
        callback.openMainActivity();
        BrivoVexLog.tagEvent("Onboarding - Location Permission");
    }
}
