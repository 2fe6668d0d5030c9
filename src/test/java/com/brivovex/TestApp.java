package com.brivovex;

import com.parse.ParseReset;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * App for tests: Robolectric makes a new one per test in the same process. Parse allows one set-up,
 * and ButterKnife's click debouncing is one static flag that a test ending mid-click leaves off.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ParseReset.reset();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
