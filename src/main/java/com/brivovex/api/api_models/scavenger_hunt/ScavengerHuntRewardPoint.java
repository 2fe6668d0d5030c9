/*
 * Holds one scavenger hunt reward point's ids, messages, image and item links, and winning item
 * number; Lombok @Data adds accessors, equals, hashCode and toString, and @Parcel enables
 * parceling.
 */
package com.brivovex.api.api_models.scavenger_hunt;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class ScavengerHuntRewardPoint {

    private String scavengerHuntId;
    private String subVenueId;
    private String rewardId;
    private String prizeImageUrl;
    private String prizeMessage;
    private String rewardMessage;
    private String rewardImageUrl;
    private String item1Url;
    private String item2Url;
    private String item3Url;
    private int winningItem;
    private String prizeHeaderLabel;
    private String lossBodyMessage;
    private String lossButtonText;
}
