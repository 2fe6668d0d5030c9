package com.brivovex;

import com.brivovex.post_login.scavenger_hunt.ScavengerHuntManager;
import com.parse.ParseReset;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * App for tests: Robolectric makes a new one per test in the same process, where statics outlive
 * the test. Parse allows one set-up; each test gets a new event bus, no started activity and no
 * hunt pin bitmaps decoded yet; and ButterKnife's click debouncing is one static flag that a test
 * ending mid-click leaves off.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ParseReset.reset();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(ActivityLifecycleCallback.class, "startedActivities", 0);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        for (String pin : new String[]{"pin", "visitedPin", "visitedCheck"}) {
            ReflectionHelpers.setStaticField(ScavengerHuntManager.class, pin, null);
        }
        super.onCreate();
    }
}
