/*
 * Holds one lazily created instance with a sharingStopped flag that it only stores and returns,
 * and sends the request that ends a live share. stopSharing builds a LiveShareBody from the
 * current session id and the current time as end time and sends it through ApiClient.
 */
package com.brivovex.post_login.location;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.location.LiveShareBody;
import com.brivovex.api.client.ApiClient;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.DateUtils;

import java.util.Date;

public class LiveShareManager {
    private static LiveShareManager instance;
    private boolean sharingStopped;

    public static LiveShareManager getInstance() {
        if (instance == null) {
            instance = new LiveShareManager();
        }
        return instance;
    }

    public boolean isSharingStopped() {
        return sharingStopped;
    }

    public void setSharingStopped(boolean sharingStopped) {
        this.sharingStopped = sharingStopped;
    }

    /**
     * Does not change sharingStopped; callers set that flag themselves through setSharingStopped.
     */
    public void stopSharing() {
        ApiClient client = new ApiClient();
        LiveShareBody request = new LiveShareBody();
        request.setSessionId(Credentials.getInstanse().getSessionID());
        // The end time is now, formatted by DateUtils.formatToASP for the server.
        request.setEndTime(DateUtils.formatToASP(new Date()));
        client.makeRequest(MBApi.getInstance().liveShare(request), RequestType.UNSPECIFIED);
    }
}
