/*
 * Request body sending an API key, a phone number and a verification code, with Gson's capitalized
 * names. newInstance fills all three fields, taking the key from a fixed string literal.
 */
package com.brivovex.api.api_models.onboard.phone_verification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@lombok.Data
public class VerifyPhoneBody {
    @SerializedName("APIKey")
    @Expose
    private String apiKey;

    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("VerificationCode")
    @Expose
    private String verificationCode;

    /**
     * The phone number and code are stored as given, with no checks or formatting.
     */
    public static VerifyPhoneBody newInstance(String phoneNumber, String verificationCode) {
        VerifyPhoneBody verifyPhone = new VerifyPhoneBody();
        verifyPhone.setApiKey("YOUR_API_KEY");
        verifyPhone.setPhoneNumber(phoneNumber);
        verifyPhone.setVerificationCode(verificationCode);

        return verifyPhone;
    }
}
