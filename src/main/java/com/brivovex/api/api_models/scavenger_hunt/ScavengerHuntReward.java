/*
 * Holds one scavenger hunt reward's text fields and contest number. @Data adds accessors, and
 * @Parcel lets it be packed into a Parcel.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class ScavengerHuntReward {
    private String rewardId;
    private String scavengerHuntId;
    private String rewardImageUrl;
    private String rewardMessage;
    private String redemptionLocation;
    private String redemptionTitle;
    private String prizeMessage;
    private String shareString;
    private String shareUrlString;
    private String claimedImageUrl;
    private String claimedMessage;
    private String rewardType;
    private int contestId;

    // Returns -1 when rewardId is not a number
    public int getRewardIdInt() {
        int id = -1;
        try {
            // A null, non-numeric or out-of-range value all throw here, which leaves id at -1. For
            // example, "42" gives 42 and "4a" gives -1.
            id = Integer.valueOf(rewardId);
        } catch(NumberFormatException ex) { ex.printStackTrace(); }

        return id;
    }

}
