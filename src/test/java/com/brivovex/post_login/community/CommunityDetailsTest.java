/*
 * Opens community details under Robolectric and walks its sub-screens: the row labels, upcoming
 * events with leaving one, the sponsor list, and ad rows that start an intent or open a map. One
 * test joins two more communities, leaves one through the floating button's confirm, checks the
 * server roster and the list behind, then joins back from the prompt a non-member gets on opening
 * the messages. openFromMyCommunities is shared with the about and create tests.
 */
package com.brivovex.post_login.community;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.utils.Credentials;
import com.brivovex.post_login.me.messages.message_list.MessageFragment;
import com.brivovex.post_login.MainActivity;
import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;
import com.brivovex.post_login.community.community_details.RichAdMapDetailsFragment;
import com.brivovex.post_login.community.community_details.SponsorListFragment;
import com.brivovex.post_login.community.community_details.UpcomingEventsFragment;
import com.brivovex.post_login.community.community_list.CommunityListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A community's details with its rows, upcoming events, sponsors and ads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CommunityDetailsTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    /**
     * Goes through the My communities entry, picks the Created or Joined tab, taps the community
     * by its name and waits for its details screen.
     */
    public static CommunityDetailsFragment openFromMyCommunities(MainActivity activity, String tab, String name) {
        Screens.tap(activity, "My communities");
        CommunityListFragment list = Screens.waitFor(activity, CommunityListFragment.class);
        Screens.tap(list.getView(), tab);
        Screens.tap(list.getView(), name);
        return Screens.waitFor(activity, CommunityDetailsFragment.class);
    }

    @Test
    public void detailsWithUpcomingEventsSponsorsAndAds() {
        MainActivity activity = Screens.startOn("2125550102", "Me");  // Bob, a member
        CommunityDetailsFragment details = openFromMyCommunities(activity, "Joined", "Midtown Runners");
        // Matched by prefix, so any text after a row's label does not fail the lookup.
        for (String row : new String[]{"Community since", "Community messages", "Social feed", "Community info", "Club website"}) {
            assertNotNull(row, Screens.findStarting(details.getView(), row));
        }

        Screens.tap(details.getView(), "upcoming events");
        UpcomingEventsFragment upcoming = Screens.waitFor(activity, UpcomingEventsFragment.class);
        TestSupport.waitUntil(() -> Screens.find(upcoming.getView(), "Night Run") != null, 10000);
        assertNull(Screens.find(upcoming.getView(), "Morning Yoga"));  // over already
        Screens.tap(upcoming.getView(), "Joined");  // leaves the run
        // The button turning back to Join shows the leave took effect; the server's joined list is
        // then checked as well.
        TestSupport.waitUntil(() -> Screens.find(upcoming.getView(), "Join") != null, 10000);
        assertFalse(MBApi.getInstance().getJoinedEventsIds(Credentials.getInstanse().getSessionID()).toBlocking().first().getItem().contains(201L));
        activity.onBackPressed();

        Screens.tap(details.getView(), "Sponsor info");
        SponsorListFragment sponsors = Screens.waitFor(activity, SponsorListFragment.class);
        Screens.tap(sponsors.getView(), "Midtown Sports");
        // Sponsor rows and ad rows both start an activity whose data is the sponsor's link.
        assertEquals("https://example.com/midtown-sports", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onBackPressed();

        Screens.tap(details.getView(), "Midtown Sports: 20% off running shoes");
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/midtown-sports", ad.getDataString());
    }

    @Test
    public void leaveWithItsConfirmThenJoinFromTheMessagesPrompt() {
        MainActivity activity = Screens.startOn("Me");
        // Joining two communities first means another joined one is still listed after this one is
        // left.
        Screens.join(102);
        Screens.join(103);
        Screens.tap(activity, "My communities");
        CommunityListFragment list = Screens.waitFor(activity, CommunityListFragment.class);
        // Joined is reached by switching from Created, as a tap on the tab already shown is
        // ignored.
        Screens.tap(list.getView(), "Created");
        Screens.tap(list.getView(), "Joined");
        Screens.tap(list.getView(), "Hudson Foodies");
        CommunityDetailsFragment details = Screens.waitFor(activity, CommunityDetailsFragment.class);
        // Three members counts the signed-in user, joined just above.
        TestSupport.waitUntil(() -> Screens.find(details.getView(), "3 members") != null, 10000);

        // For a member the floating button leaves; for the owner it opens the edit wizard, as the
        // create tests show.
        View fab = details.getView().findViewById(R.id.fab);
        fab.performClick();
        Screens.answer(false);  // "Stay": still a member
        assertTrue(Screens.members(102).contains(1L));
        fab.performClick();
        Screens.answer(true);
        // One member fewer once accepted, and the server roster drops user 1.
        TestSupport.waitUntil(() -> Screens.find(details.getView(), "2 members") != null, 10000);
        assertFalse(Screens.members(102).contains(1L));
        // The list screen under details no longer shows the community left but keeps the other
        // joined one.
        assertNull(Screens.find(list.getView(), "Hudson Foodies"));
        assertNotNull(Screens.find(list.getView(), "Chess in the Park"));

        // A non-member asking for the messages is offered to join; joining opens the chat.
        Screens.tap(details.getView(), "Community messages");
        Screens.answer(true);
        Screens.waitFor(activity, MessageFragment.class);
        assertTrue(Screens.members(102).contains(1L));
    }

    @Test
    public void aRichContentAdOpensItsMapAtItsPoint() {
        MainActivity activity = Screens.startOn("Me");
        CommunityDetailsFragment details = openFromMyCommunities(activity, "Created", "Midtown Runners");
        // The ad is built from JSON through Gson in NativeAd's field names; only the action name
        // and its two detail keys are given.
        NativeAd ad = new Gson().fromJson("{\"AdActionName\": \"RichContentPoint\", \"AdDetails\": ["
                + "{\"AdKeyName\": \"RCLinkText\", \"AdKeyValue\": \"Water station\"},"
                + "{\"AdKeyName\": \"GPXWKT\", \"AdKeyValue\": \"POINT (-73.9849 40.7575 0.0)\"}]}", NativeAd.class);
        details.onNativeAdClick(ad);  // as a tap on its row does
        RichAdMapDetailsFragment adMap = Screens.waitFor(activity, RichAdMapDetailsFragment.class);
        // The map fragment and its map are private fields, read by reflection, and the map is
        // awaited because it is not there at once.
        Object mapFragment = ReflectionHelpers.getField(adMap, "baseMapFragment");
        TestSupport.waitUntil(() -> ReflectionHelpers.getField(mapFragment, "map") != null, 10000);
        GoogleMap map = ReflectionHelpers.getField(mapFragment, "map");
        // The WKT point lists longitude before latitude, so POINT (-73.9849 40.7575 0.0) gives a
        // marker at LatLng(40.7575, -73.9849), and the third value goes unused.
        assertEquals(new LatLng(40.7575, -73.9849), map.getMarkers().get(0).getPosition());
        // The link text detail becomes the map's toolbar title.
        assertEquals("Water station", ((Toolbar) adMap.getView().findViewById(R.id.toolbar)).getTitle());
    }
}
