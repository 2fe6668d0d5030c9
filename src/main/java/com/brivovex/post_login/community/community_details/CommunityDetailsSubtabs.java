/*
 * The four subtabs of the community details screen, listed in declaration order.
 */
package com.brivovex.post_login.community.community_details;

public enum CommunityDetailsSubtabs {
    EVENTS,
    MESSAGES,
    SOCIAL,
    ABOUT
}
