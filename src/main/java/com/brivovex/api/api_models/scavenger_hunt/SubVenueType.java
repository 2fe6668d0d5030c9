/*
 * Describes one sub-venue category by id, name and icon link. Its id uses the same JSON key as the
 * type id in SubVenue.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubVenueType {

    @SerializedName("IconLink")
    @Expose
    private String iconLink;
    @SerializedName("SubvenueTypeID")
    @Expose
    private int subvenueTypeId;
    @SerializedName("SubvenueTypeName")
    @Expose
    private String subvenueTypeName;

}
