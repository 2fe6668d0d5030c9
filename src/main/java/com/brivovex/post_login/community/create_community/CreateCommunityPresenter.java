/*
 * Tracks the current wizard step and drives the activity through CreateCommunityView. setTabCnt
 * must be called with the step positions and count before any click is handled; until then every
 * position and the count are 0. nextButtonClick and backButtonClick save or restore step state and
 * move curTab. They then ask the view to change step, or past either end to submit or confirm
 * exit, and relabel the buttons. createCommunity, editCommunity and enrollUsers send API requests,
 * and onRequestSuccess reports create and edit outcomes back to the view.
 */
package com.brivovex.post_login.community.create_community;

import android.app.Activity;
import android.widget.Button;

import com.brivovex.R;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.communities.EnrollUsersBody;
import com.brivovex.api.api_models.communities.PostUserGroupModel;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;

public class CreateCommunityPresenter extends ApiBasePresenter<CreateCommunityView> {
    private int tabCnt = 0;
    private int curTab = 0;
    private int friendsPos;
    private int customizePos;
    private int optionsPos;
    private boolean editMode;

    public CreateCommunityPresenter(Activity activity) {
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    public void setTabCnt(int friendsPos, int customizePos, int optionsPos, int cnt) {
        this.friendsPos = friendsPos;
        this.customizePos = customizePos;
        this.optionsPos = optionsPos;
        tabCnt = cnt;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Trace with positions 0, 1, 2 and count 3. From 0, the image is restored into customize
     * before it shows and the step becomes 1. From 1, the image is saved, options are restored and
     * the step becomes 2, which relabels next as create or save. From 2, options are saved, the
     * step reaches 3 and the view is asked to submit; the step then returns to 2.
     */
    public void nextButtonClick(Button backButton, Button nextButton) {
        if (getView() == null) {
            return;
        }

        if (curTab == customizePos) {
            getView().onSaveImage();
        } else if (curTab == friendsPos) {
            getView().onRestoreImage();
        }
        if (curTab == optionsPos) {
            getView().onSaveOptions();
        } else if (curTab == customizePos) {
            getView().onRestoreOptions();
        }
        curTab++;
        if (curTab == tabCnt) {
            // it's the end!
            getView().onCreateClick();
            // Stays on the last step, so a failed validation or another tap submits again from the
            // same place.
            curTab--;
        } else {
            getView().onNextClick();
        }

        if (curTab == tabCnt - 1) {
            if (editMode) {
                nextButton.setText(R.string.save_with_arrow);
            } else {
                nextButton.setText(R.string.create_with_arrow);
            }
        }
        backButton.setText(R.string.back_with_arrow);
    }

    /**
     * Trace with positions 0, 1, 2. From 2, the image is restored into customize and options are
     * saved; the step becomes 1. From 1, the image is saved and the step becomes 0, which relabels
     * back as exit. From 0, the step reaches -1, the exit dialog is requested and the step is
     * restored to 0.
     */
    public void backButtonClick(Button backButton, Button nextButton) {
        if (getView() == null) {
            return;
        }

        if (curTab == customizePos) {
            getView().onSaveImage();
        } else if (curTab == optionsPos) {
            getView().onRestoreImage();
        }
        if (curTab == optionsPos) {
            getView().onSaveOptions();
        }
        curTab--;
        if (curTab == -1) {
            // it's the beginning!
            getView().onExitClick();
            curTab++;
        } else {
            getView().onBackClick();
        }

        if (curTab == 0) {
            backButton.setText(R.string.exit_with_arrow);
        }
        nextButton.setText(R.string.next_with_arrow);
    }

    public void createCommunity(PostUserGroupModel postUserGroupModel, ProgressListener pl) {
        makeRequest(MBApi.getInstance().createUserGroup(postUserGroupModel), RequestType.CREATE_USER_GROUP, pl, el);
    }

    public void editCommunity(PostUserGroupModel postUserGroupModel, ProgressListener pl) {
        makeRequest(MBApi.getInstance().editUserGroup(postUserGroupModel), RequestType.EDIT_USER_GROUP, pl, el);
    }

    /**
     * Uses the presenter's own progress listener pl, not one passed in by the caller.
     */
    public void enrollUsers(EnrollUsersBody enrollUsersBody) {
        makeRequest(MBApi.getInstance().enrollUsers(enrollUsersBody), RequestType.ENROLL_USERS, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        if (getView() == null) {
            return;
        }

        switch (requestType) {
            case CREATE_USER_GROUP:
                if (response.getMBResult().isSuccess()) {
                    // The created id arrives as a Double and is truncated to a long; for example,
                    // 42.0 becomes 42.
                    double createdCommunityId = (double)response.getItem();
                    getView().onCommunityCreatedOrEdited((long)createdCommunityId);
                } else {
                    getView().onCommunityCreationError(response.getMBResult().getFriendlyErrorMsg());
                }
                break;
            // Edit success passes -1 because the activity takes the id from the group it is
            // editing. ENROLL_USERS has no case here, so its success produces no callback.
            case EDIT_USER_GROUP:
                if (response.getMBResult().isSuccess()) {
                    getView().onCommunityCreatedOrEdited(-1);
                } else {
                    getView().onCommunityCreationError(response.getMBResult().getFriendlyErrorMsg());
                }
                break;
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType){}

    @Override
    public void onAllRequestsFinished(){}
}
