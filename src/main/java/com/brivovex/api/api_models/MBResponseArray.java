/*
 * Variant for list replies, adding an Items list to the inherited Item and MBResult.
 */
package com.brivovex.api.api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MBResponseArray<T> extends MBResponse<T> {

    @Expose
    @SerializedName("Items")
    public List<T> items;
}
