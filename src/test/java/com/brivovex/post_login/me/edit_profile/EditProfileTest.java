/*
 * Robolectric test of the Me tab's profile editor. The test opens the editor for a seeded user and
 * connects Facebook. It then answers the contacts permission prompt by hand and saves twice, once
 * with an invalid email and once with valid fields. Each outcome is checked on screen and against
 * the profile the server returns for the app's own session.
 */
package com.brivovex.post_login.me.edit_profile;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.EditText;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.profile.User;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.me.MeScreens;
import com.brivovex.post_login.me.home.MeFragment;
import com.brivovex.utils.Credentials;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit the profile (an invalid email is refused, then fixed), connect Facebook and the
 * phone's contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Before
    public void setUp() {
        // Every test starts from the server's seeded data.
        TestSupport.resetServer();
    }

    /** The app's singletons outlive the test: leave the next test a new process's. */
    @After
    public void tearDown() {
        MeScreens.newProcess();
    }

    @Test
    public void aliceConnectsFacebookAndContactsThenSavesNameEmailAndBio() {
        MainActivity activity = MeScreens.openMe("2125550101");
        MeScreens.tap(MeScreens.waitFor(activity, MeFragment.class), R.id.edit_fab);
        EditProfileFragment edit = MeScreens.waitFor(activity, EditProfileFragment.class);
        // The email field's hint shows the stored email.
        assertEquals("alice@example.com", MeScreens.<EditText>view(edit, R.id.email_edit).getHint().toString());

        MeScreens.tap(edit, R.id.connect_facebook_button);
        Button facebook = MeScreens.view(edit, R.id.connect_facebook_button);
        // The button turns disabled once the connection is made; the server then stores the
        // Facebook id too.
        TestSupport.waitUntil(() -> !facebook.isEnabled(), 10000);
        assertEquals(activity.getString(R.string.connected_facebook), facebook.getText().toString());
        assertTrue(App.getInstance().getPrefs().isFacebookConnected());
        assertEquals("10001", profile().getFacebookId());

        MeScreens.tap(edit, R.id.connect_contacts_button);
        // Robolectric only records the permission request, so the test grants it and delivers the
        // result to the activity itself.
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, prompt.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Button contacts = MeScreens.view(edit, R.id.connect_contacts_button);
        // The button is checked with no idle, right after the permission result is delivered.
        assertFalse(contacts.isEnabled());
        assertEquals(activity.getString(R.string.connected_contacts), contacts.getText().toString());

        // An invalid email is refused with a dialog and nothing is sent.
        MeScreens.<EditText>view(edit, R.id.full_name_edit).setText("Alice Archer");
        MeScreens.<EditText>view(edit, R.id.email_edit).setText("alice.archer@");
        save(activity);
        // A refused save shows the invalid-data dialog, and the server still holds the old name.
        assertEquals(activity.getString(R.string.invalid_data), ((android.widget.TextView) MeScreens.dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("Alice Adams", profile().getDisplayName());

        MeScreens.<EditText>view(edit, R.id.email_edit).setText("alice.archer@example.com");
        MeScreens.<EditText>view(edit, R.id.bio_edit).setText("Sunrise runner.");
        save(activity);
        MeScreens.waitFor(activity, MeFragment.class);
        User saved = profile();
        // Handle and phone must survive the save unchanged.
        assertEquals("Alice Archer alice.archer@example.com Sunrise runner. alice 2125550101",
                saved.getDisplayName() + " " + saved.getEmail() + " " + saved.getBio() + " " + saved.getHandle() + " " + saved.getPhone());
        assertTrue(TestSupport.visibleTexts(activity).containsAll(java.util.Arrays.asList("Alice Archer", "Sunrise runner.", "@alice")));
    }

    /**
     * Taps the toolbar's save item, then idles 500 ms for the request and any dialog.
     */
    private static void save(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.item_save);
        TestSupport.idle(500);
    }

    /**
     * Fetches the profile with the session the app itself logged in with.
     */
    private static User profile() {
        return MBApi.getInstance().getProfileInfo(Credentials.getInstanse().getSessionID()).toBlocking().first().getItem().getUser();
    }
}
