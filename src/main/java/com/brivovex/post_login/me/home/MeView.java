/*
 * Callbacks through which MePresenter hands the fetched profile, then the user for its photo, to
 * the screen.
 */
package com.brivovex.post_login.me.home;

import com.brivovex.api.api_models.profile.ProfileInfo;
import com.brivovex.api.api_models.profile.User;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface MeView extends ApiBaseView {
    void onProfileInfoReceived(ProfileInfo profileInfo);
    void onProfileImageLoaded(User user);
}
