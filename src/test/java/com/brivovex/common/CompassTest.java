/*
 * Drops a pin for the logged-in seeded user through MBApi, opens the live map tab, clicks the
 * pin's marker and follows it to CompassActivity. A compass heading and a GPS fix then set the
 * direction and distance shown, "Driving directions" starts a geo intent, and delete hands a
 * result back to MainActivity, after which the server must list no pins. A second test checks
 * LocationUtils.getCardinalDirection at its bounds.
 */
package com.brivovex.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.live_map.DropPinBody;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.live_map.map.MapFragment;
import com.brivovex.post_login.scavenger_hunt.HuntSupport;
import com.brivovex.utils.location.CardinalDirection;
import com.brivovex.utils.location.LocationUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The compass to Alice's dropped pin on the live map tells its direction and distance,
 * offers driving directions, and deletes the pin.
 */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    /**
     * 0.01 degree of latitude north of the pin at 40.75, -73.99: about 1.11 km, which is 3647 ft
     * or about 0.69 mile.
     */
    private static final double[] NORTH_OF_CAR = {40.76, -73.99};

    @Before
    public void setUp() {
        HuntSupport.reset();
    }

    @Test
    public void aliceFindsHerCarGetsDirectionsAndDeletesThePin() {
        String session = TestSupport.logIn(HuntSupport.ALICE).getSessionId();
        // The point is written longitude first, so the pin sits at latitude 40.75, longitude
        // -73.99, as the geo intent later shows.
        MBApi.getInstance().liveShareDropPin(new DropPinBody(session, "Car", "POINT (-73.99 40.75 0.0)", false)).toBlocking().first();
        MainActivity activity = HuntSupport.start(NORTH_OF_CAR);
        // Tab 1 opens the live map; the car marker appears only after the map loads pins, hence
        // the waitFor below.
        activity.getBottomTabView(1).performClick();
        TestSupport.idle(200);
        HuntSupport.waitFor(() -> car(HuntSupport.map(activity, MapFragment.class)) != null);
        HuntSupport.map(activity, MapFragment.class).performMarkerClick(car(HuntSupport.map(activity, MapFragment.class)));
        Intent open = HuntSupport.started(activity, CompassActivity.class);
        // The map click only records the compass intent, so TestSupport.start builds
        // CompassActivity from it.
        CompassActivity compass = (CompassActivity) TestSupport.start(open);

        // Facing east, about 0.69 miles north of the car: it lies to the south.
        HuntSupport.heading(90);
        HuntSupport.fix(NORTH_OF_CAR);
        // Though the heading is east, the label reads "S", so it names the bearing from the fix to
        // the pin, not a turn relative to the heading.
        assertEquals("S | 3647 FEET", ((TextView) compass.findViewById(R.id.distance_text)).getText().toString());

        HuntSupport.tap(compass, "Driving directions");
        // A geo URI at 0,0 whose q names the pin's coordinates, with six decimals, and its title
        // in brackets.
        assertEquals("geo:0.000000,0.000000?q=40.750000,-73.990000(Car)",
                HuntSupport.started(compass, null).getData().toString());

        compass.findViewById(R.id.delete_button).performClick();
        // Robolectric does not return activity results by itself, so the compass result is handed
        // to MainActivity before waiting for the server's pin list to empty.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(compass).getResultIntent());
        HuntSupport.waitFor(() -> MBApi.getInstance().liveMapShare(session).toBlocking().first().getItem().getUserPins().length == 0);
    }

    @Test
    public void directionsNameTheBearingAndNorthWrapsAround() {
        assertEquals(CardinalDirection.N, LocationUtils.getCardinalDirection(0));
        assertEquals("N", LocationUtils.getCardinalDirection(350).toString());
        // Exactly 22.5 already reads NE, while 350 and 360 both read N; a negative bearing gives
        // null instead of wrapping.
        assertEquals(CardinalDirection.NE, LocationUtils.getCardinalDirection(22.5));
        assertEquals(CardinalDirection.SW, LocationUtils.getCardinalDirection(247.4));
        assertEquals("N", LocationUtils.getCardinalDirection(360).toString());
        assertNull(LocationUtils.getCardinalDirection(-10));
    }

    /**
     * Returns the marker titled "Car", or null while the map has not added it yet, which waitFor
     * polls for.
     */
    private static Marker car(GoogleMap map) {
        for (Marker marker : map.getMarkers()) {
            if ("Car".equals(marker.getTitle())) return marker;
        }
        return null;
    }
}
