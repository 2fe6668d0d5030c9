/*
 * Drives the Discover tab of MainActivity in Robolectric and checks the outcome against the web
 * service through MBApi. Each test starts from TestSupport.resetServer, signs in with start and
 * waits for feed text before acting. The search helper types into the search field, fires the IME
 * search action and idles a second, so results are loaded before the next assertion. Joins made
 * from result rows are confirmed by polling MBApi with the session from Credentials, not by the
 * UI. The distance helper reads a row's distance label, and isMember scans the user's communities.
 */
package com.brivovex.post_login.discover.search;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.communities.UserGroupSummaryModel;
import com.brivovex.post_login.MainActivity;
import com.brivovex.utils.Credentials;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.brivovex.post_login.ExploreTestSupport.*;
import static com.brivovex.post_login.MainNavigationItemType.DISCOVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Discover with its featured items, a search per tab, joining an event and subscribing to
 * a community from the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SearchTest {

    @Before
    public void setUp() {
        // Runs before every test, so joins made in one test are not seen by the next.
        TestSupport.resetServer();
    }

    @Test
    public void discoverSearchesEachTabAndJoinsFromTheResults() {
        // Signs in by phone number; the two community names must appear before searching, which
        // shows the feed has loaded.
        MainActivity activity = start("2125550104");
        tapTab(activity, DISCOVER);
        waitForText(activity, "Midtown Runners");
        waitForText(activity, "Hudson Foodies");

        // An empty search keeps the featured items.
        search(activity, "");
        waitForText(activity, "Featured communities");
        waitForText(activity, "Chess in the Park");

        // Featured places, with their distance from the user: feet up to a mile.
        tap(activity, "Maps");
        // The nearest place reads exactly 0ft. The other must be 1700 to 1799 feet with an
        // optional decimal part, e.g. 1742.5ft, which stays on the feet side of a mile.
        assertEquals("0ft", distance(activity, "Times Square Hunt"));
        assertTrue(distance(activity, "Bryant Park").matches("17\\d\\d(\\.\\d+)?ft"));
        // Switches back to Communities so the next search runs against communities.
        tap(activity, "Communities");

        search(activity, "Runners");
        // Taps the join control inside the row found by its text.
        tap(row(activity, "Midtown Runners").findViewById(R.id.join_tv));
        // The join finishes asynchronously, so membership in community 101 is polled on the web
        // service for up to 10 seconds.
        TestSupport.waitUntil(() -> isMember(101), 10000);

        tap(activity, "Events");
        search(activity, "Night");
        tap(row(activity, "Night Run").findViewById(R.id.join_tv));
        // The joined ids are Longs, so the id is written 201L; an int 201 would box to Integer and
        // contains would never find it.
        TestSupport.waitUntil(() -> MBApi.getInstance().getJoinedEventsIds(Credentials.getInstanse().getSessionID())
                .toBlocking().first().getItem().contains(201L), 10000);

        tap(activity, "Maps");
        search(activity, "Bryant");
        waitForText(activity, "Bryant Park");
        // A search with no match is reported in a dialog.
        search(activity, "Atlantis");
        assertTrue(dialogShows("No results found"));
    }

    /**
     * Sets the text and calls onEditorAction with IME_ACTION_SEARCH, the same path a keyboard's
     * search key takes. The one-second idle lets results load before the caller reads them.
     */
    private static void search(MainActivity activity, String text) {
        EditText edit = (EditText) activity.findViewById(R.id.search_edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle(1000);
    }

    private static String distance(MainActivity activity, String place) {
        // Finds the row by place name and returns its distance label as a string, e.g. 0ft.
        return ((TextView) row(activity, place).findViewById(R.id.mb_distance_text)).getText().toString();
    }

    private static boolean isMember(long communityId) {
        // Blocks for the first emission of the communities call and compares each UserGroupID; an
        // empty list gives false.
        for (UserGroupSummaryModel c : MBApi.getInstance().getCommunities(Credentials.getInstanse().getSessionID()).toBlocking().first().getItem()) {
            if (c.UserGroupID == communityId) return true;
        }
        return false;
    }
}
