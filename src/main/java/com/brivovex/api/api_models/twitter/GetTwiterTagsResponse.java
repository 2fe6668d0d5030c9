/*
 * Gson target for social-network settings: one flag each for Facebook, Instagram and Twitter plus
 * one keyword string, all public fields that Lombok also wraps in accessors.
 */
package com.brivovex.api.api_models.twitter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetTwiterTagsResponse {

    @Expose
    @SerializedName("IsFacebook")
    public boolean IsFacebook;
    @Expose
    @SerializedName("IsInstagram")
    public boolean IsInstagram;
    @Expose
    @SerializedName("IsTwitter")
    public boolean IsTwitter;
    @Expose
    @SerializedName("SocialKeyword1")
    public String SocialKeyword1;


}
