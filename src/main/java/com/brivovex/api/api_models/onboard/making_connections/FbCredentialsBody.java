/*
 * Builds the request body that sends a Facebook ID and auth token along with the current session,
 * using Gson wire names and Lombok-generated setters.
 */
package com.brivovex.api.api_models.onboard.making_connections;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.utils.Credentials;

import lombok.Data;
import lombok.Getter;

@Data
public class FbCredentialsBody {
    @SerializedName("SessionID")
    @Getter
    @Expose
    private String sessionId;
    @SerializedName("AppUserID")
    @Getter
    @Expose
    private long appUserId;
    @SerializedName("FbID")
    @Getter
    @Expose
    private String fbId;
    @SerializedName("FbAuthToken")
    @Getter
    @Expose
    private String fbAuthToken;
    @SerializedName("RefreshFbData")
    @Getter
    @Expose
    private boolean refreshFbData;

    public static FbCredentialsBody newInstance(
                                                String fbId, String fbAuthToken, boolean refreshFbData) {
        FbCredentialsBody body = new FbCredentialsBody();

        // Session ID and app user ID are read from shared state each time a body is built, not
        // passed in by the caller.
        body.setSessionId(Credentials.getInstanse().getSessionID());
        body.setAppUserId(UserInfo.restore().getAppUserId());
        body.setFbId(fbId);
        body.setFbAuthToken(fbAuthToken);
        body.setRefreshFbData(refreshFbData);

        return body;
    }


}
