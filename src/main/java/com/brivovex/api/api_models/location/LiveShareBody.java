/*
 * Request body that sends a sharing session ID together with an end time, under the JSON keys
 * SessionID and EndTime.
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
public class LiveShareBody {

    @Expose
    @SerializedName("SessionID")
    private String sessionId;

    @Expose
    @SerializedName("EndTime")
    private String endTime;

}
