/*
 * Polls the live-broadcast endpoint for one broadcast id and passes the invitees marked as friends
 * to a listener. startPolling stores the listener and schedules the first request 500 ms later.
 * While a listener is set, each response, success or failure, schedules the next request after a
 * random 20 to 29 seconds on mHandler. release clears the listener and any pending run, which ends
 * the chain.
 */
package com.brivovex.utils.location;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.location.Invitee;
import com.brivovex.api.api_models.location.LiveBroadcastResponse;
import com.brivovex.api.client.ApiClient;
import com.brivovex.api.client.listener_interfaces.ResultListener;
import com.brivovex.utils.Credentials;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PollingManager {

    private PollingListener mListener;

    private Random mRandom;

    private volatile boolean firstRequest = false;

    private ApiClient mApiClient = new ApiClient();

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * polls are posted there and construction needs a thread with a Looper.
     */
    private Handler mHandler = new Handler();

    private Runnable mRunnable;

    public interface PollingListener {
        void onUpdateReceived(List<Invitee> friends);
    }

    public PollingManager(long brivoVexId) {
        // The session id is read each time the runnable runs, not when it is built.
        mRunnable = () -> mApiClient.makeRequest(MBApi.getInstance().liveBroadcast(Credentials.getInstanse().getSessionID(), brivoVexId), RequestType.LIVE_BROADCAST, new ResultListener() {
            @Override
            public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
                if (mListener != null && requestType == RequestType.LIVE_BROADCAST) {
                    LiveBroadcastResponse liveBroadcastResponse = (LiveBroadcastResponse) response.getItem();
                    // A null response item or invitee list delivers nothing, but the next poll is
                    // still scheduled; a list with no friends delivers an empty list.
                    if (liveBroadcastResponse != null && liveBroadcastResponse.Invitees != null) {
                        List<Invitee> friends = new ArrayList<>();
                        for (Invitee invitee : liveBroadcastResponse.Invitees) {
                            if (invitee.isFriend()) {
                                friends.add(invitee);
                            }
                        }
                        if (mListener != null) {
                            mListener.onUpdateReceived(friends);
                        }
                    }
                    // The next poll is scheduled after each response, success or failure, while a
                    // listener is set.
                    startDelay();
                }
            }

            @Override
            public void onRequestFailed(RequestType requestType) {
                if (mListener != null && requestType == RequestType.LIVE_BROADCAST) {
                    startDelay();
                }
            }

            @Override
            public void onAllRequestsFinished() {

            }
        });
    }

    public void startPolling(@NonNull PollingListener listener) {
        mListener = listener;
        // Creating mRandom here is what allows startDelay to schedule; before the first
        // startPolling it does nothing.
        mRandom = new Random();
        firstRequest = true;
        startDelay();
    }

    private void startDelay() {
        if (mRandom != null) {
            // nextInt(10) gives 0 to 9, so the delay ranges from 20000 to 29000 ms; a draw of 7
            // gives 27000.
            long delay = (mRandom.nextInt(10) + 20) * 1000;
            // Only the first poll after startPolling uses the short 500 ms delay.
            if (firstRequest) {
                delay = 500;
                firstRequest = false;
            }

            mHandler.postDelayed(mRunnable, delay);
        }
    }

    public void release() {
        // This removes a pending run and clears the listener, so a request already in flight
        // neither delivers updates nor schedules another poll.
        mListener = null;
        mHandler.removeCallbacks(mRunnable);
    }
}
