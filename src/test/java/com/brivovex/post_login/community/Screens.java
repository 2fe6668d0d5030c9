package com.brivovex.post_login.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.communities.CommunitiesSubscribeBody;
import com.brivovex.api.api_models.communities.UserGroupDetailModel;
import com.brivovex.api.api_models.communities.UserGroupSummaryModel;
import com.brivovex.api.api_models.profile.User;
import com.brivovex.post_login.MainActivity;
import com.brivovex.utils.Credentials;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the community and create-event tests do on screen: pick a tab, find the top screen, tap a text, answer a dialog. */
public final class Screens {

    private Screens() {}

    /** Logs Alice in, starts the app and taps the bottom tab with this label. */
    public static MainActivity startOn(String tab) {
        return startOn("2125550101", tab);
    }

    public static MainActivity startOn(String phone, String tab) {
        EventBus.getDefault().removeAllStickyEvents();  // the bus outlives a test: none left from another
        TestSupport.logIn(phone);
        MainActivity activity = (MainActivity) TestSupport.launch(null);
        pass(500);
        tap(activity, tab);
        return activity;
    }

    /** Lets this much of the app's own clock pass (the main looper is paused: delayed tasks wait for it). */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestSupport.idle(50);
    }

    /** The screen on top of the current tab's stack. */
    public static Fragment top(MainActivity activity) {
        List<Fragment> roots = activity.getSupportFragmentManager().getFragments();
        for (Fragment root : roots) {
            if (root.isVisible()) {
                List<Fragment> children = root.getChildFragmentManager().getFragments();
                return children.get(children.size() - 1);
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Waits until the top screen is of the given class. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T waitFor(MainActivity activity, Class<T> cls) {
        TestSupport.waitUntil(() -> cls.isInstance(top(activity)) && top(activity).getView() != null, 10000);
        return (T) top(activity);
    }

    /** Taps the first shown view with this text (or its nearest clickable parent), after waiting for it. */
    public static void tap(View root, String text) {
        TestSupport.waitUntil(() -> find(root, text) != null, 10000);
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (view.isEnabled()) view.performClick();  // a disabled view takes no tap
        TestSupport.idle(200);
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The list row showing this text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    public static View find(View view, String text) {
        return find(view, text, false);
    }

    public static View findStarting(View view, String text) {
        return find(view, text, true);
    }

    private static View find(View view, String text, boolean prefix) {
        if (!view.isShown()) return null;
        if (view instanceof TextView) {
            String shown = String.valueOf(((TextView) view).getText()).trim();
            if (prefix ? shown.startsWith(text) : shown.equals(text)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Pulls the screen's list down to refresh it, as a swipe does. */
    public static SwipeRefreshLayout pullToRefresh(View root) {
        SwipeRefreshLayout swipe = first(root, SwipeRefreshLayout.class);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        return swipe;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View view, Class<T> cls) {
        if (cls.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps "Add a picture", picks "Take a photo" and answers the camera with a 40x30 picture (cropped square by the app). */
    public static void takePhoto(Activity activity) {
        tap(activity, "Add a picture");
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(chooser.getListView().getChildAt(0), 0, 0);
        TestSupport.idle(100);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, result);
        TestSupport.idle(100);
    }

    /** The web service's answers, read back as the app reads them, for the signed-in user. */
    public static void join(long communityId) {
        MBApi.getInstance().communitiesSubscribe(CommunitiesSubscribeBody.newInstanse(Collections.singletonList(communityId)))
                .toBlocking().first();
    }

    public static UserGroupDetailModel details(long communityId) {
        return MBApi.getInstance().getCommunityDetails(String.valueOf(communityId), Credentials.getInstanse().getSessionID())
                .toBlocking().first().getItem();
    }

    public static List<Long> members(long communityId) {
        List<Long> ids = new ArrayList<>();
        for (User user : details(communityId).getRoster()) ids.add(user.getAppUserId());
        return ids;
    }

    public static List<Long> myCommunities() {
        List<Long> ids = new ArrayList<>();
        for (UserGroupSummaryModel c : MBApi.getInstance().getCommunities(Credentials.getInstanse().getSessionID()).toBlocking().first().getItem()) {
            ids.add(c.getUserGroupID());
        }
        return ids;
    }

    /** Answers the dialog shown last with its positive (true) or negative button. */
    public static void answer(boolean positive) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(200);
    }
}
