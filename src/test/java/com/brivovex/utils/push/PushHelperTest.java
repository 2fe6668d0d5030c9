/*
 * Gives PushHelper bundles whose DATA entry holds a JSON string and checks which PushType getType
 * picks. Notification type 10 or 11 makes an announcement. A ConvoID with a BrivovexID or
 * CommunityID makes a message there; either id alone makes an invite. A ConvoID needs a FriendID
 * to be a plain message. Payloads that are missing or broken give null instead of throwing.
 */
package com.brivovex.utils.push;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    /**
     * Puts the JSON under PushHelper.DATA, the key that getType and getValue read the payload
     * from.
     */
    private static Bundle push(String json) {
        Bundle bundle = new Bundle();
        bundle.putString(PushHelper.DATA, json);
        return bundle;
    }

    @Test
    public void announcementTypesComeFromTheNotificationType() {
        assertEquals(PushType.EVENT_ANNOUNCEMENT, PushHelper.getType(push("{\"NotificationTypeID\":\"11\",\"BrivovexID\":\"201\"}")));
        assertEquals(PushType.COMMUNITY_ANNOUNCEMENT, PushHelper.getType(push("{\"NotificationTypeID\":\"10\",\"CommunityID\":\"101\"}")));
    }

    @Test
    public void aConversationIdMakesAMessageBeforeAnInvite() {
        assertEquals(PushType.NEW_EVENT_MESSAGE, PushHelper.getType(push("{\"BrivovexID\":\"201\",\"ConvoID\":\"5\"}")));
        assertEquals(PushType.NEW_COMMUNITY_MESSAGE, PushHelper.getType(push("{\"CommunityID\":\"101\",\"ConvoID\":\"5\"}")));
        assertEquals(PushType.EVENT_INVITE, PushHelper.getType(push("{\"BrivovexID\":\"201\"}")));
        assertEquals(PushType.COMMUNITY_INVITE, PushHelper.getType(push("{\"CommunityID\":\"101\"}")));
        assertEquals(PushType.NEW_MESSAGE, PushHelper.getType(push("{\"ConvoID\":\"5\",\"FriendID\":\"2\"}")));
        // Type id 7 with a LiveShareID is the live-share case.
        assertEquals(PushType.LIVE_SHARE, PushHelper.getType(push("{\"NotificationTypeID\":\"7\",\"LiveShareID\":\"9\"}")));
    }

    @Test
    public void unknownOrBrokenPayloadsHaveNoType() {
        // A null bundle and a bundle without DATA both give null.
        assertNull(PushHelper.getType(null));
        assertNull(PushHelper.getType(new Bundle()));
        // A ConvoID with no friend, event or community id matches no type.
        assertNull(PushHelper.getType(push("{\"ConvoID\":\"5\"}")));
        // Text that isn't JSON gives null rather than throwing.
        assertNull(PushHelper.getValue(push("not json"), PushHelper.CONVO_ID));
        assertEquals("5", PushHelper.getValue(push("{\"ConvoID\":\"5\"}"), PushHelper.CONVO_ID));
    }
}
