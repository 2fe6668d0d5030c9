/*
 * Holds the advertising content attached to an event: an image, sponsor ads, top, bottom and
 * inline guide ads, and two integer settings. Gson maps each exposed field from the JSON key in
 * its @SerializedName, Lombok's @Data supplies accessors, equality and toString, and @Parcel lets
 * Parceler carry it.
 */
package com.brivovex.api.api_models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.communities.NativeAd;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class EventAdData {

    @Expose
    @SerializedName("EventImage")
    public String eventImage;

    @Expose
    @SerializedName("NativeAdEventGuideBottom")
    public NativeAd nativeAdEventGuideBottom;

    @Expose
    @SerializedName("NativeAdEventGuideInline")
    public List<NativeAd> nativeAdEventGuideInline = new ArrayList<>();

    @Expose
    @SerializedName("NativeAdEventGuideTop")
    public NativeAd nativeAdEventGuideTop;

    @Expose
    @SerializedName("NativeAdFrequency")
    public int nativeAdFrequency;

    @Expose
    @SerializedName("NativeAdMaxRatio")
    public int nativeAdMaxRatio;

    @Expose
    @SerializedName("SponsorList")
    public List<NativeAd> sponsorList = new ArrayList<>();

    private boolean processed;

}
