/*
 * Callbacks the presenter uses to drive the community wizard: changing step, carrying state
 * between steps, submitting, confirming exit and reporting request results.
 */
package com.brivovex.post_login.community.create_community;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface CreateCommunityView extends ApiBaseView {
    void onNextClick();
    void onBackClick();
    void onCreateClick();
    void onExitClick();
    void onSaveImage();
    void onRestoreImage();
    void onSaveOptions();
    void onRestoreOptions();
    void onCommunityCreatedOrEdited(long id);
    void onCommunityCreationError(String error);
}
