/*
 * Runs the phone-entry step of onboarding. The send button, or the keyboard Done key, hands the
 * typed text to the presenter, which requests a verification code. While the request runs, the
 * presenter's progress callbacks swap the button for a progress animation. On success, the view
 * passes the number to the host activity through callback so it can open the code-entry step.
 * Views are bound in onCreateView and released in onDestroyView.
 */
package com.brivovex.pre_login.mobile_login.verify_phone;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.pre_login.on_boarding.OnBoardingBaseFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingScreen;
import com.brivovex.utils.PhoneTextWatcher;
import com.brivovex.utils.anim.SmoothProgressAnim;

public class VerifyPhoneFragment extends OnBoardingBaseFragment<VerifyPhoneView, VerifyPhonePresenter>
        implements VerifyPhoneView {

    @Bind(R.id.phone_number_edit)
    EditText phoneEdit;
    @Bind(R.id.send_code_button)
    Button sendCodeButton;
    @Bind(R.id.smooth_progress)
    View smoothProgress;

    public static VerifyPhoneFragment newInstance() {
        return new VerifyPhoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_verify_phone, container, false);

        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watcher gets both the field and the button, and onKeypadEnterPressed below relies on
        // the button's enabled state.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(phoneEdit, sendCodeButton));
        // Done on the keyboard ends up in onKeypadEnterPressed, so both input paths share the
        // button's click handling.
        setKeypadEnterListener(phoneEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
        BrivoVexLog.tagScreen("Onboarding - Phone Mobile");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why onKeypadEnterPressed checks
        // sendCodeButton before using it.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public VerifyPhonePresenter createPresenter() {
        // Starts the animation when a request starts and cancels it when all requests finish; the
        // other two callbacks do nothing. getActivity() is read when the presenter is built, so
        // the fragment must already be attached.
        return new VerifyPhonePresenter(new ProgressListener() {
            @Override
            public void onRequestChainStarted() {

            }

            @Override
            public void onRequestStarted(RequestType type) {
                SmoothProgressAnim.start(sendCodeButton, smoothProgress);
            }

            @Override
            public void onRequestFinished(RequestType type) {

            }

            @Override
            public void onAllRequestsFinished() {
                SmoothProgressAnim.cancel(sendCodeButton, smoothProgress);
            }
        }, new DefaultErrorListener(getActivity()));
    }

    @OnClick(R.id.send_code_button)
    public void onSendCodeClick() {
        // The text is passed as typed, and the presenter filters digits only for the request body.
        presenter.onNextClicked(phoneEdit.getText().toString());
    }

    @Override
    public OnBoardingScreen getCurrentScreen() {
        return OnBoardingScreen.VERIFY_PHONE_SCREEN;
    }

    @Override
    public void onKeypadEnterPressed() {
        // Both checks must pass before a click: the null check covers an editor action arriving
        // after unbind, and the enabled check keeps Done from sending while the button is
        // disabled.
        if (sendCodeButton != null && sendCodeButton.isEnabled()) {
            sendCodeButton.performClick();
        }
    }

    @Override
    public void goToVerificationScreen(String number) {
        // callback was taken from the host context in onAttach.
        callback.openVerificationFragment(number);
    }
}
