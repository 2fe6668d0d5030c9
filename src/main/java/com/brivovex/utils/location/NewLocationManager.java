/*
 * Wraps the location-tracker library in two modes. The two-argument constructor builds a
 * continuous tracker that startListening and stopListening drive, while getLocationOnce builds its
 * own short-lived tracker. Both modes require fine or coarse location permission; without it they
 * call onNoPermission and create no tracker. On the one-shot path, the listener is notified only
 * while notifiedOnce is false: a real fix cancels the pending fallback on the app's UI handler,
 * while a timeout schedules that fallback to deliver a 0,0 location one second later. Non-zero
 * one-shot fixes are also saved to preferences as the last known location.
 */
package com.brivovex.utils.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.brivovex.App;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

public class NewLocationManager {

    /**
     * Uses the same "POINT (lng lat z)" layout as LocationUtils, so getLocation reads it as
     * latitude 39.828127 and longitude -88.579404.
     */
    public final static String DEFAULT_LOCATION = "POINT (-88.579404 39.828127 0.0)";

    private static final String TAG = "NewLocationManager";

    private static final int DEFAULT_TIMEOUT = 5000;

    private static final int DEFAULT_TIME_BETWEEN_UPDATES = 2000;

    private static final float DEFAULT_METERS_BETWEEN_UPDATES = 1.0f;

    /**
     * Continuous tracker. It stays null after the no-argument constructor or when permission is
     * missing, which turns start and stop into no-ops.
     */
    private LocationTracker locationTracker;

    /**
     * Shared by the found callback and the fallback runnable, which may run on different threads;
     * whichever sets it first is the only one to notify the listener. It is reset at the start of
     * each getLocationOnce call.
     */
    private volatile boolean notifiedOnce = false;

    public NewLocationManager() {
    }

    public NewLocationManager(Context context, final LocationUpdateListener listener) {

        // A null context falls back to the application instance.
        if (context == null) {
            context = App.getInstance();
        }

        // Either permission is enough; only when both are missing is the listener told and no
        // tracker created.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.onNoPermission();
            }
        } else {
            locationTracker = new LocationTracker(context.getApplicationContext(), getTrackerSettings()) {
                @Override
                public void onLocationFound(@NonNull Location location) {
                    log("onLocationFound - " + location);
                    // Unlike the one-shot path, every fix is forwarded here and nothing is stored.
                    if (listener != null) {
                        listener.onLocationUpdated(location);
                        log("Update location - " + location);
                    }
                }

                @Override
                public void onTimeout() {
                    log("onTimeout() in location tracker");
                    quickFix();
                }
            };
        }
    }

    public void startListening() {
        if (locationTracker != null) {
            locationTracker.startListening();
        }
    }

    public void stopListening() {
        if (locationTracker != null) {
            locationTracker.stopListening();
        }
    }

    /**
     * Uses the caller's timeout in place of DEFAULT_TIMEOUT. The tracker created here is local and
     * separate from the field, so this manager's startListening and stopListening do not affect
     * it.
     */
    public synchronized void getLocationOnce(Context context, int timeout, final LocationUpdateListener listener) {

        log("getLocationOnce called");

        notifiedOnce = false;

        // Fallback posted after a timeout: it delivers a location at latitude and longitude 0.0
        // unless a real fix has already been delivered.
        final Runnable forceCallonLocationUpdated = () -> {
            if (listener != null && !notifiedOnce) {
                Log.e(TAG, "Does not have location - posting the default one");
                notifiedOnce = true;
                Location targetLocation = new Location("");
                targetLocation.setLatitude(0.0);
                targetLocation.setLongitude(0.0);
                listener.onLocationUpdated(targetLocation);
            }
        };

        TrackerSettings settings = new TrackerSettings()
                .setUseGPS(true)
                .setUseNetwork(true)
                .setUsePassive(false)
                .setTimeout(timeout)
                .setTimeBetweenUpdates(DEFAULT_TIME_BETWEEN_UPDATES)
                .setMetersBetweenUpdates(DEFAULT_METERS_BETWEEN_UPDATES);

        if (context == null) {
            context = App.getInstance();
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.onNoPermission();
            }
        } else {
            LocationTracker locationTracker = new LocationTracker(context.getApplicationContext(), settings) {
                @Override
                public void onLocationFound(@NonNull Location location) {
                    log("onLocationFound - " + location);
                    // Only the fallback runnable: the shared UI handler also holds other
                    // screens' callbacks (the bottom bar's re-enable, for one).
                    App.getInstance().getUiHandler().removeCallbacks(forceCallonLocationUpdated);
                    // Inside the anonymous subclass, this call resolves to the tracker's own
                    // stopListening, so it stops this one-shot tracker and not the manager's
                    // field.
                    stopListening();
                    // A fix with either coordinate exactly 0 is skipped, including a real one on
                    // the equator or prime meridian; the stored string uses the LocationUtils
                    // longitude-first order.
                    if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                        log("Setting last known location");
                        App.getInstance().getPrefs().setLastKnownLocation(LocationUtils.buildGpxwkt(location));
                    }
                    // Because the flag is checked and then set, a fallback that has already fired
                    // suppresses a late real fix, and the reverse also holds.
                    if (listener != null && !notifiedOnce) {
                        notifiedOnce = true;
                        listener.onLocationUpdated(location);
                        log("Update location - " + location);
                    }
                }

                @Override
                public void onTimeout() {
                    log("onTimeout() in location tracker");
                    quickFix();
                    stopListening();
                    // The one-second grace delay runs on the UI handler, and removeCallbacks in
                    // onLocationFound cancels it if a fix arrives first.
                    App.getInstance().getUiHandler().postDelayed(forceCallonLocationUpdated, 1000);
                }
            };
            locationTracker.startListening();
        }
    }

    /**
     * Settings for the continuous tracker: GPS and network on, passive off, DEFAULT_TIMEOUT, and
     * the shared update interval and distance.
     */
    private TrackerSettings getTrackerSettings() {
        TrackerSettings settings = new TrackerSettings()
                .setUseGPS(true)
                .setUseNetwork(true)
                .setUsePassive(false)
                .setTimeout(DEFAULT_TIMEOUT)
                .setTimeBetweenUpdates(DEFAULT_TIME_BETWEEN_UPDATES)
                .setMetersBetweenUpdates(DEFAULT_METERS_BETWEEN_UPDATES);

        return settings;
    }

    private void log(String message) {
        Log.d(TAG, message);
    }


    /**
     * onNoPermission is called synchronously from the constructor or from getLocationOnce, before
     * any tracker exists.
     */
    public interface LocationUpdateListener {
        void onLocationUpdated(@NonNull Location location);
        void onNoPermission();
    }
}
