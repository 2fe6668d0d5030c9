/*
 * Handles image picking and the full-form registration request for the profile fragment.
 * chooseImage creates a new ImageChooser on every call and keeps it, so that activity and
 * permission results forwarded by the fragment reach it; results that arrive before any chooser
 * exists are dropped. fbFullFormRegister sends the body through makeRequest tagged
 * FB_FULL_REGISTER. onRequestSuccess matches on that tag and passes the Boolean result to the
 * view.
 */
package com.brivovex.pre_login.facebook_login.complete_profile;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.onboard.FbFullFormRegisterBody;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.image_utils.ImageChooser;

public class CompleteProfilePresenter extends ApiBasePresenter<CompleteProfileView> {

    private Activity activity;
    private Fragment fragment;
    private ImageChooser imageChooser;

    public CompleteProfilePresenter(Activity activity, Fragment fragment, ProgressListener progressListener) {
        super(progressListener, new DefaultErrorListener(activity));
        this.activity = activity;
        this.fragment = fragment;
    }

    public void chooseImage(ImageView preview) {
        // The view can be detached by the time a chooser finishes, so the callback checks it
        // first.
        imageChooser = new ImageChooser(activity, fragment, preview, () -> {
            if (getView() != null) {
                getView().onImageChosen();
            }
        });
        imageChooser.choose();
    }

    public void fbFullFormRegister(FbFullFormRegisterBody registerBody) {
        makeRequest(MBApi.getInstance().fbFullFormRegister(registerBody), RequestType.FB_FULL_REGISTER, pl, el);
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (imageChooser != null) {
            imageChooser.handleOnActivityResult(requestCode, resultCode, data);
        }
    }

    public void handleOnRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (imageChooser != null) {
            imageChooser.handleOnRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        // Responses that arrive after the view has been detached are ignored.
        if (getView() == null) {
            return;
        }
        switch (requestType) {
            case FB_FULL_REGISTER:
                // The item for this request type is read as a Boolean and passed to the view
                // before the success event is logged.
                Boolean success = (Boolean)response.getItem();
                getView().onRegisterSuccess(success);
                if (success) {
                    BrivoVexLog.tagEvent("Onboarding - Finished Edit Facebook Registration");
                }
                break;
        }
    }

    /**
     * Does nothing here, so a failed registration leaves the view unchanged.
     */
    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
