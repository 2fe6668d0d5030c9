/*
 * Pairs a session id string with a numeric contest id under the JSON keys SessionID and ContestID.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ContestRegister {
    @Expose
    @SerializedName("SessionID")
    public String sessionId;
    @Expose
    @SerializedName("ContestID")
    public int contestId;
}
