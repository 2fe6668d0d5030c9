/*
 * Sends the verification-code request for a phone number. When the server answers true, it tells
 * the attached view to move on with that number. The number is held in a field between
 * onNextClicked and onRequestSuccess because the response item carries only a Boolean.
 */
package com.brivovex.pre_login.mobile_login.verify_phone;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.onboard.phone_verification.SendVerificationBody;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.StringUtils;

public class VerifyPhonePresenter extends ApiBasePresenter<VerifyPhoneView> {

    /**
     * Text exactly as typed, later handed unchanged to the next screen.
     */
    private String number;

    public VerifyPhonePresenter(ProgressListener pl, ErrorListener el) {
        super(pl, el);
    }

    public void onNextClicked(String number) {
        this.number = number;
        // Only the digit-filtered form goes into the request body; progress and errors go to the
        // listeners given to the constructor.
        makeRequest(MBApi.getInstance().sendVerification(
                SendVerificationBody.newInstance(StringUtils.filterDigits(number))),
                RequestType.SEND_VERIFICATION, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType type, MBResponse<?> response) throws Throwable {
        if (type == RequestType.SEND_VERIFICATION) {
            Boolean success = (Boolean) response.getItem();

            // A false result goes to the error listener even with no view attached. Navigation and
            // the analytics event happen only while a view is attached.
            if (!success) {
                el.onUnknownError(type);
            } else if (isViewAttached()) {
                getView().goToVerificationScreen(number);
                BrivoVexLog.tagEvent("Onboarding - Phone Send Code");
            }
        }
    }

    @Override
    public void onRequestFailed(RequestType type) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
