/*
 * Holds the request body for updating a brivovex record as string, long and boolean fields, each
 * tied by @SerializedName to a capitalized JSON key such as GPXWKT or SessionID; Lombok's @Data
 * supplies the getters and setters a caller uses to fill the object before Gson serializes it.
 */
package com.brivovex.api.api_models.brivovex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdateBrivovexBody {

    @SerializedName("GPXWKT")
    @Expose
    private String gpxwkt;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    /**
     * brivovexID, isPrivate and hasPicture are primitives, so if they are never set they are sent
     * as 0 and false, never as null.
     */
    @SerializedName("BrivovexID")
    @Expose
    private long brivovexID;
    @SerializedName("Private")
    @Expose
    private boolean isPrivate;
    @SerializedName("HasPicture")
    @Expose
    private boolean hasPicture;
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    @SerializedName("BrivovexName")
    @Expose
    private String brivovexName;
}
