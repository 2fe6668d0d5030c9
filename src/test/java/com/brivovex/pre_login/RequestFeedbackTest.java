/*
 * Robolectric tests of the feedback shown around network requests. In the first test, connectivity
 * is switched off through the ConnectivityManager shadow, and the phone step must show the offline
 * message, hide its progress bar and keep the send button; once connectivity is back, the same tap
 * must move on. In the second, two overlapping ApiClient requests share one
 * DefaultProgressListener and one DefaultErrorListener. The spinner must stay up until both have
 * ended, and each failure must show its own message.
 */
package com.brivovex.pre_login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.RequestType;
import com.brivovex.api.client.ApiClient;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyResultListener;
import com.brivovex.pre_login.mobile_login.phone_validation.PhoneValidationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import static com.brivovex.pre_login.EntrySteps.tap;
import static com.brivovex.pre_login.EntrySteps.type;
import static com.brivovex.pre_login.EntrySteps.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a person sees while a request runs and when it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFeedbackTest {

    @Before
    public void setUp() {
        // Runs before each test, so no server-side state from an earlier test is carried into the
        // next one.
        TestSupport.resetServer();
    }

    /**
     * Changes the state of the existing active NetworkInfo in place rather than removing it, so a
     * later call with true brings back the same network.
     */
    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(network).setConnectionStatus(on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void offlineThePhoneStepSaysSoAndComesBackForAnotherTry() {
        Activity landing = TestSupport.launch(null);
        landing.findViewById(R.id.mobile_phone_text).performClick();
        Activity host = EntrySteps.next(landing);
        type(host, R.id.phone_number_edit, "2125550166");

        // Connectivity is off before the tap, so the send takes the no-connection path: the dialog
        // must read error_offline and no progress may be left showing.
        online(false);
        tap(host, R.id.send_code_button);
        assertEquals(host.getString(R.string.error_offline), EntrySteps.dialogMessage());
        assertEquals(View.GONE, view(host, R.id.smooth_progress).getVisibility());
        // The send button must stay VISIBLE so that the second tap below can be made on the same
        // screen.
        assertEquals(View.VISIBLE, view(host, R.id.send_code_button).getVisibility());

        // Back online, the same tap must put PhoneValidationFragment in the container, which shows
        // the failed attempt left the step reusable.
        online(true);
        tap(host, R.id.send_code_button);
        assertTrue(((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof PhoneValidationFragment);
    }

    @Test
    public void theSpinnerWaitsForEveryRequestAndEachFailureHasItsMessage() {
        Activity landing = TestSupport.launch(null);
        // Drives ApiClient directly, without a screen flow, so both requests report to the same
        // spinner and error listener on the landing activity.
        ApiClient client = new ApiClient();
        DefaultProgressListener spinner = new DefaultProgressListener(landing);
        DefaultErrorListener errors = new DefaultErrorListener(landing);
        // The first request fails at once with a SocketTimeoutException.
        client.makeRequest(Observable.error(new SocketTimeoutException()), RequestType.SEND_VERIFICATION,
                new DummyResultListener(), spinner, errors);
        // The second request fails only after a 500 ms timer, so for that half second one request
        // has failed while the other is still running.
        client.makeRequest(Observable.timer(500, TimeUnit.MILLISECONDS).flatMap(t -> Observable.error(new ConnectException())),
                RequestType.MOBILE_VERIFY_PHONE, new DummyResultListener(), spinner, errors);
        // The first request has already failed here and the second is still running, so the latest
        // dialog is expected to be the progress one.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Waits up to 5000 ms for a different dialog to become the latest; the timeout error must
        // show while the progress dialog stays up for the request still running.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != progress, 5000);
        assertEquals(landing.getString(R.string.error_timeout), EntrySteps.dialogMessage());
        assertTrue(progress.isShowing());
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        // A ConnectException is reported with the generic something_went_wrong text, not
        // error_timeout.
        assertEquals(landing.getString(R.string.something_went_wrong), EntrySteps.dialogMessage());
        // With no request left running, the shared progress dialog must be gone.
        assertFalse(progress.isShowing());
    }
}
