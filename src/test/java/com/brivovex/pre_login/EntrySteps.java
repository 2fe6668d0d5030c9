package com.brivovex.pre_login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.profile.User;
import com.brivovex.utils.Credentials;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does on the entry screens: type, tap, answer a permission prompt, read an alert.
 */
public final class EntrySteps {

    private EntrySteps() {}

    /** The current step's view (the newest fragment in the host's container). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity host, int id) {
        Fragment step = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (T) step.getView().findViewById(id);
    }

    public static String text(Activity host, int id) {
        return EntrySteps.<TextView>view(host, id).getText().toString();
    }

    public static void type(Activity host, int id, String text) {
        TextView field = view(host, id);
        field.setText(text);
    }

    /** Taps the view, lets the requests reach the servers and runs animations and delayed steps. */
    public static void tap(Activity host, int id) {
        View v = view(host, id);
        assertTrue("tapped a disabled view", v.isEnabled());
        v.performClick();
        settle();
    }

    /** Runs the looper for about a second while the step's requests reach the local servers, with the clock moving on. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            TestSupport.idle(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The message of the dialog now showing, which is then closed. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog showing", dialog != null && dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        dialog.dismiss();
        ShadowDialog.reset();
        TestSupport.idle(10);
        return message.getText().toString();
    }

    /** Answers the permission prompt the activity (or one of its fragments) showed last. */
    public static void answerPrompt(Activity host, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // What the system's answer does first: the next prompt may then be shown.
        ReflectionHelpers.setField(Activity.class, host, "mHasCurrentPermissionsRequest", false);
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** The logged-in user as the web service holds it. */
    public static User me() {
        return MBApi.getInstance().getProfileInfo(Credentials.getInstanse().getSessionID()).toBlocking().first().getItem().getUser();
    }

    /** The activity the host started last, created and shown. */
    public static Activity next(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return TestSupport.start(intent);
    }
}
