/*
 * Opens My Events as Alice after she joins event 203 through the API. It then checks the rows'
 * order and join labels, toggles the Open Chess label off and back on, and opens the compass from
 * Night Run. Each toggle is confirmed twice, once against the service's joined-id list and once
 * against the row's label. row() finds a row by its title text and climbs to the RecyclerView's
 * direct child, so every lookup gets the row as currently laid out.
 */
package com.brivovex.post_login.me.my_events;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.common.CompassActivity;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.me.MeScreens;
import com.brivovex.post_login.me.home.MeFragment;
import com.brivovex.utils.Credentials;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My events (joined and owned), leaving and joining again, and the compass to an event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MyEventsTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    /** The app's singletons outlive the test: leave the next test a new process's. */
    @After
    public void tearDown() {
        MeScreens.newProcess();
    }

    @Test
    public void aliceLeavesAndRejoinsOpenChessAndPointsTheCompassAtHerNightRun() {
        TestSupport.logIn("2125550101");
        // Joined through the API before the screen opens, so Open Chess appears as a joined event
        // beside Alice's own Night Run.
        MBApi.getInstance().join(Credentials.getInstanse().getSessionID(), 203, true, -1L).toBlocking().first();
        MainActivity activity = MeScreens.openMe("2125550101");
        MeScreens.tap(MeScreens.waitFor(activity, MeFragment.class), R.id.my_events_text);
        MyEventsFragment myEvents = MeScreens.waitFor(activity, MyEventsFragment.class);
        View chess = row(myEvents, "Open Chess");
        View run = row(myEvents, "Night Run");
        // Compares vertical positions: Open Chess is listed above Night Run.
        assertTrue(chess.getTop() < run.getTop());
        // Her own event has no join button.
        assertFalse(run.findViewById(R.id.join_tv).isShown());
        TextView join = chess.findViewById(R.id.join_tv);
        // The API join shows up as the "joined" label.
        assertEquals(activity.getString(R.string.joined), join.getText().toString());

        join.performClick();
        // The service is checked first, then the row's label, both polled because leaving runs
        // asynchronously.
        TestSupport.waitUntil(() -> !joined().contains(203L), 10000);
        TestSupport.waitUntil(() -> activity.getString(R.string.join).equals(joinText(myEvents)), 10000);
        // Looked up again by title instead of reusing chess, so the click lands on whichever row
        // now shows Open Chess.
        row(myEvents, "Open Chess").findViewById(R.id.join_tv).performClick();
        TestSupport.waitUntil(() -> joined().contains(203L), 10000);
        TestSupport.waitUntil(() -> activity.getString(R.string.joined).equals(joinText(myEvents)), 10000);

        row(myEvents, "Night Run").findViewById(R.id.compass_layout).performClick();
        Intent compass = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompassActivity.class.getName(), compass.getComponent().getClassName());
        // The event location extra is compared as a LatLng, by value.
        assertEquals(new LatLng(40.758, -73.9855), compass.getParcelableExtra("EVENT_LOCATION"));
        assertTrue(compass.getBooleanExtra("SHOW_PLACEHOLDER", false));
        // Starts the compass activity from the captured intent and checks it shows the event's
        // title.
        assertTrue(TestSupport.visibleTexts(TestSupport.start(compass)).contains("Night Run"));
    }

    private static String joinText(MyEventsFragment myEvents) {
        return ((TextView) row(myEvents, "Open Chess").findViewById(R.id.join_tv)).getText().toString();
    }

    private static View row(MyEventsFragment myEvents, String title) {
        // The title must sit inside a RecyclerView row, since the loop below climbs parents until
        // it reaches the row whose parent is the list.
        TestSupport.waitUntil(() -> MeScreens.find(myEvents.getView(), title) != null, 10000);
        View view = MeScreens.find(myEvents.getView(), title);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static List<Long> joined() {
        // Asks the service, blocking, for the ids of the events the current session has joined.
        return MBApi.getInstance().getJoinedEventsIds(Credentials.getInstanse().getSessionID()).toBlocking().first().getItem();
    }
}
