package com.parse;

/** Lets each Robolectric test's new App initialise Parse again in the same process. */
public final class ParseReset {
    private ParseReset() {}

    public static void reset() {
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
