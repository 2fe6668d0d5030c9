/*
 * Same shape as the subscribe event: one CommunityBasicInfo kept as given, never reassigned, and
 * read through getCommunity.
 */
package com.brivovex.utils.event_bus;

import com.brivovex.post_login.community.community_details.CommunityBasicInfo;

public class CommunityUnSubscribeEvent {

    private CommunityBasicInfo community;

    public CommunityBasicInfo getCommunity() {
        return community;
    }

    public CommunityUnSubscribeEvent(CommunityBasicInfo community) {
        this.community = community;
    }
}
