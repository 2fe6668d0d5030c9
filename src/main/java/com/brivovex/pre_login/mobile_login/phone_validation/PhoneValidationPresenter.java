/*
 * Verifies the phone number with the code the user typed. On success it stores the session and
 * user info, subscribes to a per-user push channel and sends the view to the next onboarding
 * screen. The success handler depends on order: user info is saved before the push channel name is
 * built from it, and navigation comes last.
 */
package com.brivovex.pre_login.mobile_login.phone_validation;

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
import com.brivovex.utils.Credentials;
import com.brivovex.utils.StringUtils;
import com.parse.ParsePush;

public class PhoneValidationPresenter extends ApiBasePresenter<PhoneValidationView> {


    public PhoneValidationPresenter(ProgressListener pl, ErrorListener el) {
        super(pl, el);
    }

    public void validateNumber(String number, String verificationCode) {

        // The number is passed through StringUtils.filterDigits before it is sent, while the code
        // is sent as typed.
        makeRequest(
                MBApi.getInstance()
                        .verifyMobile(
                                VerifyPhoneBody.newInstance(
                                        StringUtils.filterDigits(number),
                                        verificationCode)),
                RequestType.MOBILE_VERIFY_PHONE,
                pl,
                el);
    }

    @Override
    public void onRequestSuccess(
            RequestType requestType,
            MBResponse<?> mbResponse) throws Throwable {
        if(requestType == RequestType.MOBILE_VERIFY_PHONE) {
            BrivoVexLoginResult result = (BrivoVexLoginResult) mbResponse.getItem();
            storeUserInfo(result);
            // Reads the app user id back from what storeUserInfo just saved, so this call must
            // follow it.
            ParsePush.subscribeInBackground("AppUser"+UserInfo.restore().getAppUserId());
            navigate(result);
        }
    }

    @Override public void onRequestFailed(RequestType requestType) {
    }


    //==========================================< Helper >==========================================>

    private static void storeUserInfo(BrivoVexLoginResult result) {
        Credentials.create(result.getSessionId());
        UserInfo.save(result.getUserInfo());
    }

    private void navigate(BrivoVexLoginResult result) {
        // Storage and the push subscription have already happened, so a detached view only skips
        // navigation.
        if (getView() == null) return;
        // An existing user with no handle, for example, is still sent to profile creation.
        if (result.isExistingUser() && result.getUserInfo().getHandle() != null) {
            getView().goToPermissionsScreen();
            BrivoVexLog.tagEvent("Onboarding - Verified Existing User");
        } else {
            getView().goToCreateProfileScreen();
            BrivoVexLog.tagEvent("Onboarding - Verified New User");
        }
    }

    @Override
    public void onAllRequestsFinished() {

    }
}
