/*
 * Request body for logging a beacon action. Gson sends the exposed fields under PascalCase keys.
 */
package com.brivovex.api.api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Body sent when logging a beacon action
 */
@Data
public class LogBeaconBody {
    /**
     * These two constants are the only action values defined here for actionID.
     */
    public final static int ACTION_ID_ENCOUNTER = 1;
    public final static int ACTION_ID_DISPLAY = 2;

    @Expose
    @SerializedName("ActionID")
    public int actionID;

    @Expose
    @SerializedName("Place")
    public String place;

    @Expose
    @SerializedName("CampaignID")
    public int campaignID;

    @Expose
    @SerializedName("Message")
    public String message;

    @Expose
    @SerializedName("SessionID")
    public String SessionID;
}
