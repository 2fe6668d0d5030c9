/*
 * Static converters that turn attendee, community and user API models into InviteeItem lists.
 * Attendees and users become USER items with no image URL, which leaves InviteeItem to resolve
 * one. Communities become COMMUNITY items that use the community hash as the handle and the
 * background link as the image.
 */
package com.brivovex.common.invitees;

import com.brivovex.api.api_models.explore.Attendee;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.profile.User;

import java.util.ArrayList;
import java.util.List;

public class InviteeHelper {

    /**
     * The private constructor blocks instantiation, so only the static methods are used.
     */
    private InviteeHelper() {

    }

    public static ArrayList<InviteeItem> fromAttendeeList(List<Attendee> attendees) {
        // The capacity matches the input size, since each element maps to exactly one item.
        ArrayList<InviteeItem> invitees = new ArrayList<>(attendees.size());
        for(Attendee a : attendees) {
            invitees.add(new InviteeItem(a.getAppUserID(), a.getDisplayName(), a.getHandle(), null, InviteeItem.Type.USER));
        }
        return invitees;
    }

    public static ArrayList<InviteeItem> fromCommunityList(List<Community> communities) {
        ArrayList<InviteeItem> invitees = new ArrayList<>(communities.size());
        for(Community c : communities) {
            invitees.add(new InviteeItem(c.getUserGroupID(), c.getName(), c.getHash(), c.getBackgroundLink(), InviteeItem.Type.COMMUNITY));
        }
        return invitees;
    }

    public static ArrayList<InviteeItem> fromUserList(List<User> communities) {
        ArrayList<InviteeItem> invitees = new ArrayList<>(communities.size());
        for(User u : communities) {
            invitees.add(new InviteeItem(u.getAppUserId(), u.getDisplayName(), u.getHandle(), null, InviteeItem.Type.USER));
        }
        return invitees;
    }
}
