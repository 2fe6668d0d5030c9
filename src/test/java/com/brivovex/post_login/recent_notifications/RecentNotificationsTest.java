/*
 * Seeds notifications for Alice in setUp through MBApi as Bob and Carol: messages in two event
 * chats, a live location share and a community join. The test then opens the app as Alice and taps
 * each entry from the recent notifications screen. The bell's drawable resource stands for the
 * unread state. Navigation is read through the statically imported ExploreTestSupport helpers,
 * using the fragment on top of the HOME tab and whether LIVE_MAP is shown.
 */
package com.brivovex.post_login.recent_notifications;

import android.widget.ImageButton;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.communities.CommunitiesSubscribeBody;
import com.brivovex.api.api_models.location.LiveShareBody;
import com.brivovex.api.api_models.location.LiveShareNotifyBody;
import com.brivovex.api.api_models.messages.SendMessageBody;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;
import com.brivovex.post_login.explore.event_details.EventDetailsFragment;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static com.brivovex.post_login.ExploreTestSupport.*;
import static com.brivovex.post_login.MainNavigationItemType.HOME;
import static com.brivovex.post_login.MainNavigationItemType.LIVE_MAP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recent notifications, a tap routing by the notification's type, and the notice for an
 * event that has ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class RecentNotificationsTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
        // Clears the manager's static instance, so notifications held from an earlier test are not
        // seen.
        ReflectionHelpers.setStaticField(RecentNotificationsManager.class, "instance", null);
        // Bob writes in the Night Run's and the ended Morning Yoga's chats and shares his location
        // with Alice; Carol joins Alice's community.
        TestSupport.logIn("2125550102");
        MBApi api = MBApi.getInstance();
        // Event 201 is the Night Run and 204 the ended Morning Yoga, matching the entry texts
        // tapped later.
        api.sendBrivoVexMessage(SendMessageBody.newInstance(201, 0, "see you there")).toBlocking().first();
        api.sendBrivoVexMessage(SendMessageBody.newInstance(204, 0, "thanks all")).toBlocking().first();
        LiveShareBody share = new LiveShareBody();
        share.setSessionId(com.brivovex.utils.Credentials.getInstanse().getSessionID());
        share.setEndTime("+1h");
        api.liveShare(share).toBlocking().first();
        LiveShareNotifyBody notify = new LiveShareNotifyBody();
        notify.setSessionId(share.getSessionId());
        // The share notice goes to app user 1, Alice.
        notify.setAppUsers(new long[]{1});
        api.liveShareNotify(notify).toBlocking().first();
        TestSupport.logIn("2125550103");
        // Carol subscribes to community 101, Midtown Runners, which sends Alice the join entry.
        api.communitiesSubscribe(CommunitiesSubscribeBody.newInstanse(Collections.singletonList(101L))).toBlocking().first();
    }

    @Test
    public void theListRoutesEachTapByTypeAndAnEndedEventOnlyExplains() {
        MainActivity activity = start("2125550101");
        waitForText(activity, "Midtown Runners");
        ImageButton bell = (ImageButton) activity.findViewById(R.id.header_toolbar_recent_notifications);
        // Polled because the bell's icon changes only once the notifications have loaded.
        TestSupport.waitUntil(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.drawable.ic_notifications_4, 5000);
        tap(bell);
        assertTrue(top(activity, HOME) instanceof RecentNotificationsFragment);
        waitForText(activity, "Bob Brown in Night Run: see you there");
        // Opening the list turns the bell back to the empty icon.
        assertEquals(R.drawable.ic_notifications_none, shadowOf(bell.getDrawable()).getCreatedFromResId());

        tap(activity, "Bob Brown in Morning Yoga: thanks all");
        TestSupport.idle(1000);
        assertTrue(dialogShows("This belongs to an event that has already ended."));
        // An ended event's entry only shows the dialog; the list stays on top.
        assertTrue(top(activity, HOME) instanceof RecentNotificationsFragment);

        tap(activity, "Bob Brown in Night Run: see you there");
        TestSupport.waitUntil(() -> top(activity, HOME) instanceof EventDetailsFragment, 10000);
        // Going back returns to the list before the next tap; the short idle lets the back step
        // finish.
        activity.onBackPressed();
        TestSupport.idle(100);

        tap(activity, "Carol Chen joined Midtown Runners");
        assertTrue(top(activity, HOME) instanceof CommunityDetailsFragment);
        activity.onBackPressed();
        TestSupport.idle(100);

        advance(450);
        // Unlike the other entries, the location share is checked on the LIVE_MAP tab rather than
        // as the top of HOME, after advance(450) is called on both sides of the tap.
        tap(activity, "Bob Brown is sharing their location with you");
        advance(450);
        assertTrue(shown(activity, LIVE_MAP));
    }
}
