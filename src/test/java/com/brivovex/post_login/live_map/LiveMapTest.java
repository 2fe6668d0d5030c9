/*
 * Checks the live map tab: friends' markers and pins, the compass for a marker, dropping a pin,
 * opening a friend's place from a push, and the map menu with polling. Each test builds its data
 * with LiveWorld.build and then calls openLiveMap. openLiveMap sets a fix, launches MainActivity,
 * optionally with a push intent, and opens the tab when there is no push. It then finds
 * LiveMapFragment under the LIVE_MAP root and waits for the expected marker count. The activity
 * and map fields are shared by the helpers and reassigned on every open, and started drains
 * launched intents until it finds the wanted class.
 */
package com.brivovex.post_login.live_map;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.live_map.UserPin;
import com.brivovex.common.CompassActivity;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.live_map.drop_pin.DropPinActivity;
import com.brivovex.post_login.live_map.live_friends.LiveFriendsListFragment;
import com.brivovex.post_login.live_map.map.LiveMapFragment;
import com.brivovex.utils.location.LocationUtils;
import com.brivovex.utils.push.PushHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 31 to 33: the live map with friends and pins, dropping a pin, a shared location from a push.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMapTest {

    /**
     * Set by openLiveMap; started reads the activities this one launched.
     */
    private MainActivity activity;
    /**
     * Filled by the getMapAsync callback and reset to null before each open, so the wait sees the
     * new map and not the previous one.
     */
    private GoogleMap map;

    /** Opens the live map tab the way a person does and waits for the map and its markers. */
    private LiveMapFragment openLiveMap(Intent push, int markers) {
        // The fix is set before launch; the current-location check later expects the camera at
        // 40.757, -73.986.
        LiveWorld.fix(40.757, -73.986);
        map = null;
        activity = (MainActivity) TestSupport.launch(push);
        LiveWorld.advance(500);
        // A push opens the live map itself, so the tab at index 1 is tapped only when push is
        // null.
        if (push == null) activity.getBottomTabView(1).performClick();
        TestSupport.idle(200);
        Fragment root = activity.getSupportFragmentManager().findFragmentByTag("LIVE_MAP");
        LiveMapFragment live = (LiveMapFragment) child(root, LiveMapFragment.class);
        ((SupportMapFragment) child(live, SupportMapFragment.class)).getMapAsync(m -> map = m);
        // Waits for both the map callback and the expected marker count, e.g. 4 for two friends
        // and two pins.
        TestSupport.waitUntil(() -> map != null && map.getMarkers().size() == markers, 10000);
        return live;
    }

    /**
     * Returns the first child fragment of the given class, or null when none matches.
     */
    static Fragment child(Fragment parent, Class<?> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
        }
        return null;
    }

    /** A tap; ButterKnife ignores a second tap until the main looper has run. */
    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        TestSupport.idle(50);
    }

    private Marker marker(String titleStart) {
        // Matches by prefix, because friend titles end with a time such as " - 3 minutes ago".
        for (Marker m : map.getMarkers()) if (m.getTitle().startsWith(titleStart)) return m;
        throw new AssertionError("no marker " + titleStart);
    }

    private List<String> titles() {
        List<String> t = new ArrayList<>();
        // Relative times become " - ago", e.g. "... - 1 minute ago" and "... - 5 minutes ago" both
        // compare the same.
        for (Marker m : map.getMarkers()) t.add(m.getTitle().replaceAll(" - \\d+ minutes? ago", " - ago"));
        return t;
    }

    /** The next activity the app started, of this class. */
    private Intent started(Class<?> cls) {
        Intent i;
        // Intents of other classes are consumed and skipped; an empty queue ends in an
        // AssertionError.
        while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError("not started: " + cls);
    }

    @Test
    public void friendsAndPinsOnTheMap_listCompassAndDeletingOwnPin() {
        String alice = LiveWorld.build();
        LiveMapFragment live = openLiveMap(null, 4);
        // Expected titles: the user's own pin, a friend's shared pin, and two friends with
        // normalized times.
        assertEquals("[Car, Coffee - Bob Brown, Bob Brown - ago, Carol Chen - ago]", titles().toString());

        // the live friends list, and a tap on Carol zooms to her
        click(live.getView(), R.id.fab);
        click(live.getView(), R.id.friends_button);
        TestSupport.idle(100);
        LiveFriendsListFragment list = (LiveFriendsListFragment) child(
                activity.getSupportFragmentManager().findFragmentByTag("LIVE_MAP"), LiveFriendsListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.live_friends_recycler);
        // Two friends are listed; tapping the second row closes the list and zooms the camera to
        // that friend.
        assertEquals(2, rows.getChildCount());
        assertEquals("Carol Chen", ((TextView) rows.getChildAt(1).findViewById(R.id.title_text)).getText().toString());
        rows.getChildAt(1).performClick();
        TestSupport.idle(100);
        assertTrue(list.isRemoving() || !list.isAdded());
        assertEquals(LocationUtils.getLatLng(LiveWorld.CAROL_AT), map.getCameraPosition().target);
        // The camera must sit exactly on the friend's stored position at zoom 18.
        assertEquals(18f, map.getCameraPosition().zoom, 0);

        // a friend's marker opens the compass with the friend's name, without delete
        map.performMarkerClick(marker("Bob Brown"));
        Intent compass = started(CompassActivity.class);
        assertTrue(compass.getStringExtra(CompassActivity.NAME).startsWith("Bob Brown - "));
        // The compass is built from the captured intent, since Robolectric does not start it.
        Activity friendCompass = Robolectric.buildActivity(CompassActivity.class, compass).setup().get();
        // A friend's compass hides the delete button.
        assertEquals(View.GONE, friendCompass.findViewById(R.id.delete_button).getVisibility());

        // the own pin opens the compass with delete, which removes the pin on the web service
        map.performMarkerClick(marker("Car"));
        compass = started(CompassActivity.class);
        Activity compassScreen = Robolectric.buildActivity(CompassActivity.class, compass).setup().get();
        View delete = compassScreen.findViewById(R.id.delete_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Delete finishes the compass with RESULT_OK; that result and its intent are passed back
        // to MainActivity by hand.
        assertEquals(Activity.RESULT_OK, shadowOf(compassScreen).getResultCode());
        shadowOf(activity).receiveResult(compass, Activity.RESULT_OK, shadowOf(compassScreen).getResultIntent());
        // The pin is gone once the owner's pin array is empty; advancing a second lets the map
        // drop to three markers.
        TestSupport.waitUntil(() -> MBApi.getInstance().liveMapShare(alice).toBlocking().first().getItem()
                .getUserPins().length == 0, 10000);
        LiveWorld.advance(1000);
        TestSupport.waitUntil(() -> map.getMarkers().size() == 3, 10000);
    }

    @Test
    public void dropAPinSharedWithFriends_aPinWithNoNameIsRefused() {
        String alice = LiveWorld.build();
        LiveMapFragment live = openLiveMap(null, 4);
        click(live.getView(), R.id.drop_pin_fab);
        Intent drop = started(DropPinActivity.class);
        Activity dropScreen = Robolectric.buildActivity(DropPinActivity.class, drop).setup().get();
        View screen = dropScreen.getWindow().getDecorView();
        TestSupport.idle(100);

        // Creating without a name shows the provide_name alert, which is dismissed before the
        // retry.
        click(screen, R.id.create_button);
        assertEquals(dropScreen.getString(R.string.provide_name), alertMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // jump to a fresh fix, name the pin, share it with friends
        click(screen, R.id.fab);
        click(screen, R.id.jump_to_current_button);
        // The fix arrives after jump_to_current_button, and the pin is placed at 40.76, -73.97.
        LiveWorld.fix(40.76, -73.97);
        TestSupport.idle(100);
        ((EditText) dropScreen.findViewById(R.id.pin_name_edit)).setText("Meet here");
        // friends_button shares the pin with friends before it is created.
        click(screen, R.id.friends_button);
        click(screen, R.id.create_button);
        TestSupport.waitUntil(dropScreen::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(dropScreen).getResultCode());

        shadowOf(activity).receiveResult(drop, Activity.RESULT_OK, null);
        // The new pin makes five markers and comes second, both on the map and in the owner's pin
        // array.
        TestSupport.waitUntil(() -> map.getMarkers().size() == 5, 10000);
        assertEquals("Meet here", map.getMarkers().get(1).getTitle());
        UserPin pin = MBApi.getInstance().liveMapShare(alice).toBlocking().first().getItem().getUserPins()[1];
        assertEquals("Meet here", pin.getPinName());
        // The stored WKT puts longitude first: -73.97, then 40.76.
        assertEquals("POINT (-73.97 40.76 0.0)", pin.getPinGPXWKT());
        String bob = LiveWorld.session(LiveWorld.BOB);
        // The friend's session sees the pin among its shared pins.
        assertEquals("Meet here", MBApi.getInstance().liveMapShare(bob).toBlocking().first().getItem()
                .getSharedPins()[0].getPinName());
    }

    @Test
    public void aLiveSharePushOpensTheFriendsPlace_anEndedShareSaysSo() {
        LiveWorld.build();
        // A positive last argument gives a live share; -2 gives one that the alert reports expired
        // 2 minutes ago.
        long bobShare = LiveWorld.share(LiveWorld.session(LiveWorld.BOB), LiveWorld.BOB_AT, 45);
        long carolShare = LiveWorld.share(LiveWorld.session(LiveWorld.CAROL), LiveWorld.CAROL_AT, -2);
        // The live share's push opens the map; the camera must reach zoom 18 on that friend's
        // position.
        openLiveMap(push(bobShare), 3);
        TestSupport.waitUntil(() -> map.getCameraPosition().zoom == 18f, 10000);
        assertEquals(LocationUtils.getLatLng(LiveWorld.BOB_AT), map.getCameraPosition().target);

        // A second launch with the ended share shows an alert instead of moving the camera.
        openLiveMap(push(carolShare), 3);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && alertMessage().startsWith("Carol Chen's temporary"), 10000);
        assertEquals("Carol Chen's temporary location share expired 2 minutes ago.", alertMessage());
    }

    @Test
    public void mapMenu_typePinsAndMyPlace_andPollingEvery20sKeepsTheChoice() {
        LiveWorld.build();
        LiveMapFragment live = openLiveMap(null, 4);
        View screen = live.getView();
        click(screen, R.id.fab);
        // The view button switches to a normal map and then relabels itself for satellite.
        click(screen, R.id.map_view_button);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(live.getString(R.string.satellite_map_view), ((TextView) screen.findViewById(R.id.map_view_button)).getText());
        click(screen, R.id.fab);
        click(screen, R.id.show_pins_button);
        // show_pins_button hides every marker, friends included.
        for (Marker m : map.getMarkers()) assertFalse(m.isVisible());

        // Bob moves and Carol stops: nothing changes before the next poll, 20 s after the last answer
        String bob = LiveWorld.session(LiveWorld.BOB);
        MBApi.getInstance().postLocation(bob, "POINT (-73.97 40.77 0.0)").toBlocking().first();
        LiveWorld.share(LiveWorld.session(LiveWorld.CAROL), LiveWorld.CAROL_AT, -1);
        // At 15 seconds the map still shows 4 markers. Five more seconds reach the 20-second poll,
        // after which the stopped share drops one marker and the moved friend shows the new point.
        LiveWorld.advance(15000);
        assertEquals(4, map.getMarkers().size());
        LiveWorld.advance(5000);
        TestSupport.waitUntil(() -> map.getMarkers().size() == 3, 10000);
        assertEquals(LocationUtils.getLatLng("POINT (-73.97 40.77 0.0)"), marker("Bob Brown").getPosition());
        // Markers redrawn by the poll stay hidden, so the hide choice survives the refresh.
        for (Marker m : map.getMarkers()) assertFalse(m.isVisible());

        click(screen, R.id.fab);
        click(screen, R.id.show_pins_button);
        for (Marker m : map.getMarkers()) assertTrue(m.isVisible());
        click(screen, R.id.fab);
        click(screen, R.id.current_location_button);
        // current_location_button moves the camera to the fix set in openLiveMap.
        assertEquals(new LatLng(40.757, -73.986), map.getCameraPosition().target);
    }

    private static Intent push(long liveShareId) {
        // Builds the push payload as JSON under PushHelper.DATA, with type 8 and the share id as
        // strings.
        return new Intent().putExtra(PushHelper.DATA,
                "{\"NotificationTypeID\":\"8\",\"LiveShareID\":\"" + liveShareId + "\"}");
    }

    static String alertMessage() {
        // Callers make sure a dialog exists first, as the push test does before reading the
        // message.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
