/*
 * A Robolectric test of the rewards list once all three stops are visited. Visits are stored in
 * the manager before launch, with the coffee stop also flagged earned. The test opens the list
 * from the hunt map's menu, then works through the coffee: marking it claimed, sharing it, and
 * opening the compass at its redemption spot. Finally it opens the draw and checks, through the
 * web service, that the user was registered.
 */
package com.brivovex.post_login.scavenger_hunt.reward;

import android.content.Intent;
import android.widget.ImageView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.scavenger_hunt.ContestRegister;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.scavenger_hunt.HuntSupport;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.brivovex.post_login.scavenger_hunt.compass.ScavengerHuntCompassActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.brivovex.post_login.scavenger_hunt.HuntSupport.BROADWAY_PLAZA;
import static com.brivovex.post_login.scavenger_hunt.HuntSupport.FATHER_DUFFY;
import static com.brivovex.post_login.scavenger_hunt.HuntSupport.RED_STEPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After visiting all three stops and winning at Red Steps, Alice's rewards list the coffee
 * and the grand prize draw; she marks the coffee claimed, shares it, navigates to where it is
 * redeemed, and opening the draw registers her in the contest.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Before
    public void setUp() {
        HuntSupport.reset();
    }

    @Test
    public void aliceClaimsSharesAndNavigatesToHerCoffeeAndEntersTheDraw() {
        LatLng coffeeStop = new LatLng(RED_STEPS[0], RED_STEPS[1]);
        // Only this stop has both flags set, so it is the one reward listed besides the draw.
        ScavengerHuntManager.getInstance().addCompleted(301, coffeeStop, true, true, false);
        ScavengerHuntManager.getInstance().addCompleted(301, new LatLng(BROADWAY_PLAZA[0], BROADWAY_PLAZA[1]), true, false, false);
        ScavengerHuntManager.getInstance().addCompleted(301, new LatLng(FATHER_DUFFY[0], FATHER_DUFFY[1]), true, false, false);
        MainActivity activity = HuntSupport.start(RED_STEPS);
        // 300 m north keeps Red Steps out of reach, so opening the hunt does not start a claim.
        HuntSupport.fix(RED_STEPS, 300);
        HuntSupport.openHunt(activity);

        shadowOf(activity).clickMenuItem(R.id.item_reward);
        HuntSupport.waitFor(() -> HuntSupport.shows(activity, "You are entered in the grand prize draw"));
        assertTrue(HuntSupport.shows(activity, "You visited 3 out of 3 stops"));

        HuntSupport.tap(activity, "Free coffee at the fountain cafe");
        assertTrue(HuntSupport.shows(activity, "Show this screen at the cafe counter"));
        HuntSupport.tap(activity, "Mark as claimed");
        assertTrue(HuntSupport.shows(activity, "Enjoy your coffee!"));
        // The claimed flag is written asynchronously, so it is polled.
        HuntSupport.waitFor(() -> ScavengerHuntManager.getInstance().getCompleted(301, coffeeStop).isClaimed());

        HuntSupport.tap(activity, "Share");
        // Passing null picks the last started intent with no component, the chooser. The share
        // intent itself rides inside it as EXTRA_INTENT.
        Intent share = HuntSupport.started(activity, null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I won a free coffee on the Campus Scavenger Hunt - ", share.getStringExtra(Intent.EXTRA_TEXT));

        HuntSupport.tap(activity, "Navigate to redemption location");
        ScavengerHuntCompassActivity compass = HuntSupport.next(activity, ScavengerHuntCompassActivity.class);
        // Two seconds of idling lets the compass load the redemption place before its texts are
        // checked.
        TestSupport.idle(2000);
        assertTrue(HuntSupport.shows(compass, "Redemption location"));
        assertTrue(HuntSupport.shows(compass, "Fountain cafe"));
        ImageView centre = compass.findViewById(R.id.compass_center_image);
        // The centre image shows the completed drawable when the compass leads to a redemption
        // spot.
        assertEquals(R.drawable.scavenger_hunt_completed, shadowOf(centre.getDrawable()).getCreatedFromResId());

        activity.onBackPressed();
        HuntSupport.tap(activity, "You are entered in the grand prize draw");
        HuntSupport.waitFor(() -> HuntSupport.shows(activity, "Winners are told by message"));
        // The idle lets the draw registration reach the server before a second user registers.
        TestSupport.idle(1000);
        ContestRegister bob = new ContestRegister();
        // A second user registers for contest 1 directly through the API. Its response reports the
        // entrant count after both registrations.
        bob.setSessionId(TestSupport.logIn("2125550102").getSessionId());
        bob.setContestId(1);
        Map<?, ?> entered = (Map<?, ?>) MBApi.getInstance().contestRegisterBrivoVexUser(bob).toBlocking().first();
        // A count of 2 means the first registration came from opening the draw. The value is
        // compared as a double, as the parsed map holds it.
        assertEquals(2.0, ((Map<?, ?>) entered.get("Item")).get("CountEntrants"));
    }
}
