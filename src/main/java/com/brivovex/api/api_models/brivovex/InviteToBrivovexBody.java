package com.brivovex.api.api_models.brivovex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@EqualsAndHashCode
public class InviteToBrivovexBody {
    /**
     * These lists start null, unlike in CreateBrivovexBody, so with Gson's default an unset list
     * sends no key at all.
     */
    @Expose @SerializedName("OffPlatformPhones")
    private List<String> offPlatformPhones;

    @Expose @SerializedName("OffPlatformNames")
    private List<String> offPlatformNames;

    @Expose @SerializedName("OnPlatformInvitees")
    private String onPlatformInvitees;

    /**
     * Primitive, so it is sent as 0 when never set.
     */
    @Expose @SerializedName("BrivovexID")
    private long brivovexId;

    @Expose @SerializedName("SessionID")
    private String sessionId;
}
