/*
 * Maps a JSON sub-venue, with its distance, GPXWKT, name and type ID, onto public fields for Gson,
 * with Lombok accessors and @Parcel support for the wrapper.
 */
package com.brivovex.api.api_models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Parcel
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class SubVenue {
    @Expose
    @SerializedName("Distance")
    public double Distance;
    @Expose
    @SerializedName("GPXWKT")
    public String GPXWKT;
    @Expose
    @SerializedName("Name")
    public String Name;
    @Expose
    @SerializedName("TypeID")
    public long TypeID;
}
