/*
 * Describes one conversation entry whose annotated public fields Gson fills from JSON keys of the
 * same names, with Lombok adding accessors and a no-argument constructor; the class implements
 * Serializable.
 */
package com.brivovex.api.api_models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Conversation implements Serializable {

    @SerializedName("ConvoID")
    @Expose
    public long ConvoID;
    @SerializedName("AppUserID")
    @Expose
    public long AppUserID;
    @SerializedName("DisplayName")
    @Expose
    public String DisplayName;
    @SerializedName("Handle")
    @Expose
    public String Handle;
    @SerializedName("ConvoName")
    @Expose
    public String ConvoName;
    @SerializedName("NewMessage")
    @Expose
    public boolean NewMessage;
    @SerializedName("LastMessageTime")
    @Expose
    public String LastMessageTime;

    /**
     * These two fields have no Gson annotations, unlike those above, and start as false and null.
     */
    public boolean loadProfileImage = false;
    public String profilePicUrl;
}
