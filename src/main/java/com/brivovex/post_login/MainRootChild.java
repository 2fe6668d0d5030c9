/*
 * Tag names, via toString, for child screens opened by MainRootBaseFragment.
 */
package com.brivovex.post_login;

public enum MainRootChild {
    LIVE_MAP, LIVE_FRIENDS_LIST, RECENT_NOTIFICATIONS, SCAVENGER_HUNT, SCAVENGER_HUNT_REWARDS, SCAVENGER_HUNT_REWARD_INFO, INVITEES_LIST,
    ANNOUNCEMENTS
}
