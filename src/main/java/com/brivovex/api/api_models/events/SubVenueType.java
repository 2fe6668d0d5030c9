/*
 * Holds a sub-venue type's icon link, name and id, filled from the JSON keys that Gson maps and
 * passed through Parcels by SubVenueType$$Parcelable.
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
public class SubVenueType {

    @Expose
    @SerializedName("IconLink")
    public String IconLink;

    @Expose
    @SerializedName("Name")
    public String Name;

    @Expose
    @SerializedName("TypeID")
    public long TypeID;

    /**
     * Copies from a RichSubVenueType; its type name becomes Name.
     */
    public SubVenueType(RichSubVenueType richSubVenueType)
    {
        IconLink = richSubVenueType.getIconLink();
        Name = richSubVenueType.getTypeName();
        TypeID = richSubVenueType.getTypeID();
    }

}
