/*
 * Gson data holder for one live-share record: each field is filled from the PascalCase JSON key
 * named in its @SerializedName, and Lombok @Data generates the getters, setters, equals, hashCode
 * and toString.
 */
package com.brivovex.api.api_models.live_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Map response POJOs
 */

@Data
public class LiveShareInfoResponse {
    @SerializedName("BroadcastDate")
    @Expose
    private String broadcastDate;

    @SerializedName("EndDate")
    @Expose
    private String endDate;

    @SerializedName("GPXWKT")
    @Expose
    private String gpxwkt;

    /**
     * A primitive long, so if the LiveShareID key is absent this stays 0 rather than null.
     */
    @SerializedName("LiveShareID")
    @Expose
    private long liveShareID;

    @SerializedName("OwnerAvatarURL")
    @Expose
    private String ownerAvatarURL;

    @SerializedName("OwnerDisplayName")
    @Expose
    private String ownerDisplayName;

    @SerializedName("OwnerHandle")
    @Expose
    private String ownerHandle;

    @SerializedName("OwnerID")
    @Expose
    private long ownerId;
}
