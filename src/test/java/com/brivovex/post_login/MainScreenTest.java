/*
 * Drives the main activity through the tab bar, the back button, the notification bell and push
 * payloads, against a server that is reset before each test. Most tests log in, start the activity
 * through the app's start, then check which tab's root fragment is shown and which screen sits on
 * top of that tab's own child stack. Push tests put a JSON payload under PushHelper.DATA, either
 * in the launching intent or in a broadcast, then wait for the text that the routed screen loads.
 */
package com.brivovex.post_login;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.communities.CommunitiesSubscribeBody;
import com.brivovex.api.api_models.messages.SendMessageAppUserIDBody;
import com.brivovex.api.api_models.messages.SendMessageBody;
import com.brivovex.common.announcement.AnnouncementFragment;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;
import com.brivovex.post_login.explore.event_details.EventDetailsFragment;
import com.brivovex.post_login.explore.events_list.EventsListFragment;
import com.brivovex.post_login.me.messages.message_list.MessageFragment;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;
import com.brivovex.utils.push.PushHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static com.brivovex.post_login.ExploreTestSupport.*;
import static com.brivovex.post_login.MainNavigationItemType.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7 and 8: the five-tab main screen with back handling and the unread badge; push arrival and
 * routing from a push payload.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
        // Clears the manager's static singleton, so the next use builds a fresh one and no unread
        // count carries over from an earlier test.
        ReflectionHelpers.setStaticField(RecentNotificationsManager.class, "instance", null);
    }

    @Test
    public void fiveTabsBackAndTheUnreadBadge() {
        // Carol and Dave join Alice's community: two unread notifications for Alice.
        for (String phone : new String[]{"2125550103", "2125550104"}) {
            TestSupport.logIn(phone);
            // Each of the two other users joins community 101; blocking on first() makes sure the
            // server has recorded the join before the next login.
            MBApi.getInstance().communitiesSubscribe(CommunitiesSubscribeBody.newInstanse(Collections.singletonList(101L))).toBlocking().first();
        }
        MainActivity activity = start("2125550101");
        waitForText(activity, "Midtown Runners");
        assertTrue(shown(activity, HOME));
        ImageButton bell = (ImageButton) activity.findViewById(R.id.header_toolbar_recent_notifications);
        // The bell is checked by the resource its drawable was made from. It switches to the
        // two-count icon only once the unread count loads, which can happen after the screen
        // shows.
        TestSupport.waitUntil(() -> shadowOf(bell.getDrawable()).getCreatedFromResId() == R.drawable.ic_notifications_2, 5000);

        for (MainNavigationItemType type : new MainNavigationItemType[]{LIVE_MAP, LOCATION, DISCOVER, ME}) {
            // tapTab first waits 450 ms, past the bar's 400 ms guard, so every tap in this loop
            // counts.
            tapTab(activity, type);
            assertTrue(type + " shown", shown(activity, type));
            assertFalse(shown(activity, HOME));
        }
        // A second tab tapped inside the bar's 400 ms guard is ignored.
        tapTab(activity, DISCOVER);
        // There is no advance before this tap, so it falls inside the guard started by the
        // DISCOVER tap.
        activity.getBottomTabView(LIVE_MAP.ordinal()).performClick();
        TestSupport.idle(100);
        assertTrue(shown(activity, DISCOVER));

        // Back on any other tab goes home; on home it pops the tab's own screens, then leaves.
        advance(450);
        // With the guard waited out, back from the discover tab switches to home instead of
        // leaving.
        activity.onBackPressed();
        TestSupport.idle(100);
        assertTrue(shown(activity, HOME));
        // Opening the community pushes a screen onto home's own stack, above its list of events.
        tap(activity, "Midtown Runners");
        assertFalse(top(activity, HOME) instanceof EventsListFragment);
        activity.onBackPressed();
        TestSupport.idle(100);
        assertTrue(top(activity, HOME) instanceof EventsListFragment);
        assertFalse(activity.isFinishing());
        // Once home's stack is down to its list, one more back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPushRefreshesTheOpenChatAndOpeningOneRoutesToIt() {
        String bob = TestSupport.logIn("2125550102").getSessionId();
        // As the second user, starts a conversation with user 1, then reads the conversation id
        // from that user's first inbox entry.
        MBApi.getInstance().startConversation(SendMessageAppUserIDBody.newInstance("1", "Lunch today?")).toBlocking().first();
        long convo = MBApi.getInstance().getInboxList(bob).toBlocking().first().getItem().get(0).ConvoID;
        TestSupport.logIn("2125550101");
        Intent open = new Intent();
        // A payload carrying a conversation id and a friend id opens the ME tab on that chat.
        open.putExtra(PushHelper.DATA, "{\"ConvoID\":\"" + convo + "\",\"FriendID\":\"2\",\"alert\":\"New message from Bob Brown: Lunch today?\"}");
        MainActivity activity = (MainActivity) TestSupport.launch(open);
        assertTrue(shown(activity, ME));
        assertTrue(top(activity, ME) instanceof MessageFragment);
        waitForText(activity, "Lunch today?");

        SendMessageBody reply = SendMessageBody.newInstance(0, convo, "Noon at the park");
        // The session is set by hand because the app is now logged in as the first user, while the
        // reply must come from the second.
        reply.setSessionID(bob);
        MBApi.getInstance().sendMessage(reply).toBlocking().first();
        // Sent as the push library's receive broadcast, limited to this package and carrying only
        // the conversation id and the alert; the open chat has to reload to show the reply.
        activity.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(activity.getPackageName())
                .putExtra(PushHelper.DATA, "{\"ConvoID\":\"" + convo + "\",\"alert\":\"New message from Bob Brown: Noon at the park\"}"));
        waitForText(activity, "Noon at the park");
    }

    @Test
    public void eachPushTypeOpensItsTab() {
        TestSupport.logIn("2125550101");
        // An event announcement: the home tab is shown, with the announcement over the event,
        // opened by its id alone, which has its header.
        MainActivity activity = launchWithPush("{\"NotificationTypeID\":\"11\",\"BrivovexID\":\"201\",\"AnnouncementID\":\"502\"}");
        assertTrue(shown(activity, HOME));
        assertTrue(top(activity, HOME) instanceof AnnouncementFragment);
        waitForText(activity, "Bring a headlamp");
        activity.onBackPressed();
        TestSupport.idle(100);
        // Back pops the announcement and leaves the event's details underneath it.
        assertTrue(top(activity, HOME) instanceof EventDetailsFragment);
        waitForText(activity, "Times Square");

        // A payload with only a community id opens that community on the ME tab.
        activity = launchWithPush("{\"CommunityID\":\"102\"}");
        assertTrue(shown(activity, ME));
        assertTrue(top(activity, ME) instanceof CommunityDetailsFragment);

        activity = launchWithPush("{\"NotificationTypeID\":\"7\",\"LiveShareID\":\"9\"}");
        assertTrue(shown(activity, LIVE_MAP));
        // A payload the app does not recognise falls back to the home tab.
        activity = launchWithPush("{\"Unknown\":\"1\"}");
        assertTrue(shown(activity, HOME));
    }

    @Test
    public void creatingAnEventFromHomeSwitchesToMe() {
        MainActivity activity = start("2125550101");
        waitForText(activity, "Midtown Runners");
        // The add button's menu starts the create wizard for a result; the wizard itself is never
        // run here.
        tap(activity.findViewById(R.id.add_fab));
        tap(activity, "Create an event");
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric does not run the started activity, so the OK result is handed back by hand,
        // as if an event had been made.
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, null);
        TestSupport.idle(100);
        assertTrue(shown(activity, ME));
    }

    private static MainActivity launchWithPush(String json) {
        Intent open = new Intent();
        open.putExtra(PushHelper.DATA, json);
        MainActivity activity = (MainActivity) TestSupport.launch(open);
        // Gives the routing, and the screen it opens, 1.5 s to settle before the caller checks the
        // tabs.
        TestSupport.idle(1500);
        return activity;
    }
}
