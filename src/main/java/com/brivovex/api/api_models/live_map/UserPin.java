/*
 * Pin record that Gson fills from PascalCase JSON keys and that @Parcel lets UserPin$$Parcelable
 * copy field by field through a Parcel.
 */
package com.brivovex.api.api_models.live_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class UserPin {
    @SerializedName("AppUserID")
    @Expose
    private long appUserId;

    @SerializedName("PinGPXWKT")
    @Expose
    private String pinGPXWKT;

    @SerializedName("PinID")
    @Expose
    private long pinId;

    @SerializedName("PinName")
    @Expose
    private String pinName;
}
