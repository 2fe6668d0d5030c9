/*
 * Opens My communities under Robolectric after joining a community, then checks the Joined tab
 * shown first, the Created tab, a repeated tap on the current tab, and a pull to refresh that
 * brings in a community joined meanwhile, in name order, with the spinner stopped.
 */
package com.brivovex.post_login.community;

import android.support.v4.widget.SwipeRefreshLayout;

import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.community.community_list.CommunityListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My communities, split into joined and created, and a pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityListTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
    }

    @Test
    public void joinedAndCreatedCommunitiesAndRefresh() {
        MainActivity activity = Screens.startOn("Me");
        // Joined before the list opens, so it is part of the first load.
        Screens.join(102);
        Screens.tap(activity, "My communities");
        CommunityListFragment list = Screens.waitFor(activity, CommunityListFragment.class);
        TestSupport.waitUntil(() -> Screens.find(list.getView(), "Hudson Foodies") != null, 10000);
        // Joined is the tab shown first, so the created community is absent.
        assertTrue(Screens.find(list.getView(), "Midtown Runners") == null);

        Screens.tap(list.getView(), "Created");
        Screens.tap(list.getView(), "Created");  // the tab already shown: ignored
        assertTrue(Screens.find(list.getView(), "Midtown Runners") != null);
        assertTrue(Screens.find(list.getView(), "Hudson Foodies") == null);

        // Joined elsewhere meanwhile: a pull to refresh brings it in, sorted by name.
        Screens.join(103);
        Screens.tap(list.getView(), "Joined");
        // Fires the refresh listener directly, as a real swipe does.
        SwipeRefreshLayout swipe = Screens.pullToRefresh(list.getView());
        TestSupport.waitUntil(() -> Screens.find(list.getView(), "Chess in the Park") != null, 10000);
        List<String> texts = TestSupport.visibleTexts(activity);
        assertTrue(texts.indexOf("Chess in the Park") < texts.indexOf("Hudson Foodies"));
        // The spinner stops once the refreshed data is shown.
        assertFalse(swipe.isRefreshing());
    }
}
