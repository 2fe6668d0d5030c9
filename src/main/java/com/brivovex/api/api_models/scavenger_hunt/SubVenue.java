/*
 * Holds one sub-venue entry as Gson maps it from JSON keys such as DistanceKM. Lombok supplies the
 * accessors, and the Parceler annotation lets SubVenue$$Parcelable copy its five fields into and
 * out of a Parcel.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class SubVenue {

    @SerializedName("DistanceKM")
    @Expose
    private double distanceKm;
    @SerializedName("SubvenueGPXWKT")
    @Expose
    private String subvenueGPXWKT;
    @SerializedName("SubvenueID")
    @Expose
    private long subvenueId;
    @SerializedName("SubvenueName")
    @Expose
    private String subvenueName;
    @SerializedName("SubvenueTypeID")
    @Expose
    private int subvenueTypeId;

}
