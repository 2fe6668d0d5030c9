/*
 * Gson request body that carries a session ID and a user ID, sent under ShareAppUserID. Lombok
 * @Data supplies the accessors.
 */
package com.brivovex.api.api_models.live_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AcknowledgeBody {
    @SerializedName("SessionID") @Expose
    private String sessionID;
    @SerializedName("ShareAppUserID") @Expose
    private long shareAppUserId;
}
