/*
 * Sends the device's location to the server while a broadcast is active, either tied to a brivovex
 * through start and end requests or purely local. Fixes from a LocationTracker are posted as they
 * arrive, and a Handler timer reposts the latest known location whenever five minutes pass without
 * one, each post rescheduling that timer. startBroadcast begins tracking, stopBroadcast only tells
 * the server, and stopIntensiveBroadcast is what halts the timer and tracker. The current location
 * string and the time of the last accepted fix are shared between the tracker callback and the
 * timer.
 */
package com.brivovex.utils.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.brivovex.App;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.ApiClient;
import com.brivovex.api.client.listener_interfaces.ResultListener;
import com.brivovex.utils.Credentials;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

public class BroadcastLocationManager {

    private final static String TAG = "BroadcastLocation";
    /**
     * Sentinel for no brivovex: start and stop skip the server calls and only local tracking runs.
     */
    private static final int NO_BRIVOVEX_ID = -5891;
    /**
     * Five minutes (300,000 ms): the longest gap allowed between posts before the timer reposts.
     */
    private final long MAX_BROADCAST_DELAY = 5 * 60 * 1000;

    private Context mContext;
    private Handler mHandler;
    private Runnable mRunnable;
    private long brivoVexId;
    private ApiClient mApiClient;
    /**
     * Latest location as built by LocationUtils.buildGpxwkt; null until a fix arrives or the
     * stored last-known value is loaded.
     */
    private String gpxwktLocation;
    /**
     * Wall-clock time of the last accepted fix, used to drop fixes that arrive within 500 ms of
     * it.
     */
    private long locationLastUpdated = 0;

    private LocationTracker mLocationTracker;

    public BroadcastLocationManager(Context context, long brivoVexId) {
        mContext = context;
        this.brivoVexId = brivoVexId;
        mApiClient = new ApiClient();
        // The Handler binds to the looper of the constructing thread, so the timer runnable runs
        // there; the object must be built on a thread that has a looper.
        mHandler = new Handler();
        // Each timer tick posts the current location and rearms itself, giving a repeating
        // five-minute heartbeat until its callbacks are removed.
        mRunnable = () -> {
            sendBroadcast();
            runMaxDelay();
        };
    }

    public BroadcastLocationManager(Context context) {
        this(context, NO_BRIVOVEX_ID);
    }

    public void startBroadcast() {
        log("startBroadcast");
        // Without a brivovex no server call is made; the timer is armed before the tracker so
        // posts still run when location permission is missing.
        if (brivoVexId == NO_BRIVOVEX_ID) {
            runMaxDelay();
            runLocationTracker();
            log("Broadcast Started");

        } else {
            // With a brivovex, the timer and tracker start only after the server accepts the start
            // request; on failure nothing starts.
            mApiClient.makeRequest(
                    MBApi.getInstance().startBroadcast(
                            Credentials.getInstanse().getSessionID(),
                            brivoVexId
                    ),
                    RequestType.START_BROADCAST,
                    new ResultListener() {
                        @Override
                        public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
                            runMaxDelay();
                            runLocationTracker();
                            log("Broadcast Started");
                        }

                        @Override
                        public void onRequestFailed(RequestType requestType) {

                        }

                        @Override
                        public void onAllRequestsFinished() {

                        }
                    });
        }
    }

    /**
     * In both branches the timer and tracker keep running; stopIntensiveBroadcast must be called
     * to halt them.
     */
    public void stopBroadcast() {
        log("stopBroadcast");
        if (brivoVexId == NO_BRIVOVEX_ID) {
            log("Broadcast Stopped");

        } else {
            mApiClient.makeRequest(
                    MBApi.getInstance().endBroadcast(
                            Credentials.getInstanse().getSessionID(),
                            brivoVexId
                    ),
                    RequestType.END_BROADCAST,
                    new ResultListener() {
                        @Override
                        public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
                            log("Broadcast Stopped");
                        }

                        @Override
                        public void onRequestFailed(RequestType requestType) {

                        }

                        @Override
                        public void onAllRequestsFinished() {

                        }
                    });
        }
    }

    public void stopIntensiveBroadcast() {
        log("stopIntensiveBroadcast");
        mHandler.removeCallbacks(mRunnable);
        if (mLocationTracker != null) {
            mLocationTracker.stopListening();
        }
    }

    private void runMaxDelay() {
        // Removing first keeps a single pending runnable, so every post pushes the next heartbeat
        // a full five minutes later.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, MAX_BROADCAST_DELAY);
    }

    private void runLocationTracker() {
        // Either fine or coarse permission is enough; with neither, nothing is tracked and only
        // the timer posts stored locations.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // The tracker is created once and reused, so repeated starts only call startListening
            // again.
            if (mLocationTracker == null) {
                mLocationTracker = new LocationTracker(
                        App.getInstance().getApplicationContext(),
                        new TrackerSettings()
                                .setUseGPS(true)
                                .setUseNetwork(true)
                                .setUsePassive(false)
                                .setTimeBetweenUpdates(1000)
                                .setMetersBetweenUpdates(1)
                ) {
                    @Override
                    public void onLocationFound(@NonNull Location location) {
                        // Drops a fix when the last accepted one is under 500 ms old; e.g. last at
                        // 10,000 ms and a new one at 10,300 gives 10,000 > 9,800, so it is
                        // skipped.
                        if (locationLastUpdated > System.currentTimeMillis() - 500) {
                            log("Duplicate");
                            return;
                        }
                        locationLastUpdated = System.currentTimeMillis();
                        gpxwktLocation = LocationUtils.buildGpxwkt(location);
                        sendBroadcast();
                        // Rearm after the immediate post so the heartbeat counts from this fix.
                        runMaxDelay();
                    }

                    @Override
                    public void onTimeout() {
                    }
                };
            }
            mLocationTracker.startListening();
        }
    }

    private void sendBroadcast() {

        if (gpxwktLocation == null) {
            // With no fix yet, falls back to the location stored by an earlier successful post; if
            // there is none, nothing is sent.
            gpxwktLocation = App.getInstance().getPrefs().getLastKnownLocation();
            if (gpxwktLocation == null) return;
        }
        mApiClient.makeRequest(
                MBApi.getInstance().postLocation(
                        Credentials.getInstanse().getSessionID(),
                        gpxwktLocation
                ),
                RequestType.POST_LOCATION,
                new ResultListener() {
                    @Override
                    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
                        log("Location updated - " + gpxwktLocation);
                        // Only successful posts update the stored location used by that fallback.
                        App.getInstance().getPrefs().setLastKnownLocation(gpxwktLocation);
                    }

                    @Override
                    public void onRequestFailed(RequestType requestType) {

                    }

                    @Override
                    public void onAllRequestsFinished() {

                    }
                });
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }
}
