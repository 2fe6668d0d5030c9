/*
 * Holds eight on/off community feature flags that Gson fills from JSON keys named like the fields.
 * @Parcel lets Parceler move it between Android components through FeatureTypes$$Parcelable, which
 * creates it with the no-argument constructor and sets the public fields directly.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class FeatureTypes {

    @SerializedName("HasCommunityImage")
    @Expose
    public boolean HasCommunityImage;

    @SerializedName("HasExternalLink")
    @Expose
    public boolean HasExternalLink;

    @SerializedName("HasGroupChat")
    @Expose
    public boolean HasGroupChat;

    /**
     * Stays false when the JSON omits the key, as every flag here does.
     */
    @SerializedName("HasGroupMessaging")
    @Expose
    public boolean HasGroupMessaging;

    @SerializedName("HasNativeAdCommunityEventsInline")
    @Expose
    public boolean HasNativeAdCommunityEventsInline;

    @SerializedName("HasNativeAdCommunityEventsTop")
    @Expose
    public boolean HasNativeAdCommunityEventsTop;

    @SerializedName("HasSocialStream")
    @Expose
    public boolean HasSocialStream;

    @SerializedName("HasSponsorList")
    @Expose
    public boolean HasSponsorList;

}
