/*
 * Robolectric tests of two permission flows. The first logs an existing phone user in and drives
 * the location step through a refused prompt, then a granted prompt with the GPS and network
 * providers off, then the providers on, ending in MainActivity. The second serves an empty
 * contacts provider and opens CreateCommunityActivity twice, checking that Skip brings no prompt
 * and Okay brings the READ_CONTACTS prompt and a loaded friends list. explanation builds the
 * PermissionLearnFlowActivity that was started for result, and returnTo hands its result back. The
 * static pending field carries the intent between them, so explanation must be called before each
 * returnTo.
 */
package com.brivovex.pre_login.mobile_login.app_permissions;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.learnflow.PermissionLearnFlowActivity;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.community.create_community.CreateCommunityActivity;
import com.brivovex.pre_login.EntrySteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.brivovex.pre_login.EntrySteps.tap;
import static com.brivovex.pre_login.EntrySteps.text;
import static com.brivovex.pre_login.EntrySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location permission step (permission, then location services) and the contacts
 * explanation screen before the contacts prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionStepsTest {

    /**
     * The fine and coarse location pair, in the exact order the prompt must request them.
     */
    private final String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    /**
     * Sets the GPS and network providers together, so location services count as either fully on
     * or fully off.
     */
    private static void locationServices(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    @Test
    public void anExistingPhoneUserAllowsLocationAndTurnsLocationOnToReachTheMainScreen() {
        Activity landing = TestSupport.launch(null);
        landing.findViewById(R.id.mobile_phone_text).performClick();
        Activity host = EntrySteps.next(landing);
        type(host, R.id.phone_number_edit, "2125550101");
        tap(host, R.id.send_code_button);
        type(host, R.id.verification_code_edit, TestSupport.verificationCode("2125550101"));
        tap(host, R.id.verify_button);

        // Alice has a handle, so the profile step is skipped. A refused prompt explains and stays.
        locationServices(false);
        tap(host, R.id.allow_button);
        // The prompt must list exactly these two location permissions, in this order.
        assertEquals(Arrays.asList(location), Arrays.asList(shadowOf(host).getLastRequestedPermission().requestedPermissions));
        EntrySteps.answerPrompt(host, false);
        assertEquals(host.getString(R.string.permissions_not_granted), EntrySteps.dialogMessage());
        assertFalse(EntrySteps.<android.widget.ImageView>view(host, R.id.location_image).isSelected());

        // Granted with location services off: asked to turn them on, and Finish keeps asking.
        tap(host, R.id.allow_button);
        EntrySteps.answerPrompt(host, true);
        assertEquals(host.getString(R.string.enable_location_message), EntrySteps.dialogMessage());
        assertEquals(host.getString(R.string.finish), text(host, R.id.allow_button));
        // Finish with the providers still off shows the same message again and leaves the host
        // open.
        tap(host, R.id.allow_button);
        assertEquals(host.getString(R.string.enable_location_message), EntrySteps.dialogMessage());
        assertFalse(host.isFinishing());

        // With the providers on, the same Finish tap logs the user in and opens MainActivity.
        locationServices(true);
        tap(host, R.id.allow_button);
        assertTrue(App.getInstance().getPrefs().getLoggedIn());
        assertTrue(EntrySteps.next(host) instanceof MainActivity);
    }

    /** The phone's contacts: none. */
    public static class NoContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns an empty cursor with the requested columns, or just _id when there is no
            // projection, so any contacts query gets zero rows rather than null.
            return new MatrixCursor(projection != null ? projection : new String[]{"_id"});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theContactsExplanationComesBeforeThePromptAndSkipExplains() {
        // Registers the empty provider under the contacts authority before any screen queries it.
        Robolectric.setupContentProvider(NoContacts.class, ContactsContract.AUTHORITY);
        // Logs the user in directly, so launch is expected to open MainActivity without going
        // through the entry steps.
        TestSupport.logIn("2125550101");
        assertTrue(TestSupport.launch(null) instanceof MainActivity);

        // Skip: no prompt, the not-granted explanation.
        Activity create = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), CreateCommunityActivity.class));
        // CreateCommunityActivity must first start the explanation screen for result, rather than
        // the contacts prompt.
        Activity learn = explanation(create);
        assertEquals(learn.getString(R.string.access_contacts), ((android.widget.TextView) learn.findViewById(R.id.title_text)).getText());
        learn.findViewById(R.id.skip_button).performClick();
        returnTo(create, learn);
        assertEquals(create.getString(R.string.permissions_not_granted), EntrySteps.dialogMessage());
        assertTrue(shadowOf(create).getLastRequestedPermission() == null);

        // Okay: the prompt, and once granted the friends list loads.
        create = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), CreateCommunityActivity.class));
        learn = explanation(create);
        learn.findViewById(R.id.okay_button).performClick();
        returnTo(create, learn);
        // After Okay, the first permission in the request must be READ_CONTACTS.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(create).getLastRequestedPermission().requestedPermissions[0]);
        EntrySteps.answerPrompt(create, true);
        RecyclerView friends = create.findViewById(R.id.friends_recycler);
        // The friends adapter is attached some time after the grant, so this polls for up to 10000
        // ms and then settles before reading the visible texts.
        TestSupport.waitUntil(() -> friends.getAdapter() != null, 10000);
        EntrySteps.settle();
        // The invite header must show a count of 2, even though this provider serves no contacts.
        assertTrue(TestSupport.visibleTexts(create).contains("Invite meetballers (2)"));
    }

    /**
     * Set by explanation and read by returnTo; it is static so both helpers can stay static.
     */
    private static ShadowActivity.IntentForResult pending;

    private static Activity explanation(Activity host) {
        // Takes the next for-result start from the host's shadow and checks that it targets
        // PermissionLearnFlowActivity.
        pending = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PermissionLearnFlowActivity.class.getName(), pending.intent.getComponent().getClassName());
        // Builds the explanation screen from that same intent and runs setup, so its buttons are
        // ready to click.
        return Robolectric.buildActivity(PermissionLearnFlowActivity.class, pending.intent).setup().get();
    }

    private static void returnTo(Activity host, Activity learn) {
        // The explanation screen must have finished itself after its button was clicked.
        assertTrue(learn.isFinishing());
        // Delivers the screen's result code and intent to the host against the original request
        // intent, the way the system does when an activity started for result returns.
        shadowOf(host).receiveResult(pending.intent, shadowOf(learn).getResultCode(), shadowOf(learn).getResultIntent());
        EntrySteps.settle();
    }
}
