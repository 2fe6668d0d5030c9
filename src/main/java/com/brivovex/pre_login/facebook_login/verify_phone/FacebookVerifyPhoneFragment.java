/*
 * Collects a phone number to finish a Facebook sign-up. After the view is created, the presenter
 * fetches the Facebook profile, and its name, email and picture URL are kept in fields. A
 * send-code tap combines those with the typed number and the Facebook id and token from the host
 * activity, and the presenter sends the registration. The result comes back through
 * onRegisterSuccess. On success the profile picture is loaded, uploaded and followed by the
 * code-entry screen. Otherwise the profile form opens with the picture URL and the body that was
 * sent.
 */
package com.brivovex.pre_login.facebook_login.verify_phone;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.onboard.FbFullFormRegisterBody;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.pre_login.facebook_login.FacebookLoginActivity;
import com.brivovex.pre_login.on_boarding.OnBoardingBaseFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingScreen;
import com.brivovex.utils.PhoneTextWatcher;
import com.brivovex.utils.anim.SmoothProgressAnim;
import com.brivovex.utils.facebook.FacebookData;
import com.brivovex.utils.image_utils.ParseUtils;

public class FacebookVerifyPhoneFragment extends OnBoardingBaseFragment<FacebookVerifyPhoneView, FacebookVerifyPhonePresenter>
        implements FacebookVerifyPhoneView {

    @Bind(R.id.description_text)
    TextView descriptionText;

    @Bind(R.id.phone_number_edit)
    EditText phoneNumberEdit;

    @Bind(R.id.send_code_button)
    Button sendCodeButton;

    @Bind(R.id.smooth_progress)
    View smoothProgress;

    /**
     * These four stay null until onFacebookInfoFetched receives data, so a send before the profile
     * arrives passes nulls for name, username and email.
     */
    private String name;
    private String username;
    private String email;
    private String imageUrl;

    public static FacebookVerifyPhoneFragment newInstance(){
        return new FacebookVerifyPhoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_phone, container, false);
        ButterKnife.bind(this, view);
        descriptionText.setText(R.string.to_complete_enter_your_phone);
        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        phoneNumberEdit.addTextChangedListener(new PhoneTextWatcher(phoneNumberEdit, sendCodeButton));
        setKeypadEnterListener(phoneNumberEdit);
        // The fetch is asynchronous; its result reaches onFacebookInfoFetched later, and only if
        // the view is still attached.
        presenter.fetchFacebookInfo(getActivity());
    }

    @Override
    public void onResume(){
        super.onResume();
        BrivoVexLog.tagScreen("Onboarding - Phone Facebook");
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public FacebookVerifyPhonePresenter createPresenter() {
        return new FacebookVerifyPhonePresenter(new ProgressListener() {
            @Override
            public void onRequestChainStarted() {

            }

            @Override
            public void onRequestStarted(RequestType requestType) {
                SmoothProgressAnim.start(sendCodeButton, smoothProgress);
            }

            @Override
            public void onRequestFinished(RequestType requestType) {

            }

            @Override
            public void onAllRequestsFinished() {
                SmoothProgressAnim.cancel(sendCodeButton, smoothProgress);
            }
        }, new DefaultErrorListener(getActivity()));
    }

    @OnClick(R.id.send_code_button)
    public void onSendCodeClick(){
        String number = phoneNumberEdit.getText().toString();
        // The empty defaults are sent when the host is not a FacebookLoginActivity.
        String fbId = "", fbAuthToken = "";
        if(getActivity() instanceof FacebookLoginActivity){
            FacebookLoginActivity parent = (FacebookLoginActivity) getActivity();
            fbId = parent.getFbUserId();
            fbAuthToken = parent.getFbAuthToken();
        }
        presenter.sendCode(name, username, email, number, fbId, fbAuthToken);
    }

    @Override
    public OnBoardingScreen getCurrentScreen() {
        return OnBoardingScreen.VERIFY_PHONE_SCREEN;
    }

    @Override
    public void onKeypadEnterPressed() {
        // The button field is null after onDestroyView unbinds it, so a late enter event is
        // ignored rather than throwing.
        if(sendCodeButton != null && sendCodeButton.isEnabled())
            sendCodeButton.performClick();
    }

    @Override
    public void onFacebookInfoFetched(FacebookData facebookData) {
        if(facebookData != null) {
            imageUrl = facebookData.getPicture().getData().getUrl();
            name = facebookData.getName();
            // Only space characters are removed, for example "Ana Lee" becomes "AnaLee".
            username = name.replaceAll(" ", "");
            email = facebookData.getEmail();
        }
    }

    @Override
    public void onRegisterSuccess(FbFullFormRegisterBody registerBody, boolean success) {
        if(success){
            // The number is read now, before the asynchronous image load, so the callbacks below
            // use the value that was registered.
            final String phoneNumber = phoneNumberEdit.getText().toString();
            // Both Glide callbacks open the verification screen, so the user moves on whether or
            // not the picture loads.
            Glide.with(getActivity()).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The upload uses the app user id from UserInfo.restore, that is, whichever
                    // user was last saved there.
                    if (resource != null)
                        ParseUtils.uploadProfileImage(resource, UserInfo.restore().getAppUserId());
                    callback.openVerificationFragment(phoneNumber);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // No picture (none on the profile, or it failed to load): nothing to upload.
                    callback.openVerificationFragment(phoneNumber);
                }
            });
        }
        else
            callback.openProfileFragment(imageUrl, registerBody);
    }
}
