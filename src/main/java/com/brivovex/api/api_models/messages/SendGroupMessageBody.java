/*
 * Builds the body for sending a message to a group target: newInstance copies TargetID and Message
 * from its arguments and takes SessionID from the shared Credentials instance, using whatever
 * session ID it holds at the moment of the call.
 */
package com.brivovex.api.api_models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.utils.Credentials;

import java.io.Serializable;

import lombok.Data;

@Data
public class SendGroupMessageBody implements Serializable {
    @SerializedName("TargetID")
    @Expose
    public long TargetID;
    @SerializedName("Message")
    @Expose
    public String Message;
    @SerializedName("SessionID")
    @Expose
    public String SessionID;

    public static SendGroupMessageBody newInstance(long targetId, String message) {
        SendGroupMessageBody body = new SendGroupMessageBody();
        body.setSessionID(Credentials.getInstanse().getSessionID());
        body.setTargetID(targetId);
        body.setMessage(message);
        return body;
    }

}
