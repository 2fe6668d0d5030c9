/*
 * Gson response model that groups three arrays from one live-map reply: friend positions, shared
 * pins and the user's own pins. Gson leaves an array null when its key is absent from the JSON.
 */
package com.brivovex.api.api_models.live_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LiveMapShareResponse {

    @SerializedName("FriendsPositions") @Expose
    private FriendPosition[] friendsPositions;
    @SerializedName("SharedPins") @Expose
    private SharedPin[] sharedPins;
    @SerializedName("UserPins") @Expose
    private UserPin[] userPins;
}
