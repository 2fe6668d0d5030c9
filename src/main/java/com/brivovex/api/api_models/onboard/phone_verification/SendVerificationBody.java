/*
 * Request body carrying an API key and a phone number, serialized by Gson under capitalized JSON
 * names. newInstance fills both fields, taking the key from a fixed string literal.
 */
package com.brivovex.api.api_models.onboard.phone_verification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@lombok.Data
public class SendVerificationBody {
    @SerializedName("APIKey")
    @Expose
    public String APIKey;
    @SerializedName("PhoneNumber")
    @Expose
    public String PhoneNumber;

    public static SendVerificationBody newInstance(String phoneNumber) {
        SendVerificationBody sendVerification = new SendVerificationBody();
        sendVerification.setAPIKey("YOUR_API_KEY");
        sendVerification.setPhoneNumber(phoneNumber);
        return sendVerification;
    }
}
