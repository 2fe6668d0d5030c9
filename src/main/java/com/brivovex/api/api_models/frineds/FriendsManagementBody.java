/*
 * Holds a Gson request body that pairs the current session ID with a list of phone numbers.
 * newInstance reads the session ID from the Credentials singleton when it is called, and sets both
 * fields through setters that Lombok @Data generates.
 */
package com.brivovex.api.api_models.frineds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.utils.Credentials;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FriendsManagementBody {

    @SerializedName("SessionID") @Expose
    public String SessionID;

    @SerializedName("PhoneNumbers") @Expose
    public List<String> PhoneNumbers = new ArrayList<>();

    /**
     * The given list replaces the default empty list. It is stored as is, not copied, so later
     * changes by the caller show up in the body.
     */
    public static FriendsManagementBody newInstance(ArrayList<String> phoneNumbers) {
        FriendsManagementBody body = new FriendsManagementBody();
        body.setSessionID(Credentials.getInstanse().getSessionID());
        body.setPhoneNumbers(phoneNumbers);
        return body;
    }
}
