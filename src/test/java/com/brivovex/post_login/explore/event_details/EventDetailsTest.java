/*
 * Checks the details screen of event 201 as seen by an attendee and by its owner. openNightRun
 * signs in, waits for the feed and taps the event row. It then asserts that EventDetailsFragment
 * is on top of the HOME stack and idles 1.5 seconds so the rows load. Each test then uses rows,
 * the floating button, the share menu or the delete dialog. Results are checked through the
 * fragment on top of the stack and through MBApi with the session from Credentials; joinedIds
 * reads the join state.
 */
package com.brivovex.post_login.explore.event_details;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.common.announcement.AnnouncementFragment;
import com.brivovex.common.invitees.InviteesListFragment;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.explore.event_details.about.EventAboutFragment;
import com.brivovex.post_login.explore.events_list.EventsListFragment;
import com.brivovex.utils.Credentials;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.brivovex.post_login.ExploreTestSupport.*;
import static com.brivovex.post_login.MainNavigationItemType.HOME;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 11, 12 and 17: event details with all its rows, join or leave and share; event about with
 * its invitees, and the owner deleting the event; the event's announcements.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class EventDetailsTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    @Test
    public void eventDetailsShowsItsRowsLeavesJoinsAndShares() {
        MainActivity activity = openNightRun("2125550102");
        // Every listed label must appear, including announcement text and the hunt's name, before
        // attendance is checked.
        for (String row : new String[]{"Event info", "View map", "Event schedule", "Points of interest", "Group messaging",
                "Social feed", "Route map", "Sponsor info", "Campus Scavenger Hunt", "Announcements", "Free water at the finish line"}) {
            waitForText(activity, row);
        }
        // The attendee count is matched as the exact text 3 attending.
        waitForText(activity, "3 attending");

        tap(activity, "Announcements");
        // Announcements opens on the HOME stack; back then returns to the details for the join
        // steps.
        assertTrue(top(activity, HOME) instanceof AnnouncementFragment);
        waitForText(activity, "Bring a headlamp");
        activity.onBackPressed();
        // The short idle lets the back navigation finish before the floating button is looked up.
        TestSupport.idle(100);

        // Bob is going: the button leaves, then joins again.
        tap(activity.findViewById(R.id.fab));
        // This user already attends 201, so the first tap must leave and the second join again;
        // the web service confirms each.
        TestSupport.waitUntil(() -> !joinedIds().contains(201L), 10000);
        tap(activity.findViewById(R.id.fab));
        TestSupport.waitUntil(() -> joinedIds().contains(201L), 10000);

        // The share item lives in the toolbar menu of the top fragment; performIdentifierAction
        // runs it as a menu selection would.
        Toolbar toolbar = (Toolbar) top(activity, HOME).getView().findViewById(R.id.header_list_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.item_share, 0);
        // Sharing starts a chooser whose EXTRA_INTENT holds the text, which only needs to contain
        // the event path /e/201.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("/e/201"));
    }

    @Test
    public void theOwnerSeesTheInviteesAndDeletesTheEvent() {
        // Signs in as the event's owner, who can open Event info with its invitees and the delete
        // row.
        MainActivity activity = openNightRun("2125550101");
        tap(activity, "Event info");
        assertTrue(top(activity, HOME) instanceof EventAboutFragment);
        // Moves time forward two seconds before the invitee names are read.
        advance(2000);
        waitForText(activity, "Bob Brown");
        waitForText(activity, "Carol Chen");
        tap(activity, "Invitees");
        assertTrue(top(activity, HOME) instanceof InviteesListFragment);
        // The invitees list includes a community as well as people.
        waitForText(activity, "Midtown Runners");
        activity.onBackPressed();
        TestSupport.idle(100);

        // "No" keeps the event; "Yes" deletes it and goes back past the details.
        tap(activity, "Delete event");
        // Choosing No must leave the event in place, because the row is tapped again to reopen the
        // dialog.
        tapDialog("No");
        tap(activity, "Delete event");
        tapDialog("Yes");
        // After Yes the HOME stack must pop to EventsListFragment, past both the about screen and
        // the details. The web service then lists no join for 201, and its attendees item is null.
        TestSupport.waitUntil(() -> top(activity, HOME) instanceof EventsListFragment, 10000);
        assertFalse(MBApi.getInstance().getJoinedEventsIds(Credentials.getInstanse().getSessionID())
                .toBlocking().first().getItem().contains(201L));
        assertTrue(MBApi.getInstance().attendees(Credentials.getInstanse().getSessionID(), 201)
                .toBlocking().first().getItem() == null);
    }

    @Test
    public void aDeleteTheServerRefusesLeavesTheScreen() {
        MainActivity activity = openNightRun("2125550101");
        tap(activity, "Event info");
        // Deletes the event on the web service first, so the screen's own delete request is
        // refused.
        MBApi.getInstance().deleteEvent(201, Credentials.getInstanse().getSessionID()).toBlocking().first();
        tap(activity, "Delete event");
        tapDialog("Yes");
        TestSupport.idle(1000);
        // The refusal shows this message and leaves EventAboutFragment on top instead of
        // navigating back.
        assertTrue(dialogShows("This event no longer exists."));
        assertTrue(top(activity, HOME) instanceof EventAboutFragment);
    }

    private static MainActivity openNightRun(String phone) {
        MainActivity activity = start(phone);
        waitForText(activity, "Midtown Runners");
        tap(activity, "Events");
        tap(row(activity, "Night Run"));
        assertTrue(top(activity, HOME) instanceof EventDetailsFragment);
        // The 1.5-second idle lets the details rows load before callers look for them.
        TestSupport.idle(1500);
        return activity;
    }

    private static List<Long> joinedIds() {
        // First emission of the current session's joined event ids, held as Longs.
        return MBApi.getInstance().getJoinedEventsIds(Credentials.getInstanse().getSessionID()).toBlocking().first().getItem();
    }
}
