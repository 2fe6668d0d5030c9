/*
 * Holds a venue's address, city, state, zip code, name, description, GPXWKT text and id, filled
 * from the JSON keys named in each SerializedName and passed through Parcels by
 * VenueInfo$$Parcelable.
 */
package com.brivovex.api.api_models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Parcel
@NoArgsConstructor
public class VenueInfo {

    @Expose
    @SerializedName("Address")
    public String address;

    @Expose
    @SerializedName("City")
    public String city;

    @Expose
    @SerializedName("Description")
    public String description;

    @Expose
    @SerializedName("GPXWKT")
    public String gPXWKT;

    @Expose
    @SerializedName("Name")
    public String name;

    @Expose
    @SerializedName("State")
    public String state;

    /**
     * Boxed so that a missing id stays null; the parcel wrapper writes a -1 marker for that case.
     */
    @Expose
    @SerializedName("VenueID")
    public Integer venueID;

    @Expose
    @SerializedName("ZipCode")
    public String zipCode;
}
