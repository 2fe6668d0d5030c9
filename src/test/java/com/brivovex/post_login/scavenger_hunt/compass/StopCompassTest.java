/*
 * A Robolectric test of the compass screen started from a hunt-map pin. The phone stays 100 m
 * north of Broadway Plaza until the pin click starts ScavengerHuntCompassActivity. Compass
 * headings and fixes then drive its distance text and claim threshold. Fixes at 16 m and 14 m
 * bracket the distance at which the stop is recorded visited and the claim for sub-venue 312 is
 * started.
 */
package com.brivovex.post_login.scavenger_hunt.compass;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brivovex.R;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.scavenger_hunt.HuntSupport;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.brivovex.post_login.scavenger_hunt.claim_point.ScavengerHuntClaimPointActivity;
import com.brivovex.post_login.scavenger_hunt.map.ScavengerHuntMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivovex.post_login.scavenger_hunt.HuntSupport.BROADWAY_PLAZA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * From a pin on the hunt map, the compass leads Alice to Broadway Plaza; the stop is claimed
 * only once she is within about 15 m, and the claim opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StopCompassTest {

    @Before
    public void setUp() {
        HuntSupport.reset();
    }

    @Test
    public void aliceFollowsTheCompassAndTheStopOpensItsClaimWithin15Metres() {
        MainActivity activity = HuntSupport.start(BROADWAY_PLAZA);
        // 100 m north keeps the stop out of reach while the hunt opens.
        HuntSupport.fix(BROADWAY_PLAZA, 100);
        HuntSupport.openHunt(activity);
        GoogleMap map = HuntSupport.map(activity, ScavengerHuntMapFragment.class);
        for (Marker pin : map.getMarkers()) {
            if (pin.getTitle().equals("Broadway Plaza")) map.performMarkerClick(pin);
        }
        // The host is paused before next() creates the compass activity it started.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        ScavengerHuntCompassActivity compass = HuntSupport.next(activity, ScavengerHuntCompassActivity.class);
        TextView distance = compass.findViewById(R.id.distance_text);

        // Facing east, 100 m north of the stop: it lies to the south.
        HuntSupport.heading(90);
        // The heading is sent before this fix, so the text this fix produces reflects it.
        HuntSupport.fix(BROADWAY_PLAZA, 100);
        assertEquals("S | 327 FEET", distance.getText().toString());

        LatLng stop = new LatLng(BROADWAY_PLAZA[0], BROADWAY_PLAZA[1]);
        // At 16 m the compass stays open and no record exists for the stop: null, not an unvisited
        // record.
        HuntSupport.fix(BROADWAY_PLAZA, 16);
        assertFalse(compass.isFinishing());
        assertNull(ScavengerHuntManager.getInstance().getCompleted(301, stop));

        // At 14 m the stop is stored as visited, the compass finishes, and the claim intent is
        // started.
        HuntSupport.fix(BROADWAY_PLAZA, 14);
        assertTrue(compass.isFinishing());
        assertTrue(ScavengerHuntManager.getInstance().getCompleted(301, stop).isVisited());
        Intent claim = HuntSupport.started(activity, ScavengerHuntClaimPointActivity.class);
        // The default of 0 makes a missing extra fail rather than pass.
        assertEquals(312, claim.getLongExtra("SUB_VENUE_ID", 0));
    }
}
