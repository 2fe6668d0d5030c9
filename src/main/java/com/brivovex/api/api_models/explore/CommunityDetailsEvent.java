/*
 * An Event whose only change is reporting COMMUNITY_DETAIL_EVENT as its Explore item type.
 */
package com.brivovex.api.api_models.explore;

import org.parceler.Parcel;

@Parcel
public class CommunityDetailsEvent extends Event {
    @Override
    public ExploreItemType getExploreItemType() {
        return ExploreItemType.COMMUNITY_DETAIL_EVENT;
    }
}
