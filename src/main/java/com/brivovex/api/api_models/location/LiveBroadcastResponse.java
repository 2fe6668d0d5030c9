/*
 * Bundles a live broadcast reply: the broadcast, its invitees, the owner's broadcast date and a
 * site link.
 */
package com.brivovex.api.api_models.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The Invitees list starts empty, so a reply without that key still leaves a list to iterate.
 */
public class LiveBroadcastResponse {

    // members
    @Expose
    @SerializedName("Invitees")
    public List<Invitee> Invitees = new ArrayList<>();

    @Expose
    @SerializedName("LiveBroadcast")
    public LiveBroadcast LiveBroadcast;

    @Expose
    @SerializedName("OwnerBroadcastDate")
    public String OwnerBroadcastDate;

    @Expose
    @SerializedName("SiteLink")
    public String SiteLink;

}
