/*
 * Request body that pairs a sharing session ID with an array of numeric user IDs, sent as
 * SessionID and AppUsers.
 */
package com.brivovex.api.api_models.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Setter
@Getter
public class LiveShareNotifyBody {

    @Expose
    @SerializedName("SessionID")
    private String sessionId;

    @Expose
    @SerializedName("AppUsers")
    private long[] appUsers;

}
