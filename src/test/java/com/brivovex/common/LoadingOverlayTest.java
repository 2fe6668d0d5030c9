/*
 * Starts a request whose BrivoVexLoadingProgressListener is hosted on the launcher's first
 * activity, then builds the LoadingActivity that listener started, since Robolectric only records
 * started activities. In the first case the answer is delayed a second, so the overlay is shown
 * with its text and finishes once the request ends. In the second the network is off, the request
 * ends inside makeRequest, and an overlay created after that must finish at once.
 */
package com.brivovex.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.onboard.phone_verification.SendVerificationBody;
import com.brivovex.api.client.ApiClient;
import com.brivovex.api.client.dummy_listeners.DummyErrorListener;
import com.brivovex.api.client.dummy_listeners.DummyResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen loading overlay opened for a request closes when the request ends, even
 * when it ends before the overlay is created.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingOverlayTest {

    private static ActivityController<LoadingActivity> request(Activity host) {
        // The answer is held back a second, so the overlay is created before it arrives.
        new ApiClient().makeRequest(MBApi.getInstance().sendVerification(SendVerificationBody.newInstance("2125550155"))
                        .delay(1, TimeUnit.SECONDS),
                RequestType.SEND_VERIFICATION, new DummyResultListener(),
                new BrivoVexLoadingProgressListener(host, R.string.loading_community), new DummyErrorListener());
        // getNextStartedActivity removes the recorded intent, so each call takes the overlay its
        // own request started; the controller is returned unbuilt so the caller decides when it is
        // created.
        return Robolectric.buildActivity(LoadingActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theOverlayShowsWhileTheRequestRunsAndClosesWhenItEnds() {
        Activity host = TestSupport.launch(null);
        ActivityController<LoadingActivity> first = request(host).setup();
        assertEquals(host.getString(R.string.loading_community),
                ((TextView) first.get().findViewById(R.id.loading_text)).getText().toString());
        assertFalse(first.get().isFinishing());
        // The delayed answer must arrive within ten seconds and make the overlay finish itself.
        TestSupport.waitUntil(first.get()::isFinishing, 10000);
        // The first overlay is torn down before the offline request starts a second one.
        first.pause().stop().destroy();

        // Offline the request ends at once, before the started overlay is created.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Setup runs after makeRequest has already ended the offline request, so the overlay must
        // see at creation that its request is over.
        assertTrue(request(host).setup().get().isFinishing());
    }
}
