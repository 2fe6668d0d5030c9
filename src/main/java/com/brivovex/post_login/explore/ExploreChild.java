/*
 * Names used, through toString(), as tags for child screens in the explore container.
 */
package com.brivovex.post_login.explore;

public enum  ExploreChild {
    EVENTS_LIST,
    EVENT_DETAILS_MAP,
    EVENT_DETAILS,
    COMMUNITY_DETAILS,
    VENUE_DETAILS,
    COMMUNITY_ABOUT,
    SUB_VENUE_LIST,
    EVENT_ABOUT
}
