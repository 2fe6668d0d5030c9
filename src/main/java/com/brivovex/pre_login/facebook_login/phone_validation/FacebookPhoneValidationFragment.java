/*
 * Asks for the verification code sent to the user's phone and submits it. newInstance puts the
 * number in the arguments, onCreate reads it back, and it is shown on screen and sent with the
 * code. The verify button enables once the code reaches the minimum length. A tap, or the keypad
 * enter key while the button is enabled, passes the number and code to the presenter. The
 * presenter's progress callbacks start and stop an animation over the button, and on success it
 * calls goToMainActivity or goToPermissionsScreen, which pass the choice to the on-boarding
 * callback.
 */
package com.brivovex.pre_login.facebook_login.phone_validation;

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
import butterknife.OnTextChanged;

import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.pre_login.on_boarding.OnBoardingBaseFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingScreen;
import com.brivovex.utils.anim.SmoothProgressAnim;

public class FacebookPhoneValidationFragment extends OnBoardingBaseFragment<FacebookPhoneValidationView, FacebookPhoneValidationPresenter>
        implements FacebookPhoneValidationView {

    /**
     * Arguments key written by newInstance and read in onCreate; arguments are kept when the
     * framework recreates the fragment, so the number survives that.
     */
    public static final String PHONE_NUMBER_KEY = "PRE_LOGIN_PHONE_NUMBER";
    /**
     * Holds the number read from the arguments in onCreate; it is used both for display and for
     * the verify request.
     */
    private String number = "";

    /**
     * Minimum code length for the verify button: "123" leaves it disabled, while "1234" or
     * anything longer enables it.
     */
    private static final int VERIFICATION_CODE_LEN = 4;

    @Bind(R.id.verification_code_edit)
    EditText verificationEdit;

    @Bind(R.id.verify_button)
    Button verifyButton;

    @Bind(R.id.phone_number_text)
    TextView phoneText;

    @Bind(R.id.smooth_progress)
    View smoothProgress;

    public static FacebookPhoneValidationFragment newInstance(String phone){
        FacebookPhoneValidationFragment fragment = new FacebookPhoneValidationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_NUMBER_KEY, phone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        number = getArguments().getString(PHONE_NUMBER_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_validation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        phoneText.setText(number);
        setKeypadEnterListener(verificationEdit);
    }

    @Override
    public void onResume(){
        super.onResume();
        BrivoVexLog.tagScreen("Onboarding - Phone Verify");
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Nulls the bound view fields so the fragment stops referencing the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public FacebookPhoneValidationPresenter createPresenter() {
        // The animation starts on each started request and is cancelled only when all requests are
        // done, so it stays up across a chain of requests.
        return new FacebookPhoneValidationPresenter(getActivity(), new ProgressListener() {
            @Override
            public void onRequestChainStarted() {

            }

            @Override
            public void onRequestStarted(RequestType requestType) {
                SmoothProgressAnim.start(verifyButton, smoothProgress);
            }

            @Override
            public void onRequestFinished(RequestType requestType) {

            }

            @Override
            public void onAllRequestsFinished() {
                SmoothProgressAnim.cancel(verifyButton, smoothProgress);
            }
        }, new DefaultErrorListener(getActivity()));
    }

    @OnClick(R.id.verify_button)
    public void onVerifyClick(){
        // The number is passed as stored, with its formatting; the presenter filters it to digits
        // before sending.
        presenter.validate(number, verificationEdit.getText().toString());
    }

    @OnTextChanged(R.id.verification_code_edit)
    void onTextChanged(){
        // Re-evaluated on every edit, so deleting a character below the minimum disables the
        // button again.
        verifyButton.setEnabled(verificationEdit.length() >= VERIFICATION_CODE_LEN);
    }

    @Override
    public void goToMainActivity() {
        callback.openMainActivity();
    }

    @Override
    public void goToPermissionsScreen() { callback.openPermissionsFragment(); }

    @Override
    public void onKeypadEnterPressed() {
        // The same enabled check gates the enter key, so a code that is too short can't be
        // submitted that way either.
        if(verifyButton.isEnabled())
            verifyButton.performClick();
    }

    @Override
    public OnBoardingScreen getCurrentScreen() {
        return OnBoardingScreen.VALIDATE_PHONE_SCREEN;
    }
}
