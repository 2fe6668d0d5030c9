/*
 * Started service that takes one location fix, posts it to the server, then stops. Each start
 * first schedules the next alarm through BackgroundLocationPostingHelper, so the cycle continues
 * whatever happens in this run. The missing-permission, offline, missing-credentials and request
 * success or failure paths each end in stopThisService, which releases the wake lock held for the
 * receiver's intent and stops the service.
 */
package com.brivovex.utils.location;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.brivovex.App;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.ApiClient;
import com.brivovex.api.client.listener_interfaces.ResultListener;
import com.brivovex.receivers.LocationBroadcastReceiver;
import com.brivovex.utils.Credentials;

public class LocationService extends Service {

    private static final String TAG = "BgLocationPostService";
    /**
     * Thirty seconds (30,000 ms) to wait for a single fix.
     */
    private static final int LOCATION_TIMEOUT = 30 * 1000;

    /**
     * Kept so stopThisService can hand the same intent to completeWakefulIntent from the
     * asynchronous callbacks.
     */
    private Intent theIntent;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; it runs only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        theIntent = intent;

        log("Service started");

        // plan next alarm
        BackgroundLocationPostingHelper.scheduleNextBroadcast(getApplicationContext());

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            log("Have no permission to get location. Finishing service without doing anything");
            stopThisService();
        } else {
            new NewLocationManager().getLocationOnce(this, LOCATION_TIMEOUT, new NewLocationManager.LocationUpdateListener() {
                @Override
                public void onLocationUpdated(@NonNull Location location) {
                    // Posting needs both connectivity and a credentials instance; otherwise the
                    // fix is discarded and the service stops.
                    if (App.getInstance().isOnline() && Credentials.getInstanse() != null) {
                        postLocation(location, theIntent);
                    } else {
                        stopThisService();
                    }
                }

                @Override
                public void onNoPermission() {
                    log("have no permission for location");
                    stopThisService();
                }
            });
        }
        // NOT_STICKY: if the system kills the service it is not restarted; the alarm already
        // scheduled starts the next run.
        return START_NOT_STICKY;
    }

    private void postLocation(final Location location, Intent intent) {
        log("postLocation - " + location.toString());
        // Guards the getSessionID call below; without credentials the service stops with nothing
        // posted.
        if (Credentials.getInstanse() == null) {
            stopThisService();
        } else {
            ApiClient client = new ApiClient();
            client.makeRequest(MBApi.getInstance().postLocation(
                    Credentials.getInstanse().getSessionID(),
                    LocationUtils.buildGpxwkt(location)
            ), RequestType.POST_LOCATION, new ResultListener() {
                @Override
                public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
                    log("Location updated - " + location.toString());
                    stopThisService();
                }

                @Override
                public void onRequestFailed(RequestType requestType) {
                    stopThisService();
                }

                @Override
                public void onAllRequestsFinished() {

                }
            });
        }
    }

    private void stopThisService() {
        // Release the wakeful intent before stopSelf; completeWakefulIntent lets the receiver's
        // wake lock go so the device can sleep until the next alarm.
        LocationBroadcastReceiver.completeWakefulIntent(theIntent);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("Destroying service");
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }
}
