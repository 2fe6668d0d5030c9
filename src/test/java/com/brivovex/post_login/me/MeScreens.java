package com.brivovex.post_login.me;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.TestSupport;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.MainNavigationItemType;
import com.brivovex.post_login.me.home.MeFragment;
import com.brivovex.utils.contacts_helpers.ContactsManager;
import com.brivovex.utils.object_storage.ObjectStorage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the Me tab tests do on screen: open the tab, find its top screen, tap views and texts. */
public final class MeScreens {

    private MeScreens() {}

    /** Logs the seeded user with this phone in (location already allowed), starts the app and taps the Me tab. */
    public static MainActivity openMe(String phone) {
        TestSupport.logIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = (MainActivity) TestSupport.launch(null);
        // The bottom bar ignores taps for 400 ms after the start selected Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.getBottomTabView(4).performClick();
        waitFor(activity, MeFragment.class);
        return activity;
    }

    /**
     * Drops what the app keeps in static singletons from an earlier test in this process (the
     * object store with its cached friends, the loaded contacts), as a new process would.
     */
    public static void newProcess() {
        forget(ObjectStorage.class);
        forget(ContactsManager.class);
    }

    /** Drops the singleton instance of this class. */
    public static void forget(Class<?> singleton) {
        try {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static MeRootFragment root(MainActivity activity) {
        return (MeRootFragment) activity.getSupportFragmentManager().findFragmentByTag(MainNavigationItemType.ME.toString());
    }

    /** The screen on top of the Me tab's stack. */
    public static Fragment top(MainActivity activity) {
        if (root(activity) == null) return null;
        List<Fragment> children = root(activity).getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T waitFor(MainActivity activity, Class<T> cls) {
        TestSupport.waitUntil(() -> cls.isInstance(top(activity)) && top(activity).getView() != null, 10000);
        return (T) top(activity);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Fragment fragment, int id) {
        return (T) fragment.getView().findViewById(id);
    }

    public static void tap(Fragment fragment, int id) {
        tap(fragment.getView(), id);
    }

    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        TestSupport.idle(200);
    }

    /** Taps the first shown view with this text (or its nearest clickable parent), after waiting for it. */
    public static void tap(View root, String text) {
        TestSupport.waitUntil(() -> find(root, text) != null, 10000);
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        TestSupport.idle(200);
    }

    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
