/*
 * Shows the phone number being verified and collects the verification code. The number arrives
 * through the arguments set by newInstance and is read in onCreate. Views are bound in
 * onCreateView and filled in onViewCreated, and the verify button stays disabled until enough
 * characters are typed. Tapping verify, or pressing enter while the button is enabled, hands the
 * number and code to the presenter, which calls back goToCreateProfileScreen or
 * goToPermissionsScreen; both forward to the onboarding callback. A progress animation runs on the
 * button while requests are in flight.
 */
package com.brivovex.pre_login.mobile_login.phone_validation;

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

public class PhoneValidationFragment
        extends
        OnBoardingBaseFragment<PhoneValidationView, PhoneValidationPresenter>

        implements PhoneValidationView {

    public static final String PHONE_NUMBER_KEY = "PRE_LOGIN_PHONE_NUMBER";
    /**
     * Minimum code length that enables the verify button; longer input also enables it.
     */
    private static final int VERIFICATION_CODE_LEN = 4;

    @Bind(R.id.verification_code_edit) EditText verificationEdit;
    @Bind(R.id.verify_button) Button verifyButton;
    @Bind(R.id.phone_number_text) TextView phoneText;
    @Bind(R.id.smooth_progress) View smoothProgress;

    /**
     * Stays empty until onCreate copies it from the arguments, and stays empty if the fragment has
     * no arguments.
     */
    private String number = "";


    public static PhoneValidationFragment newInstance(String number) {
        PhoneValidationFragment fragment = new PhoneValidationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PHONE_NUMBER_KEY, number);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            number = getArguments().getString(PHONE_NUMBER_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_validation, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so phoneText is set by this point.
        phoneText.setText(number);
        setKeypadEnterListener(verificationEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
        BrivoVexLog.tagScreen("Onboarding - Phone Verify");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment keeps no references to views after its view
        // is destroyed.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public PhoneValidationPresenter createPresenter() {
        return new PhoneValidationPresenter(
                new ProgressListener() {
                    @Override public void onRequestChainStarted() { }
                    // Each request start puts the progress animation on the verify button; the
                    // animation is cancelled only once all requests have finished.
                    @Override public void onRequestStarted(RequestType rt) { SmoothProgressAnim.start(verifyButton, smoothProgress);}
                    @Override public void onRequestFinished(RequestType rt) { }
                    @Override public void onAllRequestsFinished() { SmoothProgressAnim.cancel(verifyButton, smoothProgress);}
                }, new DefaultErrorListener(getActivity()));
    }

    //==========================================< Listeners >=======================================>

    @Override public OnBoardingScreen getCurrentScreen() { return OnBoardingScreen.VALIDATE_PHONE_SCREEN; }

    @OnClick(R.id.verify_button)
    public void onVerifyClicked() { presenter.validateNumber(number, verificationEdit.getText().toString()); }

    @OnTextChanged(R.id.verification_code_edit)
    void onTextChanged() { verifyButton.setEnabled(verificationEdit.length() >= VERIFICATION_CODE_LEN); }

    @Override public void goToCreateProfileScreen() { callback.openProfileFragment(); }

    @Override public void goToPermissionsScreen() { callback.openPermissionsFragment();}

    /**
     * Checking isEnabled stops the enter key from submitting a code shorter than the required
     * length.
     */
    @Override public void onKeypadEnterPressed() { if(verifyButton.isEnabled()) verifyButton.performClick(); }
}
