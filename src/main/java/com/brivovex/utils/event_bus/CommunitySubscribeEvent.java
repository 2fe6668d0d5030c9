/*
 * Carries one CommunityBasicInfo, stored by reference exactly as passed to the constructor, null
 * included, and returned by its getter.
 */
package com.brivovex.utils.event_bus;

import com.brivovex.post_login.community.community_details.CommunityBasicInfo;

public class CommunitySubscribeEvent {

    private CommunityBasicInfo community;

    public CommunityBasicInfo getCommunity() {
        return community;
    }

    public CommunitySubscribeEvent(CommunityBasicInfo community) {
        this.community = community;
    }
}
