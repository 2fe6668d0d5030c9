/*
 * Models a chat message whose annotated fields map to JSON keys of the same names; newInstance
 * builds an outgoing message from the stored user's profile and the current time, and
 * getMessageType compares the sender with that same stored user to pick a MessageType.
 */
package com.brivovex.api.api_models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.post_login.me.messages.message_list.adapter.MessageType;

import java.util.Date;

import lombok.Data;

@Data
public class Message {

    @SerializedName("CreateDate")
    @Expose
    public String CreateDate;
    @SerializedName("DisplayName")
    @Expose
    public String DisplayName;
    @SerializedName("Handle")
    @Expose
    public String Handle;
    @SerializedName("MessageText")
    @Expose
    public String MessageText;
    @SerializedName("SenderID")
    @Expose
    public long SenderID;

    public boolean loadProfileImage = false;
    public String profilePicUrl;

    /**
     * UserInfo.restore() is called once per field. A time of 1234 ms becomes CreateDate
     * "/Date(1234)/".
     */
    public static Message newInstance(String message) {
        Message body = new Message();
        body.setDisplayName(UserInfo.restore().getDisplayName());
        body.setHandle(UserInfo.restore().getHandle());
        body.setSenderID(UserInfo.restore().getAppUserId());
        // Current time in milliseconds, wrapped as "/Date(...)/"
        body.setCreateDate(String.format("/Date(%s)/", String.valueOf(new Date().getTime())));
        body.setMessageText(message);
        return body;
    }

    public MessageType getMessageType() {
        // Matching IDs give MY_MESSAGE; every other SenderID gives OTHER_MESSAGE.
        return this.SenderID == UserInfo.restore().getAppUserId() ? MessageType.MY_MESSAGE : MessageType.OTHER_MESSAGE;
    }
}
