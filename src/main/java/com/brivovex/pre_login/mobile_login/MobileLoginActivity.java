/*
 * Hosts the phone sign-up flow as a series of fragment steps swapped into one container, and
 * serves as the OnBoardingView callback each step calls to move on. Each open method replaces the
 * container with a new step, tagged with its OnBoardingScreen name. Steps report back through
 * onFragmentResumed, which records the current screen and updates the progress footer. That
 * recorded screen routes activity results to the visible step, so the tags used here and the
 * screen a step reports must match. openMainActivity ends the flow by marking the user logged in
 * and finishing this activity.
 */
package com.brivovex.pre_login.mobile_login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.localytics.android.Localytics;
import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.onboard.FbFullFormRegisterBody;
import com.brivovex.mvp_base.BaseActivity;
import com.brivovex.mvp_base.BasePresenter;
import com.brivovex.post_login.MainActivity;
import com.brivovex.pre_login.mobile_login.app_permissions.PermissionsFragment;
import com.brivovex.pre_login.mobile_login.create_profile.CreateProfileFragment;
import com.brivovex.pre_login.mobile_login.phone_validation.PhoneValidationFragment;
import com.brivovex.pre_login.mobile_login.verify_phone.VerifyPhoneFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingBaseFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingScreen;
import com.brivovex.pre_login.on_boarding.OnBoardingView;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.KeyboardVisibilityChangeListener;
import com.brivovex.utils.Utils;

public class MobileLoginActivity extends BaseActivity<OnBoardingView, BasePresenter<OnBoardingView>> implements OnBoardingView, KeyboardVisibilityChangeListener {

    @Bind(R.id.progress_layout)
    View progressLayout;
    @Bind(R.id.progress_image)
    ImageView progressImage;

    /**
     * Holds the last screen reported by onFragmentResumed. It is null until the first step
     * resumes, and in that case onActivityResult falls back to looking the fragment up by
     * container id.
     */
    private OnBoardingScreen currentScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        Utils.setStatusBarTranslucent(getWindow());
        setKeyboardVisibilityListener(this, this);
        // Verify phone is always the first step on a fresh creation. It is placed without a back stack
        // entry, unlike the later steps.
        if (savedInstanceState == null) {
            openVerifyPhoneFragment();
        }
    }

    /**
     * Required by KeyboardVisibilityChangeListener; this screen does nothing when the keyboard
     * opens or closes.
     */
    @Override
    public void onKeyboardVisibilityChanged(boolean opened) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Hands the intent to Localytics after the default handling.
        Localytics.onNewIntent(this, intent);
    }

    @Override
    public void openVerifyPhoneFragment() {
        // Added with no back stack entry and no animation, so pressing back on this step does not
        // pop a fragment.
        replaceFragment(VerifyPhoneFragment.newInstance(), OnBoardingScreen.VERIFY_PHONE_SCREEN.toString(), false, false);
    }

    @Override
    public void openVerificationFragment(String phoneNumber) {
        // This and the later steps go on the back stack with animation, so back returns to the
        // previous step. The entered number is passed into the new fragment.
        replaceFragment(PhoneValidationFragment.newInstance(phoneNumber), OnBoardingScreen.VALIDATE_PHONE_SCREEN.toString(), true, true);
    }

    @Override
    public void openPermissionsFragment() {
        replaceFragment(PermissionsFragment.newInstance(), OnBoardingScreen.PERMISSIONS_SCREEN.toString(), true, true);
    }

    @Override
    public void openProfileFragment() {
        replaceFragment(CreateProfileFragment.newInstance(), OnBoardingScreen.PROFILE_SCREEN.toString(), true, true);
    }

    @Override
    public void openProfileFragment(String firstName, FbFullFormRegisterBody body) {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public void openMainActivity() {
        // The logged-in flag is saved before the main activity starts. finish then removes this
        // activity, so back from the main screen does not come back to onboarding.
        App.getInstance().getPrefs().setLoggedIn(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void replaceFragment(Fragment fragment, String tag, boolean addToBackStack, boolean withAnim) {
        // The tag is the screen's name string, and onActivityResult later finds the fragment by
        // that same tag.
        Utils.changeFragment(fragment, getSupportFragmentManager(), addToBackStack, withAnim,
                R.id.fragment_container, FragmentFunction.Replace, tag);
    }

    @Override
    public void onFragmentResumed(OnBoardingScreen screen) {
        // Each step calls this when it resumes. Every screen becomes currentScreen, but a screen
        // not listed in the switch leaves the footer image unchanged.
        currentScreen = screen;
        switch (screen) {
            case VERIFY_PHONE_SCREEN:
                initProgressFooter(R.drawable.progress_2_5);
                break;
            case VALIDATE_PHONE_SCREEN:
                initProgressFooter(R.drawable.progress_3_5);
                break;
            case PROFILE_SCREEN:
                initProgressFooter(R.drawable.progress_4_5);
                break;
            case PERMISSIONS_SCREEN:
                initProgressFooter(R.drawable.progress_5_5);
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter<OnBoardingView> createPresenter() {
        // The activity only navigates between steps, so the base presenter is used as is.
        return new BasePresenter();
    }

    private void initProgressFooter(@DrawableRes int progress) {
        progressImage.setImageResource(progress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever step resumed last, or to the step in the container if none has
        // resumed yet. That fragment must extend OnBoardingBaseFragment, or the cast fails.
        OnBoardingBaseFragment fragment = (OnBoardingBaseFragment) (currentScreen != null
                ? getSupportFragmentManager().findFragmentByTag(currentScreen.toString())
                : getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        fragment.onHostActivityResult(requestCode, resultCode, data);
    }

}
