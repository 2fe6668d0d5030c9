/*
 * Builds three invite sections (meetballers, communities, contacts) around one InvitesHelper,
 * selects items across them, narrows the meetballer section with a search filter, and checks every
 * list the helper produces for sending. The expected values keep selections that the filter hides
 * and leave out the one item never selected.
 */
package com.brivovex.post_login.brivovex.invite_friends;

import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsChildItem;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsChildItem.Type;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsParentItem;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The invite lists both wizards send: picks across the sections, also those the search box hides.
 */
public class InvitesHelperTest {

    @Test
    public void picksOfEverySectionGoOutEvenWhenTheSearchHidesThem() {
        InviteFriendsChildItem bob = new InviteFriendsChildItem(Type.MEETBALLER, 2, "Bob Brown", "bob");
        InviteFriendsChildItem carol = new InviteFriendsChildItem(Type.MEETBALLER, 3, "Carol Chen", "carol");
        InviteFriendsChildItem erin = new InviteFriendsChildItem(Type.MEETBALLER, 5, "Erin Evans", "erin");
        InviteFriendsChildItem runners = new InviteFriendsChildItem(Type.COMMUNITY, 101, "Midtown Runners", "");
        // Contacts use the other constructor: a name, a formatted phone and its label, with no
        // numeric id.
        InviteFriendsChildItem zoe = new InviteFriendsChildItem(Type.CONTACT, "Zoe Zimmer", "(212) 555-0199", "Mobile");
        InviteFriendsParentItem meetballers = new InviteFriendsParentItem("Invite meetballers", Arrays.asList(bob, carol, erin));
        InviteFriendsParentItem communities = new InviteFriendsParentItem("Invite communities", Collections.singletonList(runners));
        InviteFriendsParentItem contacts = new InviteFriendsParentItem("Invite contacts", Collections.singletonList(zoe));
        InvitesHelper invites = new InvitesHelper(meetballers, communities, contacts);
        // With nothing selected yet, the id string is empty rather than null.
        assertEquals("", invites.getOnPlatformInvitees());

        // The meetballer with id 5 stays unselected, so it must be absent from every result below.
        for (InviteFriendsChildItem item : Arrays.asList(bob, carol, runners, zoe)) item.setSelected(true);
        meetballers.setFilter("CAR");  // the search box now shows Carol alone
        // The uppercase query still matches, so the filter ignores case for this input, and the
        // first pick is now hidden.
        assertEquals(Collections.singletonList(carol), meetballers.getChildItemList());
        // Ids 2 and 3 come out in list order and comma-joined, although 2 is filtered out of view.
        assertEquals("2,3", invites.getOnPlatformInvitees());
        assertArrayEquals(new long[]{2, 3}, invites.getOnPlatformInviteesArray());
        assertEquals(Collections.singletonList(101L), invites.getCommunitiesIds());
        assertEquals(Collections.singletonList("Zoe Zimmer"), invites.getOffPlatformNames());
        // Only the digits of the formatted number survive: the brackets, space and dash are
        // dropped.
        assertEquals(Collections.singletonList("2125550199"), invites.getOffPlatformPhones());
        assertEquals("2125550199", invites.getOffPlatformPhonesArray()[0].getPhoneNumber());
    }
}
