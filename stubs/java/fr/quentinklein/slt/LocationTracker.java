// Stand-in for Simple Location Tracker's fr.quentinklein.slt.LocationTracker, written over android.location.LocationManager.
package fr.quentinklein.slt;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the enabled providers the settings name. Fixes and timeouts arrive on the main
 * thread. The caller must hold a location permission.
 */
public abstract class LocationTracker {

    private final LocationManager locationManager;
    private final TrackerSettings settings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = this::onTimeout;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handler.removeCallbacks(timeoutRunnable);
            onLocationFound(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationTracker(Context context, TrackerSettings settings) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.settings = settings;
    }

    public abstract void onLocationFound(Location location);

    public abstract void onTimeout();

    public void startListening() {
        for (String provider : providers()) {
            locationManager.requestLocationUpdates(provider, settings.getTimeBetweenUpdates(),
                    settings.getMetersBetweenUpdates(), listener, Looper.getMainLooper());
        }
        handler.removeCallbacks(timeoutRunnable);
        if (settings.getTimeout() > 0) {
            handler.postDelayed(timeoutRunnable, settings.getTimeout());
        }
    }

    public void stopListening() {
        handler.removeCallbacks(timeoutRunnable);
        locationManager.removeUpdates(listener);
    }

    /**
     * Delivers the newest last known location of the chosen providers, if there is one.
     */
    public void quickFix() {
        Location best = null;
        for (String provider : providers()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            onLocationFound(best);
        }
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (settings.shouldUseGPS()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (settings.shouldUseNetwork()) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (settings.shouldUsePassive()) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
        }
        providers.retainAll(locationManager.getProviders(true));
        return providers;
    }
}
