/*
 * Maps numeric notification type ids to enum constants, each carrying the drawable used as its
 * icon. getType turns an incoming id back into a constant and falls back to OTHER for any id not
 * listed.
 */
package com.brivovex.post_login.recent_notifications.adapter;

import com.brivovex.R;

public enum NotificationType {

    /**
     * Ids are not contiguous: 5 and 9 have no constant, and several types share one icon.
     */
    BEACON(1, R.drawable.ic_location_red),
    ONE_TO_ONE(2, R.drawable.ic_message_red),
    GROUP(3, R.drawable.ic_message_red),
    NEW_EVENT(4, R.drawable.ic_calendar_red),
    COMMUNITY_JOIN(6, R.drawable.ic_community_red),
    FRIEND(7, R.drawable.ic_community_red),
    LOCATION_SHARING(8, R.drawable.ic_location_red),
    COMMUNITY_ANNOUNCEMENT(10, R.drawable.ic_announcement_red),
    EVENT_ANNOUNCEMENT(11, R.drawable.ic_announcement_red),
    /**
     * getType never matches OTHER's id directly, because OTHER is only the fallback at the end of
     * its chain.
     */
    OTHER(-1, R.drawable.ic_announcement_red);

    private int typeId;
    private int imageResId;

    NotificationType(int typeId, int imageResId) {
        this.typeId = typeId;
        this.imageResId = imageResId;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getImageResId() {
        return imageResId;
    }

    /**
     * Compares the id against each listed constant in declaration order. For example, getType(7)
     * returns FRIEND, while getType(5) or getType(9) returns OTHER.
     */
    public static NotificationType getType(int typeId) {
        return typeId == BEACON.getTypeId() ? NotificationType.BEACON
                : typeId == ONE_TO_ONE.getTypeId() ? NotificationType.ONE_TO_ONE
                : typeId == GROUP.getTypeId() ? NotificationType.GROUP
                : typeId == NEW_EVENT.getTypeId() ? NotificationType.NEW_EVENT
                : typeId == COMMUNITY_JOIN.getTypeId() ? NotificationType.COMMUNITY_JOIN
                : typeId == FRIEND.getTypeId() ? NotificationType.FRIEND
                : typeId == LOCATION_SHARING.getTypeId() ? NotificationType.LOCATION_SHARING
                : typeId == COMMUNITY_ANNOUNCEMENT.getTypeId() ? NotificationType.COMMUNITY_ANNOUNCEMENT
                : typeId == EVENT_ANNOUNCEMENT.getTypeId() ? NotificationType.EVENT_ANNOUNCEMENT
                : NotificationType.OTHER;
    }
}
