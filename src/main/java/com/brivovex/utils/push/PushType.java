/*
 * Kinds of incoming push notification; PushHelper.getType can assign each.
 */
package com.brivovex.utils.push;

public enum PushType {

    EVENT_INVITE,
    COMMUNITY_INVITE,
    NEW_MESSAGE,
    NEW_COMMUNITY_MESSAGE,
    NEW_EVENT_MESSAGE,
    LIVE_SHARE,
    EVENT_ANNOUNCEMENT,
    COMMUNITY_ANNOUNCEMENT
}
