/*
 * Contract the onboarding host implements. Fragments call it to open each step or the main
 * activity, and to report which step has resumed.
 */
package com.brivovex.pre_login.on_boarding;

import com.brivovex.api.api_models.onboard.FbFullFormRegisterBody;
import com.brivovex.mvp_base.BaseView;

public interface OnBoardingView extends BaseView {

    void openVerifyPhoneFragment();

    void openVerificationFragment(String number);

    void openPermissionsFragment();

    void openProfileFragment();

    void openProfileFragment(String fbToken, FbFullFormRegisterBody body);

    void openMainActivity();

    void onFragmentResumed(OnBoardingScreen screen);
}
