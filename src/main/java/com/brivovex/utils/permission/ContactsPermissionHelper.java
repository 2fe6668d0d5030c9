/*
 * Runs the READ_CONTACTS permission flow for a host screen. If the permission is already held,
 * requestPermissionIfNeeded reports success at once. Otherwise it opens an explanatory learn-flow
 * screen. The host must forward its activity result to handleOnActivityResult, which asks for the
 * runtime permission through the fragment. The host must then forward the permission result to
 * handleOnRequestPermissionsResult, which refreshes contacts and friends before reporting the
 * outcome through Callback.
 */
package com.brivovex.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.brivovex.R;
import com.brivovex.learnflow.PermissionLearnFlowActivity;
import com.brivovex.utils.contacts_helpers.ContactsManager;
import com.brivovex.utils.contacts_helpers.FriendsManager;
import com.brivovex.utils.event_bus.ContactsPermissionEvent;

import org.greenrobot.eventbus.EventBus;

public class ContactsPermissionHelper {

    public interface Callback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    /**
     * The two request codes let the handlers tell this helper's results apart from the host's
     * other results; calls with any other code are ignored.
     */
    private static final int LEARN_FLOW_REQUEST = 245;
    private static final int CONTACTS_PERMISSION_REQUEST = 345;

    private Activity activity;
    private Fragment fragment;
    private Callback callback;

    public ContactsPermissionHelper(Activity activity, Fragment fragment, Callback callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * The learn-flow screen is shown only when the permission is missing, so users who already
     * granted access skip it.
     */
    public void requestPermissionIfNeeded() {
        boolean isContactsPermGranted = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

        if (!isContactsPermGranted) {
            // The result of this screen comes back to the host with LEARN_FLOW_REQUEST and must
            // reach handleOnActivityResult for the flow to continue.
            PermissionLearnFlowActivity.startActivity(activity,
                    fragment,
                    LEARN_FLOW_REQUEST,
                    R.string.access_contacts,
                    R.string.access_contacts_learnflow,
                    R.drawable.ic_access_contacts);
        } else {
            callback.onPermissionGranted();
        }
    }

    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LEARN_FLOW_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The request is made through the fragment, so the system delivers the answer to
                // that fragment's onRequestPermissionsResult, which must call
                // handleOnRequestPermissionsResult.
                fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                        CONTACTS_PERMISSION_REQUEST);
            } else {
                // Any result other than RESULT_OK, including backing out of the screen, counts as
                // a denial, and no system prompt is shown.
                callback.onPermissionDenied();
            }
        }
    }

    public void handleOnRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        if (requestCode == CONTACTS_PERMISSION_REQUEST) {
            // An empty grantResults array, which arrives when the permission interaction is
            // interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ContactsManager.getInstance().updateContacts();
                FriendsManager friendsManager = new FriendsManager(FriendsManager.Purpose.CREATE_FLOW);
                // onPermissionGranted is deferred until the friends cross-reference calls back, so
                // the callback may fire later than this method returns.
                friendsManager.crossReferenceIfNeeded(() -> callback.onPermissionGranted());
            } else {
                callback.onPermissionDenied();
            }

            // The event is posted after both outcomes, so subscribers hear about the result
            // whether or not access was granted.
            EventBus.getDefault().post(new ContactsPermissionEvent());
        }
    }
}
