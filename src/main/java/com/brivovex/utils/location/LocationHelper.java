/*
 * Reports whether location is on, meaning that the GPS or the network provider is enabled.
 */
package com.brivovex.utils.location;

import android.content.Context;
import android.location.LocationManager;

public class LocationHelper {

    private LocationHelper() {}

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        // An IllegalArgumentException leaves the remaining flags false; if the GPS check throws,
        // the network check is skipped too.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return gps_enabled || network_enabled;
    }
}
