/*
 * Robolectric test that walks one new phone user through the whole entry flow. It starts at the
 * landing screen and goes through the phone number and a code check, where a short code and then a
 * wrong one come first. Next comes the profile form, with an invalid handle before a valid one,
 * then a camera photo, the location prompt and MainActivity. The app user id read right after
 * verification must match the final profile. The uploaded photo is found by querying Parse for
 * that user's UserPhoto row updated after the test instance was created.
 */
package com.brivovex.pre_login.mobile_login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.api_models.profile.User;
import com.brivovex.post_login.MainActivity;
import com.brivovex.pre_login.EntrySteps;
import com.brivovex.utils.image_utils.ParseUtils;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.brivovex.pre_login.EntrySteps.tap;
import static com.brivovex.pre_login.EntrySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone login from the landing screen: send code, verify it, create the profile with a photo
 * (stored on Parse), allow location, main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /**
     * Set when the test instance is built, before any upload, so photoUrl ignores UserPhoto rows
     * left by earlier runs.
     */
    private final java.util.Date started = new java.util.Date();

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    @Test
    public void aNewUserSignsUpWithPhoneProfileAndPhotoAndReachesTheMainScreen() {
        Activity landing = TestSupport.launch(null);
        landing.findViewById(R.id.mobile_phone_text).performClick();
        Activity host = EntrySteps.next(landing);
        assertTrue(host instanceof MobileLoginActivity);

        type(host, R.id.phone_number_edit, "2125550199");
        tap(host, R.id.send_code_button);
        assertEquals("(212) 555-0199", EntrySteps.text(host, R.id.phone_number_text));

        // Three digits keep verify_button disabled; four digits enable it, and "0000" then fails
        // with the mismatch dialog.
        type(host, R.id.verification_code_edit, "000");
        assertFalse(EntrySteps.view(host, R.id.verify_button).isEnabled());
        type(host, R.id.verification_code_edit, "0000");
        tap(host, R.id.verify_button);
        assertEquals("That code doesn't match the one we sent. Please check it and try again.", EntrySteps.dialogMessage());
        type(host, R.id.verification_code_edit, TestSupport.verificationCode("2125550199"));
        tap(host, R.id.verify_button);

        // Read right after verification and before the profile exists, so the final check proves
        // the profile was saved on this same user.
        long id = UserInfo.restore().getAppUserId();
        type(host, R.id.name_edit, "Zoe Zimmer");
        // A handle with a space: Next stays off while the email is empty, and once the email is
        // filled, Next runs and rejects the handle with invalid_data.
        type(host, R.id.username_edit, "zoe z");
        assertFalse(EntrySteps.view(host, R.id.next_button).isEnabled());
        type(host, R.id.email_edit, "zoe@example.com");
        tap(host, R.id.next_button);
        assertEquals(host.getString(R.string.invalid_data), EntrySteps.dialogMessage());
        type(host, R.id.username_edit, "zoe");

        // Camera permission is granted first, so picking the first item of the picture dialog can
        // start an activity for result without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(host, R.id.user_image);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        // Idles 50 ms so that the activity for result has been started before the shadow is asked
        // for it.
        TestSupport.idle(50);
        // Answers that started activity with RESULT_OK and a 64x64 bitmap under the "data" extra,
        // the way a camera thumbnail result carries it.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", photo()));
        tap(host, R.id.next_button);

        // The permissions step: allow location, the prompt is granted, then Finish.
        tap(host, R.id.allow_button);
        EntrySteps.answerPrompt(host, true);
        assertEquals(host.getString(R.string.finish), EntrySteps.text(host, R.id.allow_button));
        tap(host, R.id.allow_button);

        assertTrue(App.getInstance().getPrefs().getLoggedIn());
        assertTrue(EntrySteps.next(host) instanceof MainActivity);
        User user = EntrySteps.me();
        assertEquals(id, user.getAppUserId());
        assertEquals("Zoe Zimmer @zoe zoe@example.com 2125550199",
                user.getDisplayName() + " @" + user.getHandle() + " " + user.getEmail() + " " + user.getPhone());
        // The upload finishes in the background, so this polls Parse for up to 10000 ms before
        // checking how the file name ends.
        TestSupport.waitUntil(() -> photoUrl(id) != null, 10000);
        assertTrue(photoUrl(id).endsWith("Image.jpeg"));
    }

    /** The file the Parse row for the user holds, uploaded by this run (not the cached look-up). */
    private String photoUrl(long id) {
        // Takes the first UserPhoto row whose app-user key is "AppUser" plus the id (for example
        // AppUser42 for id 42) and that was updated after started.
        try {
            ParseObject row = ParseQuery.getQuery("UserPhoto").whereEqualTo(ParseUtils.PARSE_APP_USER_KEY, "AppUser" + id)
                    .whereGreaterThan("updatedAt", started).getFirst();
            return row.getParseFile(ParseUtils.PARSE_PROFILE_IMAGE_FILE).getUrl();
        } catch (com.parse.ParseException e) {
            // getFirst throws ParseException when no row matches, and returning null here lets
            // waitUntil keep polling.
            return null;
        }
    }

    private static Bitmap photo() {
        // A magenta 64x64 ARGB bitmap is a small, valid picture to hand back as the camera result.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        return bitmap;
    }
}
