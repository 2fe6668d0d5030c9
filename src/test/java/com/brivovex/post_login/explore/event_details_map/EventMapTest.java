/*
 * Checks the event map of event 201, its sub-venue list and a venue details map. setUp resets the
 * server, then a user going to the event starts a broadcast and posts a position, so the event map
 * has a friend to show. That session is kept for broadcasting. openNightRunMap opens the event
 * from the home feed, taps View map and waits for the child map fragment tagged MAP_FRAGMENT_TAG.
 * The map helper reads that fragment's private map field by reflection; titles and marker inspect
 * its markers, and broadcasting asks the web service who is live at the event.
 */
package com.brivovex.post_login.explore.event_details_map;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.location.Invitee;
import com.brivovex.common.CompassActivity;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.explore.event_details_map.sub_venue_list.SubVenueListFragment;
import com.brivovex.post_login.explore.venue_details.VenueDetailsFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.brivovex.post_login.ExploreTestSupport.*;
import static com.brivovex.post_login.MainNavigationItemType.DISCOVER;
import static com.brivovex.post_login.MainNavigationItemType.HOME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 13 and 14: the event map (friends' positions, sub-venue markers, own location broadcast,
 * map type), the sub-venue list by type, and the venue details map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class EventMapTest {

    /**
     * Session of the broadcasting user from setUp; broadcasting uses it to query the live
     * broadcast of event 201.
     */
    private String alice;

    @Before
    public void setUp() {
        TestSupport.resetServer();
        // Alice, going to the Night Run, broadcasts her position there.
        alice = TestSupport.logIn("2125550101").getSessionId();
        // The broadcast is started before the location is posted. Each call blocks on its first
        // result, so both are stored before any screen opens.
        MBApi.getInstance().startBroadcast(alice, 201).toBlocking().first();
        // WKT order is longitude, then latitude, then altitude.
        MBApi.getInstance().postLocation(alice, "POINT (-73.9860 40.7590 0.0)").toBlocking().first();
    }

    @Test
    public void theEventMapShowsFriendsAndSubVenuesAndBroadcastsOwnLocation() {
        MainActivity activity = openNightRunMap("2125550102");
        // The map is fetched before time advances, so the same GoogleMap instance is checked once
        // markers load.
        GoogleMap map = map(top(activity, HOME));
        advance(600);
        TestSupport.waitUntil(() -> titles(map).contains("alice"), 10000);
        // The event map opens as a hybrid map; the menu later switches it to normal.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());

        // Bob is going: his own position is broadcast to the event.
        giveFix(40.7575, -73.9850);
        // Once a fix is given, the web service must list this user's handle as broadcasting,
        // polled for up to 10 seconds.
        TestSupport.waitUntil(() -> broadcasting().contains("bob"), 10000);

        tap(activity, "Hunt stop");
        // Tapping the Hunt stop filter adds sub-venue markers; the wait moves time on until the
        // last named one appears.
        waitAdvancing(() -> titles(map).contains("Father Duffy Square"));
        // The new markers join the event, the friend and the earlier venues instead of replacing
        // them.
        assertTrue(titles(map).containsAll(Arrays.asList("Night Run", "alice", "Red Steps", "Broadway Plaza")));
        // A sub-venue marker opens CompassActivity with the venue's name in TITLE.
        map.performMarkerClick(marker(map, "Red Steps"));
        Intent compass = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompassActivity.class.getName(), compass.getComponent().getClassName());
        assertEquals("Red Steps", compass.getStringExtra(CompassActivity.TITLE));

        View screen = top(activity, HOME).getView();
        // Each menu choice needs the floating button first to open the menu. map_button switches
        // to a normal map, and venues_button opens the sub-venue list.
        tap(screen.findViewById(R.id.fab));
        tap(screen.findViewById(R.id.map_button));
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        tap(screen.findViewById(R.id.fab));
        tap(screen.findViewById(R.id.venues_button));
        assertTrue(top(activity, HOME) instanceof SubVenueListFragment);
        waitForText(activity, "Broadway Plaza");
    }

    @Test
    public void subVenuesByTypeWithDistancesAndAVenueMap() {
        // A different user opens Open Chess from the home feed and goes straight to its points of
        // interest.
        MainActivity activity = start("2125550104");
        waitForText(activity, "Chess in the Park");
        tap(activity, "Events");
        tap(row(activity, "Open Chess"));
        tap(activity, "Points of interest");
        assertTrue(top(activity, HOME) instanceof SubVenueListFragment);
        waitForText(activity, "Reading Room");
        waitForText(activity, "Public Restrooms");
        // Times Square to the grill is about a third of a mile: told in feet.
        TextView distance = (TextView) ((View) find(activity.getWindow().getDecorView(), "Bryant Park Grill").getParent())
                .findViewById(R.id.subtitle_text);
        // The pattern accepts 1600 to 1999 followed by " ft.", e.g. 1760 ft.; the actual text is
        // passed as the failure message.
        assertTrue(distance.getText().toString(), distance.getText().toString().matches("1[6-9]\\d\\d ft\\."));

        // Filtering by Food hides other types, so the reading room row can no longer be found.
        tap(activity, "Food");
        TestSupport.idle(100);
        assertEquals(null, find(activity.getWindow().getDecorView(), "Reading Room"));
        tap(activity, "Bryant Park Grill");
        assertTrue(top(activity, HOME) instanceof VenueDetailsFragment);
        Fragment venue = top(activity, HOME);
        TestSupport.idle(200);
        GoogleMap map = map(venue);
        // A venue details map carries only that venue's marker.
        assertEquals(Collections.singletonList("Bryant Park Grill"), titles(map));
        tap(venue.getView().findViewById(R.id.fab));
        tap(venue.getView().findViewById(R.id.map_button));
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        // This button moves the camera until its target latitude is 40.7533, within 1e-4.
        tap(venue.getView().findViewById(R.id.brivovex_button));
        assertEquals(40.7533, map.getCameraPosition().target.latitude, 1e-4);
    }

    @Test
    public void leavingOrJoiningOnAnotherTabStopsOrStartsTheOpenMapsBroadcast() {
        // The map screen stays open on HOME while the same event is opened again from Discover.
        // The broadcast therefore has to follow joins made on another tab.
        MainActivity activity = openNightRunMap("2125550102");
        giveFix(40.7575, -73.9850);
        TestSupport.waitUntil(() -> broadcasting().contains("bob"), 10000);

        tapTab(activity, DISCOVER);
        tap(activity, "Events");
        EditText search = (EditText) activity.findViewById(R.id.search_edit);
        search.setText("Night");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(row(activity, "Night Run"));
        TestSupport.idle(1500);
        // Leaving from the Discover details stops this user's broadcast, and joining again
        // restarts it.
        tap(top(activity, DISCOVER).getView().findViewById(R.id.fab));
        TestSupport.waitUntil(() -> !broadcasting().contains("bob"), 10000);
        tap(top(activity, DISCOVER).getView().findViewById(R.id.fab));
        TestSupport.waitUntil(() -> broadcasting().contains("bob"), 10000);
    }

    private MainActivity openNightRunMap(String phone) {
        MainActivity activity = start(phone);
        waitForText(activity, "Midtown Runners");
        tap(activity, "Events");
        tap(row(activity, "Night Run"));
        tap(activity, "View map");
        assertTrue(top(activity, HOME) instanceof EventDetailsMapFragment);
        // The map fragment is added as a child after the screen opens, so its tag is polled before
        // any helper reads it.
        TestSupport.waitUntil(() -> top(activity, HOME).getChildFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG") != null, 10000);
        TestSupport.idle(200);
        return activity;
    }

    /** The handles the web service shows as broadcasting their position at the Night Run. */
    private List<String> broadcasting() {
        List<String> handles = new ArrayList<>();
        // Takes the first emission of the live broadcast for event 201 and collects each invitee's
        // handle.
        for (Invitee i : MBApi.getInstance().liveBroadcast(alice, 201).toBlocking().first().getItem().Invitees) {
            handles.add(i.getHandle());
        }
        return handles;
    }

    private static GoogleMap map(Fragment screen) {
        Fragment mapFragment = screen.getChildFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG");
        // The GoogleMap is taken from the fragment's private field named map through
        // ReflectionHelpers.
        return ReflectionHelpers.getField(mapFragment, "map");
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        // Titles come in the order getMarkers returns them.
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        return titles;
    }

    private static Marker marker(GoogleMap map, String title) {
        // Matches the whole title; when nothing matches, an AssertionError names the title.
        for (Marker m : map.getMarkers()) if (title.equals(m.getTitle())) return m;
        throw new AssertionError("no marker " + title);
    }
}
