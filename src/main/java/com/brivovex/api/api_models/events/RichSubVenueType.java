/*
 * Describes one sub-venue type from JSON: its numeric ID, display name and icon link. typeName and
 * TypeID read the keys SubvenueTypeName and SubvenueTypeID.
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
public class RichSubVenueType {

    @Expose
    @SerializedName("IconLink")
    public String IconLink;
    @Expose
    @SerializedName("SubvenueTypeName")
    public String typeName;
    @Expose
    @SerializedName("SubvenueTypeID")
    public long TypeID;
}
