/*
 * Drives the app under Robolectric as the creator of community 101, opening it from My communities
 * and then its about screen, and checks the description, the website intent, the member list and
 * deletion. Delete is tried twice in one run: a declined confirm keeps the community in the user's
 * list from the web service, and an accepted one returns to the community list without it. A
 * second test removes the community through the API first, so the screen's own delete is refused
 * and the about screen must stay on top.
 */
package com.brivovex.post_login.community;

import android.content.Intent;

import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.common.invitees.InviteesListFragment;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.community.community_about.CommunityAboutFragment;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;
import com.brivovex.post_login.community.community_list.CommunityListFragment;
import com.brivovex.utils.Credentials;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A community's about screen (description, website, members) and its owner deleting it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CommunityAboutTest {

    @Before
    public void setUp() {
        // aRefusedDeleteKeepsTheScreen deletes 101 on the server, so each test needs the data
        // restored before it runs.
        TestSupport.resetServer();
    }

    private static CommunityAboutFragment openAbout(MainActivity activity) {
        CommunityDetailsFragment details = CommunityDetailsTest.openFromMyCommunities(activity, "Created", "Midtown Runners");
        // The website row is awaited first, so the details are filled in before the info row is
        // looked for.
        TestSupport.waitUntil(() -> Screens.find(details.getView(), "Club website") != null, 10000);
        Screens.tap(details.getView(), "Community info");
        return Screens.waitFor(activity, CommunityAboutFragment.class);
    }

    @Test
    public void aboutWithWebsiteAndMembersThenTheOwnerDeletes() {
        MainActivity activity = Screens.startOn("Me");
        CommunityAboutFragment about = openAbout(activity);
        assertNotNull(Screens.find(about.getView(), "Evening runs through Midtown, all paces welcome."));

        Screens.tap(about.getView(), "Website");
        // Robolectric records the started intent instead of opening anything; its data must be the
        // community's site.
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/midtown-runners", site.getDataString());

        Screens.pass(2000);  // members show after a short delay
        // A member's name on the about screen opens the full member list.
        Screens.tap(about.getView(), "Bob Brown");
        InviteesListFragment members = Screens.waitFor(activity, InviteesListFragment.class);
        assertNotNull(Screens.find(members.getView(), "Alice Adams"));
        activity.onBackPressed();

        Screens.tap(about.getView(), "Delete community");
        Screens.answer(false);  // "No": kept
        assertTrue(Screens.myCommunities().contains(101L));
        Screens.tap(about.getView(), "Delete community");
        Screens.answer(true);
        CommunityListFragment list = Screens.waitFor(activity, CommunityListFragment.class);
        // Both the web service and the shown list are polled with a time limit rather than checked
        // once.
        TestSupport.waitUntil(() -> !Screens.myCommunities().contains(101L), 10000);
        TestSupport.waitUntil(() -> Screens.find(list.getView(), "Midtown Runners") == null, 10000);
    }

    /** A delete the web service refuses, the community being gone already, leaves the screen open. */
    @Test
    public void aRefusedDeleteKeepsTheScreen() {
        MainActivity activity = Screens.startOn("Me");
        CommunityAboutFragment about = openAbout(activity);
        // Deleted behind the screen's back, so the later delete tap gets a refusal.
        MBApi.getInstance().deleteCommunity(101, Credentials.getInstanse().getSessionID()).toBlocking().first();
        Screens.tap(about.getView(), "Delete community");
        Screens.answer(true);
        Screens.pass(2000);
        assertSame(about, Screens.top(activity));
    }
}
