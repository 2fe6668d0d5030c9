/*
 * Carries nine switches that say which optional parts an event offers, such as an image, guide ads
 * at three positions, a sponsor list, a social stream, group chat, an external link and route
 * data. Each field name matches its JSON key, and a flag absent from the JSON stays false. @Data
 * adds accessors and equality, and @Parcel lets Parceler carry it in a Parcel.
 */
package com.brivovex.api.api_models.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class EventFeatureTypes {
    @Expose
    @SerializedName("HasEventImage")
    public boolean HasEventImage;

    @Expose
    @SerializedName("HasExternalLink")
    public boolean HasExternalLink;

    @Expose
    @SerializedName("HasGroupChat")
    public boolean HasGroupChat;

    @Expose
    @SerializedName("HasNativeAdEventGuideBottom")
    public boolean HasNativeAdEventGuideBottom;

    @Expose
    @SerializedName("HasNativeAdEventGuideInline")
    public boolean HasNativeAdEventGuideInline;

    @Expose
    @SerializedName("HasNativeAdEventGuideTop")
    public boolean HasNativeAdEventGuideTop;

    @Expose
    @SerializedName("HasRouteData")
    public boolean HasRouteData;

    @Expose
    @SerializedName("HasSocialStream")
    public boolean HasSocialStream;

    @Expose
    @SerializedName("HasSponsorList")
    public boolean HasSponsorList;
}
