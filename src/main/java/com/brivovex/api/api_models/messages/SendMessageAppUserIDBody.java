/*
 * Request body that sends a message to a user identified by an app user ID, carrying the current
 * session ID with it; Lombok @Data supplies the setters the factory calls.
 */
package com.brivovex.api.api_models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.utils.Credentials;

import lombok.Data;

@Data
public class SendMessageAppUserIDBody {
    @Expose
    @SerializedName("AppUserID")
    public String AppUserID;

    @Expose
    @SerializedName("Message")
    public String Message;

    @Expose
    @SerializedName("SessionID")
    public String SessionID;

    public static SendMessageAppUserIDBody newInstance(String AppUserID, String Message) {
        SendMessageAppUserIDBody body = new SendMessageAppUserIDBody();
        // The session ID is read from the Credentials singleton when the body is built, so it
        // reflects whichever session is current at that moment.
        body.setSessionID(Credentials.getInstanse().getSessionID());
        body.setAppUserID(AppUserID);
        body.setMessage(Message);
        return body;
    }
}
