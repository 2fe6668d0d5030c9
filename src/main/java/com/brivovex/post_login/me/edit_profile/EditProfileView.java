/*
 * Callbacks used to report a saved profile, rejected input, a finished Facebook login and a
 * completed Facebook connection.
 */
package com.brivovex.post_login.me.edit_profile;

import com.facebook.login.LoginResult;
import com.brivovex.api.api_models.onboard.create_profile.UpdateProfileModel;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface EditProfileView extends ApiBaseView {
    void onSaveCompleted(UpdateProfileModel model);
    void onInvalidData();
    void onFacebookLoggedIn(LoginResult loginResult);
    void onFacebookConnected();
}
