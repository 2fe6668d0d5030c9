/*
 * Checks LocationUtils' text and distance helpers and NewLocationManager.getLocationOnce under
 * Robolectric. The first test sets a German default locale, where formatted numbers could take a
 * decimal comma, and checks that point strings keep dots, put longitude before latitude and parse
 * back. The second checks mile distances and the conversion to feet. The third drives one-shot
 * fixes through LiveWorld's simulated position and clock: no permission, a new fix that is also
 * stored in prefs, and the 0,0 fallback when every provider is off.
 */
package com.brivovex.utils.location;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;

import com.brivovex.App;
import com.brivovex.TestSupport;
import com.brivovex.post_login.live_map.LiveWorld;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the live map and location posting rest on: GPXWKT points, distances, one-shot fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationRulesTest {

    @Test
    public void gpxwktIsLongitudeFirstInAnyLocale_andReadsBack() {
        // Saved so it can be put back once the formatting checks are done, keeping the German
        // default out of later tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.758);
        fix.setLongitude(-73.9855);
        fix.setAltitude(12.5);
        assertEquals("POINT (-73.9855 40.758 12.5)", LocationUtils.buildGpxwkt(fix));
        // A LatLng carries no altitude, so 0.0 is written in its place.
        assertEquals("POINT (-73.9855 40.758 0.0)", LocationUtils.buildGpxwkt(new LatLng(40.758, -73.9855)));
        // This overload takes latitude before longitude, yet the output still lists longitude
        // first, and a null altitude becomes 0.0.
        assertEquals("POINT (-73.9 40.7 0.0)", LocationUtils.buildGpxwkt("40.7", "-73.9", null));
        // A null Location gives DEFAULT_LOCATION rather than null, while the two-argument form
        // called with null and true returns null.
        assertEquals(LocationUtils.DEFAULT_LOCATION, LocationUtils.buildGpxwkt((Location) null));
        assertNull(LocationUtils.buildGpxwkt(null, true));
        Locale.setDefault(locale);

        // The parser accepts POINT with no space before the bracket; getLatLng drops the altitude,
        // which getLocation keeps at index 2.
        assertEquals(new LatLng(40.758, -73.9855), LocationUtils.getLatLng("POINT(-73.9855 40.758 12.5)"));
        assertEquals(12.5, LocationUtils.getLocation(LocationUtils.buildGpxwkt(fix))[2], 0);
        // A null string reads as 0,0 instead of failing.
        assertEquals(new LatLng(0, 0), LocationUtils.getLatLng(null));
    }

    @Test
    public void distancesInMiles_zeroAtTheSamePlace() {
        // One degree of latitude along a meridian is about 69.09 miles, so going from 40 to 41
        // degrees must come within 0.01 of that.
        assertEquals(69.09, LocationUtils.calculateDistance(new LatLng(40, -74), new LatLng(41, -74)), 0.01);
        assertEquals(0.0, LocationUtils.calculateDistance(new LatLng(40.7143, -74.006), new LatLng(40.7143, -74.006)), 0);
        // A null end point gives 0 rather than throwing.
        assertEquals(0.0, LocationUtils.calculateDistance(null, new LatLng(40, -74)), 0);
        // 0.5 mile times 5280 feet per mile is 2640.
        assertEquals(2640, LocationUtils.milesToFeet(0.5));
    }

    @Test
    public void oneShotFix_savedAsLastKnown_fallsBackToZeroAfterTheTimeout_orTellsOfNoPermission() {
        List<String> heard = new ArrayList<>();
        NewLocationManager.LocationUpdateListener listener = new NewLocationManager.LocationUpdateListener() {
            @Override
            public void onLocationUpdated(@NonNull Location location) {
                heard.add(location.getLatitude() + "," + location.getLongitude());
            }

            @Override
            public void onNoPermission() {
                heard.add("no permission");
            }
        };
        // This first call, made before any location setup, reports onNoPermission synchronously
        // and hears no fix.
        new NewLocationManager().getLocationOnce(null, 15000, listener);
        assertEquals("[no permission]", heard.toString());

        LiveWorld.fix(40.71, -74.01);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location is denied here, yet a fix still arrives, so getLocationOnce does not
        // depend on that permission alone.
        new NewLocationManager().getLocationOnce(null, 15000, listener);
        LiveWorld.fix(40.72, -74.02);
        TestSupport.idle(10);
        // Only 40.72,-74.02 is heard, not the 40.71 set before the request, so the call waits for
        // a new update instead of using the earlier position.
        assertEquals("[no permission, 40.72,-74.02]", heard.toString());
        // The delivered fix is also saved in prefs as its point string.
        assertEquals("POINT (-74.02 40.72 0.0)", App.getInstance().getPrefs().getLastKnownLocation());

        // no provider at all: after the timeout and one more second, a fix at 0,0 that is not kept
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both GPS and network off, no update can come, and only the timeout path is left.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        new NewLocationManager().getLocationOnce(null, 15000, listener);
        LiveWorld.advance(15000);
        // Still two entries when the 15000 ms timeout itself expires, so the fallback is not yet
        // due.
        assertEquals(2, heard.size());
        LiveWorld.advance(1000);
        assertEquals("[no permission, 40.72,-74.02, 0.0,0.0]", heard.toString());
        // The prefs still hold the earlier fix.
        assertEquals("POINT (-74.02 40.72 0.0)", App.getInstance().getPrefs().getLastKnownLocation());
    }
}
