/*
 * Models a native ad that Gson fills from JSON and Parceler carries through NativeAd$$Parcelable.
 * As an ExploreItem it always reports the NATIVE_AD type.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreItemType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class NativeAd implements ExploreItem {

    /**
     * True only when adActionName starts with "RichContentPoint". The name must be non-null, since
     * startsWith is called on it directly.
     */
    public boolean isReachAd() {
        return this.adActionName.startsWith("RichContentPoint");
    }

    @SerializedName("AdActionName")
    @Expose
    public String adActionName;

    /**
     * Starts empty, so a new ad with no AdDetails has zero entries rather than null. setAdDetails
     * can still store null, as the parcel reader does for size -1.
     */
    @SerializedName("AdDetails")
    @Expose
    public List<AdDetail> adDetails = new ArrayList<>();

    @SerializedName("AdTypeName")
    @Expose
    public String adTypeName;

    @SerializedName("EndDate")
    @Expose
    public String endDate;

    @SerializedName("StartDate")
    @Expose
    public String startDate;

    @Override
    public ExploreItemType getExploreItemType() {
        return ExploreItemType.NATIVE_AD;
    }
}
