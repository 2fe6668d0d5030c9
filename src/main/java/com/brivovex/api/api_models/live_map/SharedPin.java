/*
 * Gson data holder for a shared pin: each field is read from the JSON key named in
 * @SerializedName, with accessors from Lombok @Data.
 */
package com.brivovex.api.api_models.live_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SharedPin {

    @SerializedName("AppUserID")
    @Expose
    private long appUserID;

    @SerializedName("OwnerDisplayName")
    @Expose
    private String ownerDisplayName;

    @SerializedName("PinGPXWKT")
    @Expose
    private String pinGPXWKT;

    @SerializedName("PinID")
    @Expose
    private long pinID;

    @SerializedName("PinName")
    @Expose
    private String pinName;
}
