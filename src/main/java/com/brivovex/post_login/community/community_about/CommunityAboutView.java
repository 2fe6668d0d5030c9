/*
 * The callback the presenter uses to report a successful community delete.
 */
package com.brivovex.post_login.community.community_about;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface CommunityAboutView extends ApiBaseView {
    void onCommunityDeleted();
}
