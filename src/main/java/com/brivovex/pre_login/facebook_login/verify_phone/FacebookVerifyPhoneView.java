/*
 * Callbacks the Facebook verify-phone presenter makes: the fetched profile data, and each
 * registration result together with the body that was sent.
 */
package com.brivovex.pre_login.facebook_login.verify_phone;

import com.brivovex.api.api_models.onboard.FbFullFormRegisterBody;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;
import com.brivovex.utils.facebook.FacebookData;

public interface FacebookVerifyPhoneView extends ApiBaseView {
    void onFacebookInfoFetched(FacebookData facebookData);

    void onRegisterSuccess(FbFullFormRegisterBody registerBody, boolean success);
}
