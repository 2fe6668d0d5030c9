// Stand-in for Radius Networks' com.radiusnetworks.campaignkit.CampaignKitManager: place detection over LocationManager, no beacons.
package com.radiusnetworks.campaignkit;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.radiusnetworks.proximity.geofence.GooglePlayServicesException;

import java.util.HashSet;
import java.util.Set;

/**
 * Watches the device location once started. Entering a configured place reports the place and
 * then each campaign of that place to the notifier, on the main thread; leaving it reports an exit,
 * so the next entry reports again. The caller must hold a location permission.
 */
public class CampaignKitManager {

    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 10;

    private final LocationManager locationManager;
    private final Configuration configuration;
    private final Set<Place> inside = new HashSet<>();
    private CampaignKitNotifier notifier;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            checkPlaces(location);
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

    private CampaignKitManager(Context context, Configuration configuration) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.configuration = configuration;
    }

    /**
     * Each call returns a new manager for the given configuration.
     */
    public static CampaignKitManager getInstance(Context context, Configuration configuration) {
        return new CampaignKitManager(context.getApplicationContext(), configuration);
    }

    /**
     * Places are always watched through LocationManager here, so there is nothing to enable.
     */
    public void enableGeofences() throws GooglePlayServicesException {
    }

    public void setNotifier(CampaignKitNotifier notifier) {
        this.notifier = notifier;
    }

    public void start() {
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
        }
    }

    public void stop() {
        locationManager.removeUpdates(listener);
        inside.clear();
    }

    private void checkPlaces(Location location) {
        for (Place place : configuration.places) {
            if (place.contains(location)) {
                if (inside.add(place)) {
                    notifier.didDetectPlace(place, CampaignKitNotifier.CKEventType.ENTER);
                    for (Campaign campaign : configuration.campaigns) {
                        if (place.id.equals(campaign.getPlaceId())) {
                            notifier.didFindCampaign(campaign);
                        }
                    }
                }
            } else if (inside.remove(place)) {
                notifier.didDetectPlace(place, CampaignKitNotifier.CKEventType.EXIT);
            }
        }
    }
}
