/*
 * Robolectric tests of sharing one's own live location. Each test starts in startSharing, which
 * seeds the live world through LiveWorld, launches MainActivity with a GPS fix, opens the third
 * bottom tab and taps the share button. That also sets the activity and root fields that child()
 * and the assertions depend on. Results are checked two ways: on screen, and through the web API
 * with a second seeded user's session, so the share's end time and notifications are read as the
 * server holds them.
 */
package com.brivovex.post_login.location;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.live_map.LiveShareInfoResponse;
import com.brivovex.api.api_models.notifications.Notification;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.live_map.LiveWorld;
import com.brivovex.post_login.location.location_share.LocationShareFragment;
import com.brivovex.post_login.location.notify_friends.NotifyFriendsFragment;
import com.brivovex.post_login.location.sharing_started.SharingStartedFragment;
import com.brivovex.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing one's live location, with the countdown, more time, the link, notifying friends
 * and stopping.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationShareTest {

    /**
     * Set by startSharing and used afterwards for tab taps, the clipboard and started intents.
     */
    private MainActivity activity;
    /**
     * Fragment tagged "LOCATION" in the activity's manager, whose child fragments are the share
     * screens; child() reads it, so it must be set before any lookup.
     */
    private Fragment root;

    /**
     * Returns the first child fragment of the given class, or null when none is attached; the
     * tests wait on null to know a screen has closed.
     */
    private Fragment child(Class<?> cls) {
        for (Fragment f : root.getChildFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        return null;
    }

    /**
     * Taps the view, then idles 50 ms through TestSupport so the handlers the tap queued can run
     * before the next step.
     */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        TestSupport.idle(50);
    }

    /**
     * Clicks every row of the latest dialog's list whose item equals the given text. If no row
     * matches, nothing is clicked and the wait that follows times out.
     */
    private static void pick(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (item.equals(dialog.getListView().getItemAtPosition(i))) dialog.getListView().performItemClick(null, i, i);
        }
        TestSupport.idle(50);
    }

    /**
     * Takes the digits after the last '/' of the shown link, the same parsing LiveWorld.share
     * applies to the microsite link; a link not ending in a number throws NumberFormatException.
     */
    private long shareId(SharingStartedFragment started) {
        String text = ((TextView) started.getView().findViewById(R.id.shared_link_text)).getText().toString();
        return Long.parseLong(text.substring(text.lastIndexOf('/') + 1));
    }

    /**
     * The order matters: build seeds the server and logs the first user in, fix grants location
     * before launch, and 500 ms pass on the main looper before the tab tap. It returns once
     * NotifyFriendsFragment is up; the cast yields null if no SharingStartedFragment is attached
     * then.
     */
    private SharingStartedFragment startSharing() {
        LiveWorld.build();
        LiveWorld.fix(40.757, -73.986);
        activity = (MainActivity) TestSupport.launch(null);
        LiveWorld.advance(500);
        activity.getBottomTabView(2).performClick();
        TestSupport.idle(100);
        root = activity.getSupportFragmentManager().findFragmentByTag("LOCATION");
        click(child(LocationShareFragment.class).getView(), R.id.on_brivovex_button);
        TestSupport.waitUntil(() -> child(NotifyFriendsFragment.class) != null, 10000);
        return (SharingStartedFragment) child(SharingStartedFragment.class);
    }

    @Test
    public void shareNotifyBobExtendShareTheLinkAndStop() {
        SharingStartedFragment started = startSharing();
        String bob = LiveWorld.session(LiveWorld.BOB);
        long id = shareId(started);
        long end = DateUtils.getMillis(info(id, bob).getEndDate());
        // The share starts 45 minutes long; a minute of slack covers the time spent in setup, e.g.
        // an end 44.8 minutes from now passes.
        assertTrue(Math.abs(end - System.currentTimeMillis() - 45 * 60000) < 60000);

        // the host's fixes reach Bob's map while sharing
        LiveWorld.fix(40.75, -73.99);
        // Polls the other user's live map until it holds exactly one friend position. The next
        // assertion then expects the fix just given, in WKT's longitude-then-latitude order.
        TestSupport.waitUntil(() -> MBApi.getInstance().liveMapShare(bob).toBlocking().first().getItem()
                .getFriendsPositions().length == 1, 10000);
        assertEquals("POINT (-73.99 40.75 0.0)", MBApi.getInstance().liveMapShare(bob).toBlocking().first().getItem()
                .getFriendsPositions()[0].getGpxwkt());

        // notify Bob, one of the two friends broadcasting now
        View notify = child(NotifyFriendsFragment.class).getView();
        RecyclerView rows = notify.findViewById(R.id.friends_recycler);
        TestSupport.waitUntil(() -> rows.getChildCount() > 0, 10000);
        rows.getChildAt(0).performClick();
        TestSupport.idle(100);
        // The second row's name is checked before it is tapped, so the tap is known to pick that
        // friend.
        assertEquals("Bob Brown", ((TextView) rows.getChildAt(1).findViewById(R.id.invite_text1)).getText().toString());
        rows.getChildAt(1).performClick();
        click(notify, R.id.notify_friends_button);
        // The notify screen closing marks the request as sent; the newest notification is then
        // read from the server.
        TestSupport.waitUntil(() -> child(NotifyFriendsFragment.class) == null, 10000);
        List<Notification> bobs = MBApi.getInstance().notifications(bob).toBlocking().first().getItem();
        assertEquals("Alice Adams is sharing their location with you", bobs.get(0).getNotificationMessage());

        // a minute later the countdown is down by a minute; 15 more minutes move the end 15 minutes on
        LiveWorld.advance(60000);
        String left = ((TextView) started.getView().findViewById(R.id.time_text)).getText().toString();
        // After one simulated minute the countdown must read 43 or 44 minutes; 43 allows for real
        // time spent in setup pushing it past a minute boundary.
        assertTrue(left, left.matches("00:4[34]:\\d\\d"));
        click(started.getView(), R.id.add_time_button);
        pick("15 minutes");
        TestSupport.waitUntil(() -> DateUtils.getMillis(info(id, bob).getEndDate()) != end, 10000);
        // The extension is added to the server's end, not to now, so the new end is exactly the
        // old one plus 900000 ms.
        assertEquals(end + 15 * 60000, DateUtils.getMillis(info(id, bob).getEndDate()));

        // the link: copied by a tap, or shared with another app
        click(started.getView(), R.id.shared_link_text);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/l/" + id));
        click(started.getView(), R.id.share_link_button);
        pick("More…");
        // Skips any other activities the app started until the first chooser intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(activity).getNextStartedActivity();
        // The text sent to another app sits in the EXTRA_TEXT of the intent wrapped inside the
        // chooser.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("/l/" + id));

        // stop, after confirming
        click(started.getView(), R.id.stop_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> child(SharingStartedFragment.class) == null, 10000);
        // Stopping moves the share's end on the server to now or earlier; the share screen is gone
        // and the start screen and location tab label are shown again.
        assertTrue(DateUtils.getMillis(info(id, bob).getEndDate()) <= System.currentTimeMillis());
        assertTrue(child(LocationShareFragment.class).isVisible());
        assertTrue(TestSupport.visibleTexts(activity).contains(activity.getString(R.string.bottom_nav_location)));
    }

    @Test
    public void shareTiming_extensionsAddUpFromTheServersEnd_theEndStopsTheShare_notifyShowsLoading() {
        SharingStartedFragment started = startSharing();
        String bob = LiveWorld.session(LiveWorld.BOB);
        long id = shareId(started);
        long end = DateUtils.getMillis(info(id, bob).getEndDate());
        // nothing picked: the notify button only goes back
        click(child(NotifyFriendsFragment.class).getView(), R.id.notify_friends_button);
        // With no friend picked, the button only closes the screen, and the server records no
        // notification.
        assertNull(child(NotifyFriendsFragment.class));
        assertEquals(0, MBApi.getInstance().notifications(bob).toBlocking().first().getItem().size());

        LiveWorld.advance(120000);
        click(started.getView(), R.id.add_time_button);
        pick("30 minutes");
        // Extensions stack on the server's end: 45 minutes plus 30 then plus 60 gives end + 90
        // minutes, 135 minutes after the start.
        TestSupport.waitUntil(() -> DateUtils.getMillis(info(id, bob).getEndDate()) == end + 30 * 60000, 10000);
        click(started.getView(), R.id.add_time_button);
        pick("1 hour");
        TestSupport.waitUntil(() -> DateUtils.getMillis(info(id, bob).getEndDate()) == end + 90 * 60000, 10000);
        String left = ((TextView) started.getView().findViewById(R.id.time_text)).getText().toString();
        // About two simulated minutes have passed, so roughly 133 minutes remain, which the
        // countdown shows as "02:13".
        assertTrue(left, left.startsWith("02:1"));

        // friends load behind a loading view
        click(started.getView(), R.id.share_link_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the share dialog opens the notify screen; executing pending transactions
        // attaches it at once, so its loading state can be seen before friends arrive.
        dialog.getListView().performItemClick(null, 0, 0);
        root.getChildFragmentManager().executePendingTransactions();
        View notify = child(NotifyFriendsFragment.class).getView();
        assertEquals(View.VISIBLE, notify.findViewById(R.id.progress_layout).getVisibility());
        assertEquals(View.GONE, notify.findViewById(R.id.root_layout).getVisibility());
        TestSupport.waitUntil(() -> notify.findViewById(R.id.root_layout).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, notify.findViewById(R.id.progress_layout).getVisibility());
        // Closes the notify screen before the long wait.
        activity.onBackPressed();

        // the countdown's end stops the share
        LiveWorld.advance(136 * 60000);
        TestSupport.waitUntil(() -> child(SharingStartedFragment.class) == null, 10000);
        assertTrue(DateUtils.getMillis(info(id, bob).getEndDate()) <= System.currentTimeMillis());
    }

    /**
     * Reads a share's details from the server as the given session; the tests pass the second
     * user's session.
     */
    private static LiveShareInfoResponse info(long id, String session) {
        return MBApi.getInstance().liveShareInfo(id, session).toBlocking().first().getItem();
    }
}
