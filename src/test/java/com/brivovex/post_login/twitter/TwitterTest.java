/*
 * A Robolectric test of a community's social feed. It opens the feed from a created community with
 * tags, waits for its search to end empty, and checks the tweet intent built from the tags. It
 * then opens a feed with an empty tag string, which shows its empty message at once. The tall
 * screen qualifier keeps the details screen's items within view.
 */
package com.brivovex.post_login.twitter;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.community.CommunityDetailsTest;
import com.brivovex.post_login.community.Screens;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A community's social feed for its tags, and composing a tweet with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TwitterTest {

    @Before
    public void setUp() {
        // Only the server is reset; these screens need no location or sensor setup.
        TestSupport.resetServer();
    }

    @Test
    public void socialFeedThenATweetWithTheTags() {
        MainActivity main = Screens.startOn("Me");
        CommunityDetailsFragment details = CommunityDetailsTest.openFromMyCommunities(main, "Created", "Midtown Runners");
        Screens.tap(details.getView(), "Social feed");
        TwitterFragment feed = Screens.waitFor(main, TwitterFragment.class);
        assertNull(Screens.find(feed.getView(), "No tweets to show yet."));  // still searching
        // Five seconds lets the search finish, after which the empty message appears.
        Screens.pass(5000);
        assertNotNull(Screens.find(feed.getView(), "No tweets to show yet."));  // Twitter's stand-in finds none

        Toolbar toolbar = feed.getView().findViewById(R.id.toolbar);
        // The add action starts an ACTION_SEND whose text joins the community's tags with " OR ".
        toolbar.getMenu().performIdentifierAction(R.id.item_add_tweet, 0);
        Intent tweet = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals("running OR midtown", tweet.getStringExtra(Intent.EXTRA_TEXT));

        // A community without tags: nothing to search, so no wait.
        main.onBackPressed();
        ((MainRootBaseFragment) details.getParentFragment()).openTwitterFragment(1, "");
        // The wait asks for a new TwitterFragment instance, not the one popped by back.
        TestSupport.waitUntil(() -> Screens.top(main) instanceof TwitterFragment && Screens.top(main) != feed, 10000);
        TwitterFragment untagged = (TwitterFragment) Screens.top(main);
        // With no tags there is nothing to search, so the empty message is there without passing
        // time.
        assertNotNull(Screens.find(untagged.getView(), "No tweets to show yet."));
    }
}
