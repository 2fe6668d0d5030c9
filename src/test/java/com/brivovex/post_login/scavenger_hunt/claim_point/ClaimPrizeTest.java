/*
 * Robolectric tests of the claim screen that opens when the phone reaches a stop. reachRedSteps
 * starts 200 m north of Red Steps, opens the hunt map, then moves the fix to 5 m. It pauses
 * MainActivity and creates the claim activity it started. assertBackRefused checks that back only
 * raises a refusal dialog while no box is picked. The first test picks a box and follows the prize
 * through to the redrawn map. The second opens and pops the rewards list over the claim first.
 */
package com.brivovex.post_login.scavenger_hunt.claim_point;

import android.app.Dialog;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brivovex.R;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.scavenger_hunt.HuntSupport;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.brivovex.post_login.scavenger_hunt.map.ScavengerHuntMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.brivovex.post_login.scavenger_hunt.HuntSupport.RED_STEPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reaching Red Steps on the hunt map opens the claim; back is refused until Alice picks
 * one of the three boxes; the winning box earns the stop's reward, listed among her rewards, and
 * the map then shows the stop once, as visited.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimPrizeTest {

    @Before
    public void setUp() {
        HuntSupport.reset();
    }

    @Test
    public void aliceReachesAStopTriesBackThenPicksTheWinningBox() {
        MainActivity activity = HuntSupport.start(RED_STEPS);
        ScavengerHuntClaimPointActivity claim = reachRedSteps(activity);
        // Back is refused before any box is chosen.
        assertBackRefused(claim);

        claim.findViewById(R.id.item1_image).performClick();
        HuntSupport.waitFor(() -> HuntSupport.shows(claim, "You won a free coffee!"));
        // The earned flag is saved asynchronously, so it is polled. The point string is RED_STEPS
        // with longitude first.
        HuntSupport.waitFor(() -> ScavengerHuntManager.getInstance().getCompleted(301, "POINT (-73.9855 40.758 0.0)").isEarned());
        HuntSupport.tap(claim, "View your prize");
        HuntSupport.waitFor(() -> HuntSupport.shows(claim, "Free coffee at the fountain cafe"));
        // The seed is fresh and only Red Steps was reached, so one of three stops counts.
        assertEquals(true, HuntSupport.shows(claim, "You visited 1 out of 3 stops"));

        GoogleMap map = HuntSupport.map(activity, ScavengerHuntMapFragment.class);
        // The current marker is kept so the redraw after resume can be recognised by a different
        // Red Steps marker object.
        Marker before = redSteps(map);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        HuntSupport.waitFor(() -> redSteps(map) != null && redSteps(map) != before);
        // The count staying at 3 shows the old pins were replaced, not added to.
        assertEquals(3, map.getMarkers().size());
    }

    /** The rewards list opened over the claim and closed again leaves back refused. */
    @Test
    public void backStaysRefusedAfterTheRewardsListCloses() {
        ScavengerHuntClaimPointActivity claim = reachRedSteps(HuntSupport.start(RED_STEPS));
        // The rewards menu item pushes the list as one back-stack entry. The back below pops it
        // instead of being refused.
        shadowOf(claim).clickMenuItem(R.id.item_reward);
        HuntSupport.waitFor(() -> claim.getSupportFragmentManager().getBackStackEntryCount() == 1);
        claim.onBackPressed();
        HuntSupport.waitFor(() -> claim.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertBackRefused(claim);
    }

    private static ScavengerHuntClaimPointActivity reachRedSteps(MainActivity activity) {
        // Opening the hunt 200 m away keeps the stop out of reach, so the claim starts only with
        // the move to 5 m.
        HuntSupport.fix(RED_STEPS, 200);
        HuntSupport.openHunt(activity);
        HuntSupport.fix(RED_STEPS, 5);
        // The host is paused, as the system does before another activity, before next() creates
        // the claim activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        ScavengerHuntClaimPointActivity claim = HuntSupport.next(activity, ScavengerHuntClaimPointActivity.class);
        HuntSupport.waitFor(() -> HuntSupport.shows(claim, "Stop 1: the fountain"));
        return claim;
    }

    private static void assertBackRefused(ScavengerHuntClaimPointActivity claim) {
        claim.onBackPressed();
        // onBackPressed shows a dialog rather than finishing, so its message is read from the
        // latest dialog.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Please select a prize first.", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertFalse(claim.isFinishing());
        // Dismissing the dialog keeps it from being mistaken for a later refusal.
        refused.dismiss();
    }

    private static Marker redSteps(GoogleMap map) {
        // The last marker titled Red Steps is returned, or null when none is on the map.
        Marker last = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getTitle().equals("Red Steps")) last = marker;
        }
        return last;
    }
}
