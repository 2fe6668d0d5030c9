/*
 * Names each kind of request the app can issue and pairs it with a web service name string, read
 * back through getWebServiceString. The mapping is fixed at compile time, and several constants
 * share the same string.
 */
package com.brivovex.api;

/**
 * Constants are ordered by declaration, so ordinal values change if a constant is inserted; code
 * that stores ordinals instead of names depends on this order.
 */
public enum RequestType {
    SEND_VERIFICATION("SendVerificationCodeToPhone"),
    MOBILE_VERIFY_PHONE("VerifyPhone"),
    /**
     * Many constants carry an empty string; any code that looks a constant up by its string cannot
     * tell these apart.
     */
    FB_LOGIN(""),
    FB_FULL_REGISTER("OnboardingFullFormRegister"),
    ONBOARD_FB_CONNECT("LinkFacebook"),
    ONBOARD_UPDATE_USER_PROFILE("UpdateProfileInformation"),
    GET_ONBOARD_COMMUNITIES(""),
    COMMUNITIES_SUBSCRIBE("SubscribeToCommunities"),
    COMMUNITIES_UNSUBSCRIBE(""),
    GET_HOME_EXPLORE_ITEMS(""),
    GET_SEARCH_EXPLORE_ITEMS("ExploreSearchHome"),
    GET_SESSION_ID(""),
    GET_PROFILE_INFO("HomeProfile"),
    FRIENDS_MANAGEMENT(""),
    SET_FRIEND_FAVORITE(""),
    BLOCK_FRIEND(""),
    CREATE_BRIVOVEX(""),
    UPDATE_BRIVOVEX(""),
    INVITE_TO_BRIVOVEX(""),
    GET_COMMUNITIES(""),
    GET_COMMUNITY_DETAIL(""),
    SEARCH_HANDLE(""),
    GET_FRIENDS_LIST(""),
    INVITE_PHONE_CONTACTS(""),
    CREATE_FRIEND(""),
    GET_INBOX_LIST(""),
    GET_EVENT_DETAILS(""),
    UPDATE_USER_PROFILE(""),
    SEND_MESSAGE(""),
    GET_CONVERSATION(""),
    START_CONVERSATION(""),
    LIVE_BROADCAST(""),
    POST_LOCATION(""),
    START_BROADCAST(""),
    END_BROADCAST(""),
    JOIN(""),
    LEFT(""),
    /**
     * EVENT_JOIN and EVENT_LEFT map to the same string, so the constant, not the string, is what
     * tells joining from leaving.
     */
    EVENT_JOIN("UpdateEventStatus"),
    EVENT_LEFT("UpdateEventStatus"),
    GET_GROUP_MESSAGES(""),
    GET_BRIVOVEX_MESSAGES(""),
    GET_HASHTAGS(""),
    GET_ATTENDEES(""),
    CREATE_USER_GROUP(""),
    EDIT_USER_GROUP(""),
    ENROLL_USERS(""),
    LIVE_MAP_SHARE(""),
    LIVE_SHARE_INFO(""),
    DROP_PIN(""),
    DELETE_PIN(""),
    START_LIVE_SHARE(""),
    STOP_LIVE_SHARE(""),
    UPDATE_LIVE_SHARE(""),
    FRIENDS(""),
    LIVE_SHARE_NOTIFY(""),
    GET_RECENT_NOTIFICATIONS(""),
    VENUE_MAP_DATA(""),
    UNSPECIFIED(""),
    GET_RICH_EVENT_DETAILS(""),
    GET_HOME_LISTS("GetHomeLists"),
    /**
     * SEARCH_EVENTS, SEARCH_COMMUNITIES and SEARCH_MAPS share one string; turning that string back
     * into a constant would pick only one of the three.
     */
    SEARCH_EVENTS("Search"),
    SEARCH_COMMUNITIES("Search"),
    SEARCH_MAPS("Search"),
    GET_JOINED_EVENTS_IDS(""),
    DELETE_EVENT(""),
    DELETE_COMMUNITY(""),
    GET_ANNOUNCEMENTS("")
    ;

    /**
     * Set once per constant by the constructor, and because enum constants are singletons, every
     * user of a constant sees the same value.
     */
    private String webServiceString;

    /**
     * Enum constructors are implicitly private; this one only runs for the constants declared
     * above, each of which passes exactly one string.
     */
    RequestType(String webServiceString){
        this.webServiceString = webServiceString;
    }

    /**
     * Returns the string exactly as declared, which may be empty; no default or fallback is
     * substituted.
     */
    public String getWebServiceString(){
        return webServiceString;
    }
}
