/*
 * Navigation targets the phone validation presenter picks between after a successful verification.
 */
package com.brivovex.pre_login.mobile_login.phone_validation;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface PhoneValidationView extends ApiBaseView {

    void goToCreateProfileScreen();
    void goToPermissionsScreen();
}
