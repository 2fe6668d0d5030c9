/*
 * Checks the tutorial overlays that the app starts as a separate activity after a delay. Each test
 * lets the main looper's clock run two seconds, then reads the intents that were started. It
 * compares the hole each intent describes, through its TOP, LEFT and RADIUS extras, with the
 * on-screen place of the view the hole should surround. The two hole helpers turn either side into
 * the same "top left radius" string, so one assertEquals covers all three numbers.
 */
package com.brivovex.learnflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one-time tutorial overlays.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnFlowTest {

    @Before
    public void setUp() {
        // Gives every test the same starting server data, so what one test stores cannot change
        // the next.
        TestSupport.resetServer();
    }

    /** The overlay the activity started once the flows' delay has passed, or null. */
    private static Intent overlay(Activity activity) {
        // The short idle lets the launch settle; running the main looper's clock for two seconds
        // is what lets the flows' delayed start fire.
        TestSupport.idle(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drains every intent the activity started and returns the first one aimed at
        // LearnFlowActivity, skipping intents for other activities and any intent that has no
        // component.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(LearnFlowActivity.class.getName())) return started;
        }
        return null;
    }

    @Test
    public void theEventsOverlayShowsOnceOverTheAddButtonAndClosesWithItsButton() {
        TestSupport.logIn("2125550101");
        // Logging in and launching with no intent starts the app as a person would, which opens
        // the main screen.
        MainActivity main = (MainActivity) TestSupport.launch(null);
        Intent intent = overlay(main);
        // The hole must sit on the add button, with a radius of a third of the button's measured
        // width.
        assertEquals(hole(main.findViewById(R.id.add_fab)), hole(intent));

        LearnFlowActivity learn = Robolectric.buildActivity(LearnFlowActivity.class, intent).setup().get();
        assertTrue(TestSupport.visibleTexts(learn).containsAll(java.util.Arrays.asList(
                learn.getString(R.string.events), learn.getString(R.string.events_learnflow), learn.getString(R.string.next))));
        // The next button is expected to finish the overlay activity.
        learn.findViewById(R.id.next_button).performClick();
        assertTrue(learn.isFinishing());

        // The next start of the app shows no overlay.
        assertNull(overlay(TestSupport.launch(null)));
    }

    @Test
    public void twoFlowsStartedWithinTheDelayEachKeepTheirOwnHole() {
        // A bare activity holding two plain views tests the flows without the main screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View first = new View(activity), second = new View(activity);
        // The different sizes and places give the two holes distinct values, with radii of 30 and
        // 20 (90 / 3 and 60 / 3).
        root.addView(first, sized(90, 10, 20));
        root.addView(second, sized(60, 200, 300));
        activity.setContentView(root);
        // Lets layout run, so that window locations and measured widths are set before the flows
        // read them.
        TestSupport.idle(50);

        LearnFlow.showEventsLearnFlow(activity, first);
        // The second flow starts before the first one's delay ends, so a hole shared between them
        // would show up as the same extras in both intents.
        LearnFlow.showGoLiveLearnFlow(activity, second);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Intents come back in the order they were started, so the events overlay is read first.
        Intent events = shadowOf(activity).getNextStartedActivity();
        Intent goLive = shadowOf(activity).getNextStartedActivity();
        // TITLE holds a string resource id; a missing extra would read as 0.
        assertEquals(activity.getString(R.string.go_live), activity.getString(goLive.getIntExtra("TITLE", 0)));
        assertEquals(hole(second), hole(goLive));
        assertEquals(hole(first), hole(events));
    }

    private static FrameLayout.LayoutParams sized(int size, int left, int top) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    private static String hole(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Top first, then left, then radius, in the same order as the intent version. For example,
        // a view 90 pixels wide gives a radius part of 30, and integer division drops any
        // remainder.
        return at[1] + " " + at[0] + " " + view.getMeasuredWidth() / 3;
    }

    private static String hole(Intent overlay) {
        // A missing extra reads as -1, which never matches the view string's non-negative radius,
        // so the comparison fails instead of passing by chance.
        return overlay.getIntExtra("TOP", -1) + " " + overlay.getIntExtra("LEFT", -1) + " " + overlay.getIntExtra("RADIUS", -1);
    }
}
