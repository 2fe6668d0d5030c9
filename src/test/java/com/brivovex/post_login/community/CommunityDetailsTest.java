package com.brivovex.post_login.community;

import android.content.Intent;

import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;
import com.brivovex.post_login.community.community_details.SponsorListFragment;
import com.brivovex.post_login.community.community_details.UpcomingEventsFragment;
import com.brivovex.post_login.community.community_list.CommunityListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: a community's details with its rows, upcoming events, sponsors and ads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CommunityDetailsTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    static CommunityDetailsFragment openFromMyCommunities(MainActivity activity, String tab, String name) {
        Screens.tap(activity, "My communities");
        CommunityListFragment list = Screens.waitFor(activity, CommunityListFragment.class);
        Screens.tap(list.getView(), tab);
        Screens.tap(list.getView(), name);
        return Screens.waitFor(activity, CommunityDetailsFragment.class);
    }

    @Test
    public void detailsWithUpcomingEventsSponsorsAndAds() {
        MainActivity activity = Screens.startOn("Me");
        CommunityDetailsFragment details = openFromMyCommunities(activity, "Created", "Midtown Runners");
        Screens.tap(details.getView(), "upcoming events");
        TestSupport.idle(1000);
        System.out.println("TEXTS " + TestSupport.visibleTexts(activity));
    }
}
