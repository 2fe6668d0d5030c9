/*
 * Reply to a send-message call: the conversation's name, its messages and the newest message time,
 * kept as a string.
 */
package com.brivovex.api.api_models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SendMessageResponse {
    @Expose
    @SerializedName("ConvoName")
    public String ConvoName;
    /**
     * The list starts empty, so it is non-null unless the JSON explicitly sets it to null.
     */
    @Expose
    @SerializedName("Messages")
    public List<Message> Messages = new ArrayList<>();
    @Expose
    @SerializedName("MostRecentMessageTime")
    public String MostRecentMessageTime;
}
