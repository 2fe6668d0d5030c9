package com.brivovex;

import com.parse.ParseReset;

/** App for tests: Robolectric makes a new one per test in the same process, and Parse allows one set-up. */
public class TestApp extends App {
    @Override
    public void onCreate() {
        ParseReset.reset();
        super.onCreate();
    }
}
