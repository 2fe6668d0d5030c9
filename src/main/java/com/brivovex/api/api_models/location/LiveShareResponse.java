/*
 * Holds the reply to starting a live share: a site link plus start and end times as strings. Gson
 * reads it from JSON, and Parceler's @Parcel lets it be passed through Android parcels.
 */
package com.brivovex.api.api_models.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
@Parcel
public class LiveShareResponse {

    @Expose
    @SerializedName("EndTime")
    private String endTime;

    @Expose
    @SerializedName("MicroSiteLink")
    private String microSiteLink;

    @Expose
    @SerializedName("StartTime")
    private String startTime;

}
