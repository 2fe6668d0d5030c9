/*
 * Onboarding steps a fragment reports to its host when it resumes.
 */
package com.brivovex.pre_login.on_boarding;

public enum OnBoardingScreen {
    VERIFY_PHONE_SCREEN,
    VALIDATE_PHONE_SCREEN,
    PERMISSIONS_SCREEN,
    PROFILE_SCREEN;
}
