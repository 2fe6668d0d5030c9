// Stand-in for the Facebook SDK's FacebookSdk: there is no Facebook service to set up here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        // Nothing to set up: the stand-in account needs no app id or network.
    }
}
