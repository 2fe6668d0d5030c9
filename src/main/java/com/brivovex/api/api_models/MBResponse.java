/*
 * Generic API reply envelope: a typed Item payload beside an MBResult that reports success or
 * error.
 */
package com.brivovex.api.api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MBResponse<T> {

    @Expose
    @SerializedName("Item")
    private T item;

    @Expose
    @SerializedName("MBResult")
    private MBResult mBResult;
}
