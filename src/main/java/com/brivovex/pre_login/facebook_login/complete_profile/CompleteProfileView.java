/*
 * Callbacks the presenter makes into the profile fragment after an image is picked and after
 * registration returns.
 */
package com.brivovex.pre_login.facebook_login.complete_profile;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface CompleteProfileView extends ApiBaseView {

    void onImageChosen();
    void onRegisterSuccess(boolean success);

}
