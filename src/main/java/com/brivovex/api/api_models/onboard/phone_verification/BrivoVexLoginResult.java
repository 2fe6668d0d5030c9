/*
 * Holds a login reply that Gson maps from the JSON names shown. It has Lombok accessors and the
 * no-argument constructor that the Parcel wrapper's read calls.
 */
package com.brivovex.api.api_models.onboard.phone_verification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@lombok.Data
@lombok.NoArgsConstructor
@Parcel
public class BrivoVexLoginResult {
    @SerializedName("IsExistingUser")
    @Expose
    private boolean existingUser;
    @SerializedName("SessionID")
    @Expose
    private String sessionId;
    @SerializedName("UserInfo")
    @Expose
    private UserInfo userInfo;
}
