// Stand-in for the Facebook SDK's GraphRequest: the me request answers the stand-in's account, no Graph service.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account is read from system properties: brivovex.facebook.userId (default "10001"),
 * brivovex.facebook.name (default "Facebook Tester") and brivovex.facebook.email (default
 * "fbtester@example.com"). It has no profile picture, so picture.data holds no url.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        // The stand-in's account always answers with all of its fields.
    }

    /**
     * The answer arrives on the main looper.
     */
    public void executeAsync() {
        JSONObject me = new JSONObject();
        try {
            me.put("id", System.getProperty("brivovex.facebook.userId", "10001"));
            me.put("name", System.getProperty("brivovex.facebook.name", "Facebook Tester"));
            me.put("email", System.getProperty("brivovex.facebook.email", "fbtester@example.com"));
            me.put("picture", new JSONObject().put("data", new JSONObject()));
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse(me)));
    }
}
