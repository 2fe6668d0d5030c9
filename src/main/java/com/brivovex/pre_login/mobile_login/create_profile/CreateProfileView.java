/*
 * Callbacks the create-profile presenter uses to report an image choice and a finished profile
 * update.
 */
package com.brivovex.pre_login.mobile_login.create_profile;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface CreateProfileView extends ApiBaseView {
    void onImageChosen();
    void onProfileUpdated();
}
