/*
 * Navigation the validation presenter asks of its screen after a successful code check.
 */
package com.brivovex.pre_login.facebook_login.phone_validation;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface FacebookPhoneValidationView extends ApiBaseView {
    void goToMainActivity();

    void goToPermissionsScreen();
}
