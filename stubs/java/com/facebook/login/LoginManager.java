// Stand-in for the Facebook SDK's LoginManager: every login succeeds as the stand-in's account, no sign-in service.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * The account's user id is the system property brivovex.facebook.userId (default "10001"); its
 * token is "fbtoken-" followed by that id.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The last callback registered hears of the logins.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * The login ends on the main looper: the account's token becomes the current one and the
     * registered callback hears of the success.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String userId = System.getProperty("brivovex.facebook.userId", "10001");
        AccessToken accessToken = new AccessToken("fbtoken-" + userId, userId);
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken.setCurrentAccessToken(accessToken);
            if (callback != null) {
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }
}
