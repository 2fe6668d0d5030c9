/*
 * Request model for registering an account from a full sign-up form with Facebook credentials.
 * Gson serializes it under the @SerializedName keys, and Parceler makes it Parcelable. Lombok
 * @Data supplies the getters and setters that newInstance uses.
 */
package com.brivovex.api.api_models.onboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class FbFullFormRegisterBody {

    @Expose
    @SerializedName("APIKey")
    private String apiKey;

    @Expose
    @SerializedName("DisplayName")
    private String displayName;

    @Expose
    @SerializedName("Handle")
    private String handle;

    @Expose
    @SerializedName("Email")
    private String email;

    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("FbID")
    private String fbId;

    @Expose
    @SerializedName("fbAuthToken")
    private String fbAuthToken;

    /**
     * Maps the form arguments onto the fields, with name going to displayName, username to handle
     * and number to phone. The API key is always set to the same fixed literal.
     */
    public static FbFullFormRegisterBody newInstance(String name, String username, String email, String number, String fbId, String fbAuthToken) {
        FbFullFormRegisterBody fbFullFormRegisterBody = new FbFullFormRegisterBody();
        fbFullFormRegisterBody.setApiKey("YOUR_API_KEY");
        fbFullFormRegisterBody.setDisplayName(name);
        fbFullFormRegisterBody.setHandle(username);
        fbFullFormRegisterBody.setEmail(email);
        fbFullFormRegisterBody.setPhone(number);
        fbFullFormRegisterBody.setFbId(fbId);
        fbFullFormRegisterBody.setFbAuthToken(fbAuthToken);

        return fbFullFormRegisterBody;
    }
}
