/*
 * Child screens of the location section, whose names label them in Utils.changeFragment.
 */
package com.brivovex.post_login.location;

public enum LocationChild {
    LOCATION_SHARE,
    SHARING_STARTED,
    NOTIFY_FRIENDS,
    RECENT_NOTIFICATIONS
}
