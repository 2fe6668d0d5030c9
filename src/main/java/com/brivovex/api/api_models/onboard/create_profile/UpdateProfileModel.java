/*
 * Builds the JSON request body for a profile update, with Gson reading each field's wire name from
 * @SerializedName and Lombok's @Data supplying the setters that the factory uses. newInstance
 * takes the session ID from the Credentials singleton and the app user ID from UserInfo.restore(),
 * then copies in the caller's profile values.
 */
package com.brivovex.api.api_models.onboard.create_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.utils.Credentials;

import lombok.Data;
import lombok.Getter;

@Data
public class UpdateProfileModel {
    @SerializedName("SessionID")
    @Getter
    @Expose
    private String sessionId;
    @SerializedName("AppUserID")
    @Getter
    @Expose
    private long appUserId;



    @SerializedName("Handle")
    @Getter
    @Expose
    private String handle;
    @SerializedName("DisplayName")
    @Getter
    @Expose
    private String displayName;
    @SerializedName("PhoneNumber")
    @Getter
    @Expose
    private String phoneNumber;
    @SerializedName("Email")
    @Getter
    @Expose
    private String email;
    @SerializedName("Bio")
    @Getter
    @Expose
    private String bio;


    /**
     * Left at its default of false because neither factory method sets it.
     */
    @SerializedName("IsDataChanged")
    @Getter
    @Expose
    private boolean dataChanged;

    /**
     * Of these IsSet flags, newInstance sets only setBio, so the handle, display name, phone and
     * email flags always go out as false.
     */
    @SerializedName("IsSetHandle")
    @Getter
    @Expose
    private boolean setHandle;
    @SerializedName("IsSetDisplayName")
    @Getter
    @Expose
    private boolean setDisplayName;
    @SerializedName("IsSetPhoneNumber")
    @Getter
    @Expose
    private boolean setPhoneNumber;
    @SerializedName("IsSetEmail")
    @Getter
    @Expose
    private boolean setEmail;
    @SerializedName("IsSetBio")
    @Getter
    @Expose
    private boolean setBio;

    public static UpdateProfileModel newInstance(String userHandle,
                                                    String displayName, String email) {
        // Passes null for phone number and bio, so phoneNumber stays null and the bio branch below
        // is skipped.
        return newInstance(userHandle, displayName, email,
                null, null);
    }

    public static UpdateProfileModel newInstance(String handle,
                                                 String displayName, String email, String phoneNumber, String bio) {
        UpdateProfileModel model = new UpdateProfileModel();

        model.setSessionId(Credentials.getInstanse().getSessionID());
        model.setAppUserId(UserInfo.restore().getAppUserId());

        model.setPhoneNumber(phoneNumber);

        model.setHandle(handle);
        model.setDisplayName(displayName);
        model.setEmail(email);

        // A null or empty bio leaves both bio and IsSetBio unset: "" gives bio null and the flag
        // false, while "hi" sets bio to "hi" and the flag to true.
        if(bio != null && !bio.isEmpty()){
            model.setBio(bio);
            model.setSetBio(true);
        }



        return model;
    }
}
