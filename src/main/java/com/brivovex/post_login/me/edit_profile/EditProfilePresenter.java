/*
 * Presenter for the profile edit screen: it checks the entered fields and sends a profile update,
 * and it runs a Facebook login and a Facebook connect request, reporting each outcome to the
 * attached view. The update model is kept in a field so the success callback can pass the same
 * object to the view. The Facebook manager is built on first login and needs the activity to route
 * its result back through handleOnActivityResult. Both network requests end in onRequestSuccess,
 * which picks the view callback by request type.
 */
package com.brivovex.post_login.me.edit_profile;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.onboard.create_profile.UpdateProfileModel;
import com.brivovex.api.api_models.onboard.making_connections.FbCredentialsBody;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.RegexUtils;
import com.brivovex.utils.facebook.FacebookManager;

import java.util.List;

public class EditProfilePresenter extends ApiBasePresenter<EditProfileView> {

    private Activity activity;
    /**
     * Holds the last model sent by updateUserProfile, so onSaveCompleted hands the view exactly
     * what was saved; a later update replaces it.
     */
    private UpdateProfileModel profileModel;
    private FacebookManager facebookManager;

    public EditProfilePresenter(Activity activity){
        super(new DefaultProgressListener(activity),new DefaultErrorListener(activity));
        this.activity = activity;
    }

    public void updateUserProfile(String username, String full_name, String mobile, String
            email, String bio) {
        // Username and email must pass the RegexUtils checks, and full name and mobile must be
        // non-empty; bio is sent as given without any check.
        if (!RegexUtils.isValidUserName(username) || full_name.isEmpty() || mobile.isEmpty() || !RegexUtils.isValidEmail
                (email)) {
            if (getView() != null) getView().onInvalidData();
        } else {
            profileModel = UpdateProfileModel.newInstance(username, full_name, email,
                    mobile, bio);
            // Uses the silent request variant, unlike connectFacebook, which passes its own
            // progress and error listeners.
            makeSilentRequest(MBApi.getInstance().updateUserProfile(profileModel), RequestType.UPDATE_USER_PROFILE);
        }
    }

    public void logInFacebook(List<String> permissions){
        // The manager is built once and reused, so later logins keep the same callback and the
        // same manager that handleOnActivityResult forwards to.
        if (facebookManager == null) {
            facebookManager = new FacebookManager(activity, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    if (getView()!=null) getView().onFacebookLoggedIn(loginResult);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                }
            });
        }
        facebookManager.logIn(permissions);
    }

    public void isFacebookConnected(){
    }

    public void connectFacebook(FbCredentialsBody fbCredentialsBody){
        makeRequest(MBApi.getInstance().onboardFbConnect(fbCredentialsBody), RequestType.ONBOARD_FB_CONNECT,
                new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    /**
     * Must only be called after logInFacebook has run, because facebookManager is null until then.
     */
    public boolean handleOnActivityResult(int requestCode, int resultCode, Intent data){
        return facebookManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> mbResponse) throws Throwable {
        // With no view attached the result is dropped, so no callback reaches a detached screen.
        if (getView()==null) return;
        switch (requestType) {
            case UPDATE_USER_PROFILE:
                getView().onSaveCompleted(profileModel);
                break;
            case ONBOARD_FB_CONNECT:
                getView().onFacebookConnected();
                break;
            // Any other request type is ignored here.
            default:
                break;
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
