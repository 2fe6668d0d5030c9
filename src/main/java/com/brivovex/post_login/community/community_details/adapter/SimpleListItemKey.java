/*
 * Identifies which entry a simple row stands for; containsItem looks rows up by these keys.
 */
package com.brivovex.post_login.community.community_details.adapter;

public enum SimpleListItemKey {

    VIEW_MAP,
    INFO,
    MESSAGES,
    SOCIAL,
    LINK,
    SPONSOR,
    POINT_INTEREST,
    SCAVENGER,
    UPCOMING_EVENTS,
    EVENT_SCHEDULE,
    ANNOUNCEMENTS
}
