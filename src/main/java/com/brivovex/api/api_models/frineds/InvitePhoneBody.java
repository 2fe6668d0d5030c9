/*
 * Builds the same shape of Gson request body as the friends-management body: a list of phone
 * numbers and a session ID. The session ID is taken from the Credentials singleton when
 * newInstance runs.
 */
package com.brivovex.api.api_models.frineds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.utils.Credentials;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class InvitePhoneBody {

    @SerializedName("PhoneNumbers")
    @Expose
    public List<String> PhoneNumbers = new ArrayList<>();
    @SerializedName("SessionID")
    @Expose
    public String SessionID;

    /**
     * The caller's list is assigned directly through the Lombok setter. Adding numbers to it
     * afterwards also changes what gets serialized.
     */
    public static InvitePhoneBody newInstance(ArrayList<String> numbers) {
        InvitePhoneBody body = new InvitePhoneBody();
        body.setSessionID(Credentials.getInstanse().getSessionID());
        body.setPhoneNumbers(numbers);
        return body;
    }
}
