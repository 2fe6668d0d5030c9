/*
 * Sends the phone number and entered code to the verification endpoint. When the server accepts
 * them, it stores the returned user, subscribes to pushes for that user, logs an event and sends
 * the view to the main screen or, if location permission isn't granted, to the permissions screen.
 * The activity is kept only for that permission check. Progress and errors go through the
 * listeners handed to the base class, and the failure and all-finished hooks here do nothing.
 */
package com.brivovex.pre_login.facebook_login.phone_validation;

import android.app.Activity;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.onboard.phone_verification.BrivoVexLoginResult;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.api_models.onboard.phone_verification.VerifyPhoneBody;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.StringUtils;
import com.brivovex.utils.Utils;
import com.parse.ParsePush;

public class FacebookPhoneValidationPresenter extends ApiBasePresenter<FacebookPhoneValidationView> {

    private Activity activity;

    public FacebookPhoneValidationPresenter(Activity activity, ProgressListener pl, ErrorListener el) {
        super(pl, el);
        this.activity = activity;
    }

    public void validate(String number, String code) {
        // Only the number goes through StringUtils.filterDigits; the code is sent exactly as
        // typed.
        makeRequest(MBApi.getInstance().verifyMobile(VerifyPhoneBody.newInstance(StringUtils.filterDigits(number), code)),
                RequestType.MOBILE_VERIFY_PHONE, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        // A response that arrives after the view has detached is dropped entirely: nothing is
        // saved and no navigation happens.
        if(getView() != null) {
            switch (requestType){
                case MOBILE_VERIFY_PHONE:
                    // The user as the server now holds it, with the handle and phone just set.
                    UserInfo.save(((BrivoVexLoginResult) response.getItem()).getUserInfo());
                    // The push channel is "AppUser" plus the id read back from the user just
                    // saved, so the save on the previous line must come first.
                    ParsePush.subscribeInBackground("AppUser" + UserInfo.restore().getAppUserId());
                    BrivoVexLog.tagEvent("Onboarding - Verified Phone Facebook");
                    if (Utils.isLocationPermissionGranted(activity))
                        getView().goToMainActivity();
                    else getView().goToPermissionsScreen();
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
