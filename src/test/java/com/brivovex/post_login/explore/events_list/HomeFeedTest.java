/*
 * Checks the home feed's community and event lists, its filter panel, join, leave and share, and
 * the onboarding that asks a new user to join communities. Each test resets the server and signs
 * in by phone. shownItems idles briefly, then counts the adapter items of the recycler in the top
 * HOME fragment, so sizes are read after the UI settles. Joins and leaves are confirmed by polling
 * joinedIds on the web service. The onboarding result is handed back to MainActivity by hand
 * through Robolectric shadows.
 */
package com.brivovex.post_login.explore.events_list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.explore.join_communities.JoinCommunitiesActivity;
import com.brivovex.post_login.recent_notifications.RecentNotificationsFragment;
import com.brivovex.utils.Credentials;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.brivovex.post_login.ExploreTestSupport.*;
import static com.brivovex.post_login.MainNavigationItemType.HOME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9 and 10: the home feed (my communities, my events and events near me, refresh, filters,
 * join or leave, share) and joining communities on first use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class HomeFeedTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    @Test
    public void homeFeedListsJoinsLeavesFiltersRefreshesAndShares() {
        MainActivity activity = start("2125550104");
        waitForText(activity, "Chess in the Park");
        waitForText(activity, "Hudson Foodies");

        tap(activity, "Events");
        // Dave's own events and, near Times Square, Alice's Night Run.
        assertEquals(3, shownItems(activity));
        // The same control toggles: the first tap joins 201 and the label reads Joined, the second
        // leaves.
        tap(row(activity, "Night Run").findViewById(R.id.join_tv));
        TestSupport.waitUntil(() -> joinedIds().contains(201L), 10000);
        waitForText(activity, "Joined");
        tap(row(activity, "Night Run").findViewById(R.id.join_tv));
        TestSupport.waitUntil(() -> !joinedIds().contains(201L), 10000);

        tap(row(activity, "Night Run").findViewById(R.id.share_layout));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser's inner intent must end with the event path /e/201.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("/e/201"));

        tap(activity.findViewById(R.id.filter_btn));
        tap(activity, "Near me");
        tap(activity, "Filter");
        // With only Near me checked, one event remains.
        assertEquals(1, shownItems(activity));
        waitForText(activity, "Night Run");

        // Refresh fetches the lists again (with a new fix) and drops the filter.
        ((EventsListFragment) top(activity, HOME)).onSwipeRefreshEvent();
        // The new fix is given after the refresh call. Polling until three items shows that the
        // lists were fetched again without the filter.
        giveFix(40.7580, -73.9855);
        TestSupport.waitUntil(() -> shownItems(activity) == 3, 10000);
    }

    @Test
    public void aNewUserJoinsAtLeastTwoCommunitiesOnFirstUse() {
        MainActivity main = start("2125550105");
        // For a new user, MainActivity starts onboarding for a result; the poll waits until that
        // start is recorded.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null, 10000);
        Intent onboarding = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(JoinCommunitiesActivity.class.getName(), onboarding.getComponent().getClassName());
        // Robolectric records the started intent without running the activity, so the onboarding
        // screen is launched separately.
        Activity join = TestSupport.start(onboarding);

        tap(row(join, "Midtown Runners"));
        // With one community picked the join button stays disabled; a second pick lets the join go
        // through.
        assertFalse(join.findViewById(R.id.join_button).isEnabled());
        tap(row(join, "Chess in the Park"));
        tap(join.findViewById(R.id.join_button));
        TestSupport.waitUntil(join::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());

        // The result is delivered to MainActivity by hand, which then shows both joined
        // communities.
        shadowOf(main).receiveResult(onboarding, Activity.RESULT_OK, null);
        waitForText(main, "Midtown Runners");
        waitForText(main, "Chess in the Park");
    }

    @Test
    public void filtersCombineChecksAndFallBackToTheWholeListWhenNothingMatches() {
        // This user belongs to one community and sees three events.
        MainActivity activity = start("2125550102");
        waitForText(activity, "Midtown Runners");

        // Bob created no community: a dialog, and the whole list stays.
        tap(activity.findViewById(R.id.filter_btn));
        tap(activity, "Created");
        tap(activity, "Filter");
        // With no match, the dialog appears and the single community stays listed.
        assertTrue(dialogShows("No results"));
        assertEquals(1, shownItems(activity));

        tap(activity, "Events");
        assertEquals(3, shownItems(activity));
        tap(activity.findViewById(R.id.filter_btn));
        tap(activity, "My events");
        tap(activity, "Filter");
        assertTrue(dialogShows("Nothing matches the selected filters."));
        assertEquals(3, shownItems(activity));

        tap(activity.findViewById(R.id.filter_btn));
        tap(activity, "Near me");
        tap(activity, "Filter");
        // Near me alone leaves two events.
        assertEquals(2, shownItems(activity));
        // The checks are kept: near me or published in Midtown Runners gives all three.
        tap(activity.findViewById(R.id.filter_btn));
        ExpandableListView groups = (ExpandableListView) activity.findViewById(R.id.filter_list_view);
        // Clicks the item at position 1 of the filter list so its group opens, then advances time
        // so its children appear.
        groups.performItemClick(groups.getChildAt(1), 1, 0);
        advance(1000);
        tap(activity, "Midtown Runners");
        tap(activity, "Filter");
        assertEquals(3, shownItems(activity));

        // The events filter's bell opens the notifications.
        tap(activity.findViewById(R.id.filter_btn));
        // The bell is found in the top fragment's view while the filter panel is open.
        tap(top(activity, HOME).getView().findViewById(R.id.header_toolbar_recent_notifications));
        assertTrue(top(activity, HOME) instanceof RecentNotificationsFragment);
    }

    private static List<Long> joinedIds() {
        return MBApi.getInstance().getJoinedEventsIds(Credentials.getInstanse().getSessionID()).toBlocking().first().getItem();
    }

    private static int shownItems(MainActivity activity) {
        TestSupport.idle(100);
        // Reads the count from the adapter instead of child views, so off-screen items are counted
        // too.
        return ((RecyclerView) top(activity, HOME).getView().findViewById(R.id.base_recycler)).getAdapter().getItemCount();
    }
}
