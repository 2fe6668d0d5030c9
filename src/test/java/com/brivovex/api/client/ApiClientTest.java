/*
 * Sends real MBApi requests through ApiClient.makeRequest and logs every listener callback, in
 * order, as a string in one list, so each test checks the whole sequence with one assertEquals.
 * The expected lists show the progress listener's onAllRequestsFinished arriving before the result
 * listener's. The cases are a success, an app error from a wrong code, a result handler that
 * throws, and no network. Each uses its own phone number.
 */
package com.brivovex.api.client;

import android.content.Context;
import android.net.ConnectivityManager;

import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.onboard.phone_verification.SendVerificationBody;
import com.brivovex.api.api_models.onboard.phone_verification.VerifyPhoneBody;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.api.client.listener_interfaces.ResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request chain every presenter rests on: ApiClient with MBApi against the web service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * log.
     */
    private final List<String> calls = new ArrayList<>();

    private final ResultListener results = new ResultListener() {
        @Override
        public void onRequestSuccess(RequestType requestType, MBResponse<?> mbResponse) throws Throwable {
            calls.add("success " + mbResponse.getItem());
            // Only for UNSPECIFIED does the handler throw after logging; the throwing-handler test
            // uses that type to see the throwable reported through onExceptionError and the
            // request counted as failed.
            if (requestType == RequestType.UNSPECIFIED) throw new IllegalStateException("bad item");
        }

        @Override
        public void onRequestFailed(RequestType requestType) {
            calls.add("failed");
        }

        @Override
        public void onAllRequestsFinished() {
            calls.add("results done");
        }
    };

    private final ProgressListener progress = new ProgressListener() {
        @Override
        public void onRequestChainStarted() {
            calls.add("chain");
        }

        @Override
        public void onRequestStarted(RequestType requestType) {
            calls.add("started");
        }

        @Override
        public void onRequestFinished(RequestType requestType) {
            calls.add("finished");
        }

        @Override
        public void onAllRequestsFinished() {
            calls.add("all finished");
        }
    };

    private final ErrorListener errors = new ErrorListener() {
        @Override
        public void onAppError(RequestType requestType, String errorMsg) {
            // The logged text is the message the client hands over, which the app-error test
            // compares word for word.
            calls.add("app error " + errorMsg);
        }

        @Override
        public void onExceptionError(RequestType requestType, Throwable t) {
            calls.add("exception " + t.getMessage());
        }

        @Override
        public void onTimeoutError(RequestType requestType) {
            calls.add("timeout");
        }

        @Override
        public void onOfflineError(RequestType requestType) {
            calls.add("offline");
        }

        @Override
        public void onUnknownError(RequestType requestType) {
            calls.add("unknown");
        }
    };

    private void run(rx.Observable<?> request, RequestType type) {
        new ApiClient().makeRequest(request, type, results, progress, errors);
        // Polls the main looper until the progress listener reports the end, failing after ten
        // seconds.
        TestSupport.waitUntil(() -> calls.contains("all finished"), 10000);
    }

    @Test
    public void aSuccessfulRequestReachesTheResultListener() {
        run(MBApi.getInstance().sendVerification(SendVerificationBody.newInstance("2125550199")), RequestType.SEND_VERIFICATION);
        // The send-verification item prints as "true", so "success true" marks the result handler
        // running.
        assertEquals("[chain, started, success true, finished, all finished, results done]", calls.toString());
    }

    @Test
    public void anAppErrorReachesTheErrorListenerWithItsFriendlyMessage() {
        // A code is sent first, so the verification below is checked against a real code, which
        // "0000x" is expected not to match.
        MBApi.getInstance().sendVerification(SendVerificationBody.newInstance("2125550198")).toBlocking().first();
        run(MBApi.getInstance().verifyMobile(VerifyPhoneBody.newInstance("2125550198", "0000x")), RequestType.MOBILE_VERIFY_PHONE);
        assertEquals("[chain, started, app error That code doesn't match the one we sent. Please check it and try again., failed, finished, all finished, results done]",
                calls.toString());
    }

    @Test
    public void aThrowingResultHandlerCountsAsAFailedRequest() {
        // The same request as the success case, tagged UNSPECIFIED: after "success true" the
        // thrown "bad item" is reported, the request is marked failed, and the chain still
        // finishes.
        run(MBApi.getInstance().sendVerification(SendVerificationBody.newInstance("2125550197")), RequestType.UNSPECIFIED);
        assertEquals("[chain, started, success true, exception bad item, failed, finished, all finished, results done]", calls.toString());
    }

    @Test
    public void offlineTheRequestIsNotSentAndTheChainStillFinishes() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        new ApiClient().makeRequest(MBApi.getInstance().sendVerification(SendVerificationBody.newInstance("2125550196")),
                RequestType.SEND_VERIFICATION, results, progress, errors);
        // Asserted right after makeRequest with no looper run, so the offline path must call all
        // listeners synchronously.
        assertEquals("[chain, started, offline, failed, finished, all finished, results done]", calls.toString());
    }
}
