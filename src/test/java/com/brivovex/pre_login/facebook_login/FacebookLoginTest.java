/*
 * Robolectric tests of sign-in through the Facebook button on the landing screen. The system
 * properties brivovex.facebook.userId and brivovex.facebook.email are set before sign-in and
 * change which path the flow then takes. signInWithFacebook waits for the landing screen to finish
 * and returns the activity that EntrySteps.next yields. An existing user with location already
 * granted reaches MainActivity at once, and without the grant starts at the permission step. A new
 * user goes through phone entry, the code check, the profile form when the email is missing, and
 * the permission step.
 */
package com.brivovex.pre_login.facebook_login;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.api_models.profile.User;
import com.brivovex.post_login.MainActivity;
import com.brivovex.pre_login.EntrySteps;
import com.brivovex.pre_login.mobile_login.app_permissions.PermissionsFragment;
import com.parse.ParseInstallation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brivovex.pre_login.EntrySteps.tap;
import static com.brivovex.pre_login.EntrySteps.text;
import static com.brivovex.pre_login.EntrySteps.type;
import static com.brivovex.pre_login.EntrySteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Facebook login through the sign-in stand-in, from the landing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide and outlive the test, so both keys are cleared after
        // every test, whether or not that test set them.
        System.clearProperty("brivovex.facebook.userId");
        System.clearProperty("brivovex.facebook.email");
    }

    /** Taps the Facebook button on the landing screen and follows to the Facebook steps' host. */
    private static Activity signInWithFacebook() {
        Activity landing = TestSupport.launch(null);
        landing.findViewById(R.id.login_facebook_button).performClick();
        // Waits up to 10000 ms for the landing activity to finish before asking EntrySteps.next
        // for the activity that follows it.
        TestSupport.waitUntil(landing::isFinishing, 10000);
        return EntrySteps.next(landing);
    }

    @Test
    public void anExistingUserWithLocationAllowedGoesStraightToTheMainScreenSubscribedToPush() {
        // Picks an existing account by id; the handle and the AppUser5 push channel checked below
        // are expected for that account.
        System.setProperty("brivovex.facebook.userId", "10005");
        // Location is granted before sign-in, so the flow is expected to skip the permission step
        // and end in MainActivity.
        allowLocation();
        assertTrue(signInWithFacebook() instanceof MainActivity);
        assertTrue(App.getInstance().getPrefs().getLoggedIn());
        assertEquals("erin", EntrySteps.me().getHandle());
        // The push subscription may land later, so this polls the current ParseInstallation's
        // channels for up to 10000 ms; the null check covers the time before any channel list
        // exists.
        TestSupport.waitUntil(() -> ParseInstallation.getCurrentInstallation().getList("channels") != null
                && ParseInstallation.getCurrentInstallation().getList("channels").contains("AppUser5"), 10000);
    }

    @Test
    public void anExistingUserWithoutLocationStartsAtThePermissionStepAndBackLeaves() {
        // Same account as the test above but with no location grant, so the host must stop at
        // PermissionsFragment.
        System.setProperty("brivovex.facebook.userId", "10005");
        Activity host = signInWithFacebook();
        assertTrue(host instanceof FacebookLoginActivity);
        assertTrue(((FacebookLoginActivity) host).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PermissionsFragment);
        // Back on this first step finishes the host rather than showing an earlier fragment.
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void aNewUserWithoutEmailCompletesTheProfileFormAndVerifiesThePhone() {
        // With an empty email, the profile form that follows the phone step opens with its email
        // field empty.
        System.setProperty("brivovex.facebook.email", "");
        Activity host = signInWithFacebook();
        assertTrue(host instanceof FacebookLoginActivity);
        EntrySteps.settle();
        type(host, R.id.phone_number_edit, "2125550177");
        tap(host, R.id.send_code_button);

        // The form is prefilled from Facebook; the missing email has a red hint and keeps Next off.
        assertEquals("Facebook Tester", text(host, R.id.name_edit));
        assertEquals("FacebookTester", text(host, R.id.username_edit));
        assertEquals(Color.RED, ((EditText) view(host, R.id.email_edit)).getCurrentHintTextColor());
        assertFalse(view(host, R.id.next_button).isEnabled());
        // An email with no domain still lets Next run, but the check then shows invalid_data and
        // the form stays.
        type(host, R.id.email_edit, "tester@");
        tap(host, R.id.next_button);
        assertEquals(host.getString(R.string.invalid_data), EntrySteps.dialogMessage());
        type(host, R.id.email_edit, "tester@example.com");
        tap(host, R.id.next_button);

        // The code screen shows the ten typed digits formatted as (212) 555-0177.
        assertEquals("(212) 555-0177", text(host, R.id.phone_number_text));
        // TestSupport.verificationCode supplies the matching code for this number, after the
        // profile form has been completed.
        type(host, R.id.verification_code_edit, TestSupport.verificationCode("2125550177"));
        tap(host, R.id.verify_button);
        // Location is granted just before allow_button, so the permission step can complete and
        // lead on to MainActivity.
        allowLocation();
        tap(host, R.id.allow_button);
        assertTrue(EntrySteps.next(host) instanceof MainActivity);
        User user = EntrySteps.me();
        // One string compares five fields at once, including the Facebook id 10001 stored on the
        // new user alongside the form values.
        assertEquals("Facebook Tester @FacebookTester tester@example.com 2125550177 10001",
                user.getDisplayName() + " @" + user.getHandle() + " " + user.getEmail() + " " + user.getPhone() + " " + user.getFacebookId());
    }

    @Test
    public void aNewUserWithoutAPictureGoesFromPhoneEntryToTheCodeCheckAndOn() {
        // No properties are set, so this run takes the new-user path, here without a picture.
        Activity host = signInWithFacebook();
        EntrySteps.settle();
        type(host, R.id.phone_number_edit, "2125550178");
        tap(host, R.id.send_code_button);
        // A wrong five-digit code brings up the mismatch dialog and leaves the user on the code
        // screen for the retry below.
        type(host, R.id.verification_code_edit, "12345");
        tap(host, R.id.verify_button);
        assertEquals("That code doesn't match the one we sent. Please check it and try again.", EntrySteps.dialogMessage());
        type(host, R.id.verification_code_edit, TestSupport.verificationCode("2125550178"));
        tap(host, R.id.verify_button);
        // The picture-less Facebook profile still moves on, and the verified user is kept.
        assertEquals("FacebookTester 2125550178", UserInfo.restore().getHandle() + " " + UserInfo.restore().getPhoneNumber());
        allowLocation();
        tap(host, R.id.allow_button);
        assertTrue(EntrySteps.next(host) instanceof MainActivity);
    }

    /**
     * Grants fine and coarse location on the application shadow, the same pair the permission step
     * requests.
     */
    private static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
