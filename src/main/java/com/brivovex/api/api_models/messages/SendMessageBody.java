/*
 * Request body for posting message text into a conversation, tagged with the current session ID.
 * Lombok @Data generates the accessors, and Serializable lets the body pass through Java
 * serialization.
 */
package com.brivovex.api.api_models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.utils.Credentials;

import java.io.Serializable;

import lombok.Data;

@Data
public class SendMessageBody implements Serializable {
    @Expose
    @SerializedName("BrivovexID")
    public long BrivovexID;
    @Expose
    @SerializedName("ConvoID")
    public long ConvoID;
    @Expose
    @SerializedName("MessageText")
    public String MessageText;
    @Expose
    @SerializedName("SessionID")
    public String SessionID;

    /**
     * Any ID the caller does not supply would otherwise stay at the long default of 0. The session
     * ID is copied from Credentials at creation time.
     */
    public static SendMessageBody newInstance(long BrivovexID, long ConvoID, String MessageText) {
        SendMessageBody body = new SendMessageBody();
        body.setSessionID(Credentials.getInstanse().getSessionID());
        body.setConvoID(ConvoID);
        body.setBrivovexID(BrivovexID);
        body.setMessageText(MessageText);
        return body;
    }
}
