/*
 * Gson request body for creating a named pin. It holds the session ID, the pin geometry as a
 * string under GPXWKT, and the IsShared flag.
 */
package com.brivovex.api.api_models.live_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-arguments constructor takes its parameters in field order: sessionId, pinName, gpxwkt,
 * shared.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DropPinBody {

    @SerializedName("SessionID") @Expose
    private String sessionId;
    @SerializedName("PinName") @Expose
    private String pinName;
    @SerializedName("GPXWKT") @Expose
    private String gpxwkt;
    @SerializedName("IsShared") @Expose
    private boolean shared;

}
