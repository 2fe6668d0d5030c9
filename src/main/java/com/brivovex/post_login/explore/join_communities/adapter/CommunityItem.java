/*
 * Wraps a Community with a mutable selected flag; Lombok's @Data generates the accessors the
 * adapter relies on.
 */
package com.brivovex.post_login.explore.join_communities.adapter;

import com.brivovex.api.api_models.explore.Community;

import lombok.Data;

@Data
public class CommunityItem {
    private boolean selected;
    private Community community;

    public CommunityItem(Community community) {
        this.community = community;
    }
}
