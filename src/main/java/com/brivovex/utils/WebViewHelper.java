/*
 * Opens a URL in a Custom Tab that shows the page title, but only when URLUtil accepts the URL as
 * valid; otherwise the call returns without launching anything.
 */
package com.brivovex.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.webkit.URLUtil;

public class WebViewHelper {
    private static CustomTabsSession customTabsSession = null;
    private static CustomTabsClient client;

    public static void openWebPage(Context context, String url) {
        CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {

            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName,
                                                     CustomTabsClient customTabsClient) {
                client = customTabsClient;
                client.warmup(0);
                customTabsSession = client.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                client = null;
            }
        };
        // setShowTitle(true) makes the tab's toolbar show the page title above the URL.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).build();
        // An invalid URL is dropped silently, and no error or feedback reaches the caller.
        if (URLUtil.isValidUrl(url)) {
            // The cast requires the passed Context to be an Activity; any other Context, such as
            // the application context, throws ClassCastException here.
            customTabsIntent.launchUrl((Activity) context, Uri.parse(url));
        }
    }
}
