/*
 * Request model for logging in with an existing Facebook id and auth token. newInstance fills all
 * three Gson-serialized fields, sets the API key to a fixed literal and sends the token under the
 * key FbAuthToken.
 */
package com.brivovex.api.api_models.onboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class FbLoginBody {

    @Expose
    @SerializedName("APIKey")
    private String apiKey;

    @Expose
    @SerializedName("FbID")
    private String fbId;

    @Expose
    @SerializedName("FbAuthToken")
    private String fbAuthToken;

    public static FbLoginBody newInstance(String fbId, String fbAuthToken) {
        FbLoginBody fbLoginBody = new FbLoginBody();
        fbLoginBody.setApiKey("YOUR_API_KEY");
        fbLoginBody.setFbId(fbId);
        fbLoginBody.setFbAuthToken(fbAuthToken);
        return fbLoginBody;
    }
}
