/*
 * Wraps Facebook SDK calls for one Activity: login with read permissions, a Graph request for the
 * current user's fields, and link sharing through a share dialog. The constructor initializes the
 * SDK and, only when a login callback is supplied, creates a CallbackManager and registers it with
 * the LoginManager. Activity results must be forwarded through onActivityResult so that manager
 * can deliver login or share outcomes; without a login callback it returns false.
 */
package com.brivovex.utils.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.List;

public class FacebookManager {

    private Activity activity;

    private CallbackManager facebookCallback;

    public FacebookManager(Activity activity) {
        this(activity, null);
    }

    public FacebookManager(Activity activity, FacebookCallback<LoginResult> loginCallback) {
        this.activity = activity;
        FacebookSdk.sdkInitialize(activity);

        if (loginCallback != null) {
            facebookCallback = CallbackManager.Factory.create();

            LoginManager.getInstance().registerCallback(facebookCallback, loginCallback);
        }

    }

    public void logIn(List<String> permissions) {
        // Clears the current token first so the SDK starts a fresh login instead of reusing an
        // existing session.
        AccessToken.setCurrentAccessToken(null);
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    /**
     * fields is one comma-separated string such as "id,name,email"; the result arrives
     * asynchronously in callback, using whatever token the last login left current.
     */
    public void getFields(String fields, GraphRequest.GraphJSONObjectCallback callback) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, callback);
        Bundle parameters = new Bundle();
        parameters.putString("fields", fields);
        request.setParameters(parameters);
        request.executeAsync();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return facebookCallback != null && facebookCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void shareLink(String shareLink, String title, String description, FacebookCallback<Sharer.Result> shareCallback) {
        ShareDialog shareDialog = new ShareDialog(activity);

        if (shareCallback != null) {
            shareDialog.registerCallback(facebookCallback, shareCallback);
        }

        // When the dialog cannot show link content, nothing is displayed and no content is built.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setContentUrl(Uri.parse(shareLink))
                    .build();
            shareDialog.show(content);
        }
    }

    public void shareLink(String shareLink, String title, String description) {
        shareLink(shareLink, title, description, null);
    }
}
