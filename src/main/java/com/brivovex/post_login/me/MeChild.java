/*
 * Names for the Me tab's child screens; MeRootFragment turns each constant into a fragment tag
 * with toString().
 */
package com.brivovex.post_login.me;

public enum MeChild {
    ME_CHILD, MY_EVENTS, MY_FRIEND_ROOT, ADD_FRIENDS, INBOX_LIST, NEW_MESSAGE, MESSAGE, EVENT_DETAILS,
    SUB_VENUE_LIST, EVENT_ABOUT, GROUP_MESSAGING, COMMUNITY_LIST, COMMUNITY_DETAILS, EVENT_DETAILS_MAP, QR_CODE
}
