/*
 * Reads push notification payloads carried in a Bundle as a JSON string under DATA. getValue
 * parses that string again on every lookup. getType classifies a payload by which ids are present,
 * and getMessageSender cuts the sender's name out of the alert text.
 */
package com.brivovex.utils.push;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    public static final String PUSH_EXTRA = "PUSH_EXTRA";

    public static final String DATA = "com.parse.Data";
    public static final String ALERT = "alert";

    public static final String CONVO_ID = "ConvoID";
    public static final String BRIVOVEX_ID = "BrivovexID";
    public static final String COMMUNITY_ID = "CommunityID";
    public static final String FRIEND_ID = "FriendID";
    public static final String ANNOUNCEMENT_ID = "AnnouncementID";

    /**
     * Notification type ids are compared as strings, because getValue returns the JSON field as a
     * String.
     */
    private static final String EVENT_ANNOUNCEMENT_TYPE = "11";
    private static final String COMMUNITY_ANNOUNCEMENT_TYPE = "10";

    public static final String NOTIFICATION_TYPE_ID = "NotificationTypeID";
    public static final String LIVE_SHARE_ID = "LiveShareID";

    private PushHelper() {}

    /**
     * Returns null for a null bundle or a payload that matches no rule. Order matters: an event
     * message also carries BRIVOVEX_ID, so the CONVO_ID pair checks must come before the invite
     * checks.
     */
    public static PushType getType(Bundle bundle) {
        PushType type = null;
        if (bundle != null) {
            String notifTypeId = getValue(bundle, NOTIFICATION_TYPE_ID);
            // The announcement type ids are checked first, so a payload with type 11 or 10 is an
            // announcement even if it also carries conversation or invite ids.
            if (notifTypeId != null && notifTypeId.equals(EVENT_ANNOUNCEMENT_TYPE)) {
                type = PushType.EVENT_ANNOUNCEMENT;
            } else if (notifTypeId != null && notifTypeId.equals(COMMUNITY_ANNOUNCEMENT_TYPE)) {
                type = PushType.COMMUNITY_ANNOUNCEMENT;
            } else if (getValue(bundle, BRIVOVEX_ID) != null && getValue(bundle, CONVO_ID) != null) {
                type = PushType.NEW_EVENT_MESSAGE;
            } else if (getValue(bundle, COMMUNITY_ID) != null && getValue(bundle, CONVO_ID) != null) {
                type = PushType.NEW_COMMUNITY_MESSAGE;
            } else if (getValue(bundle, BRIVOVEX_ID) != null) {
                type = PushType.EVENT_INVITE;
            } else if (getValue(bundle, COMMUNITY_ID) != null) {
                type = PushType.COMMUNITY_INVITE;
            } else if (getValue(bundle, CONVO_ID) != null && getValue(bundle, FRIEND_ID) != null) {
                type = PushType.NEW_MESSAGE;
            } else if (getValue(bundle, NOTIFICATION_TYPE_ID) != null && getValue(bundle, LIVE_SHARE_ID) != null) {
                type = PushType.LIVE_SHARE;
            }
        }

        return type;
    }

    /**
     * The bundle must not be null. The result is null when DATA is absent or empty, when the JSON
     * fails to parse, or when the key is missing. Parse and lookup errors are printed rather than
     * thrown.
     */
    public static String getValue(Bundle bundle, String key) {
        String value = null;
        String json = bundle.getString(DATA, "");

        if (!json.isEmpty()) {
            JSONObject jsonObject;

            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return value;
            }

            try {
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    public static String getMessageSender(Bundle bundle) {
        return getSender(bundle, "from ", ":");
    }

    /**
     * Returns an empty string, never null, when there is no alert or the markers cannot bound a
     * substring.
     */
    private static String getSender(Bundle bundle, String pref, String suf) {
        String alert = getValue(bundle, ALERT);
        String sender = "";
        if (alert != null) {
            // For example, "New message from Ann: hi" gives begin 17 and end 20, so the result is
            // "Ann". If "from " is absent, indexOf returns -1 and begin becomes 4. If ":" is
            // absent, or falls before begin, substring throws and the empty sender is kept.
            int begin = alert.indexOf(pref) + pref.length();
            int end = alert.indexOf(suf);

            try {
                sender = alert.substring(begin, end);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        return sender;
    }
}
