/*
 * Carries one handle-search hit read from JSON: the numeric user id, display name and handle, each
 * under a key matching its field name.
 */
package com.brivovex.api.api_models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SearchHandleResult {
    @Expose
    @SerializedName("AppUserID")
    public long AppUserID;
    @Expose
    @SerializedName("DisplayName")
    public String DisplayName;
    @Expose
    @SerializedName("Handle")
    public String Handle;
}
