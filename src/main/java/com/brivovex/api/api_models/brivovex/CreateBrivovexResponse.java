/*
 * Holds the reply to a Brivovex creation, with Gson filling its private fields from the matching
 * JSON keys. Callers read the values through Lombok getters.
 */
package com.brivovex.api.api_models.brivovex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@EqualsAndHashCode
public class CreateBrivovexResponse {
    @Expose @SerializedName("LocationName")
    private String locationName;

    /**
     * A primitive long, so a reply lacking BrivovexID leaves this at 0, never null.
     */
    @Expose @SerializedName("BrivovexID")
    private long brivovexID;

    @Expose @SerializedName("BrivovexName")
    private String brivovexName;

    /**
     * Stays null if the reply lacks SiteLink.
     */
    @Expose @SerializedName("SiteLink")
    private String siteLink;
}
