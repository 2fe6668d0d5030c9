/*
 * Status block of an MBResponse: a Success flag, a numeric ErrorType, and a developer error
 * message and a friendly error message.
 */
package com.brivovex.api.api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MBResult {

    @Expose
    @SerializedName("DeveloperErrorMsg")
    private String developerErrorMsg;

    @Expose
    @SerializedName("ErrorType")
    private int errorType;

    @Expose
    @SerializedName("FriendlyErrorMsg")
    private String friendlyErrorMsg;

    @Expose
    @SerializedName("Success")
    private boolean success;
}
