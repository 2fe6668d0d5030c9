/*
 * Contract the presenter uses to move on to code entry with a number.
 */
package com.brivovex.pre_login.mobile_login.verify_phone;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface VerifyPhoneView extends ApiBaseView {

    void goToVerificationScreen(String number);
}
