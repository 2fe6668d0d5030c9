// Stand-in for the Facebook SDK's ShareDialog: no Facebook to post to, a share is only logged.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * No share ever completes, so a registered callback is never called.
 */
public class ShareDialog {

    private static final String TAG = "ShareDialog";

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void show(ShareLinkContent content) {
        Log.i(TAG, "Share " + content.getContentUrl() + " \"" + content.getContentTitle() + "\" " + content.getContentDescription());
    }
}
