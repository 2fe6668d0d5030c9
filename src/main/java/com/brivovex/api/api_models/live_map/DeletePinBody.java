/*
 * Gson request body that pairs a session ID with the long ID of the pin to delete. Lombok
 * generates its accessors.
 */
package com.brivovex.api.api_models.live_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class DeletePinBody {
    @SerializedName("SessionID") @Expose
    private String sessionId;

    @SerializedName("PinID") @Expose
    private long pinId;

}
