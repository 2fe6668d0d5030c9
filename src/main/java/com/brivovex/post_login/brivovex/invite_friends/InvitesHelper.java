/*
 * Collects the selected items across the invite sections and reports them by type for sending
 * invites. Each getter calls update first, so results include selections made after construction.
 * Contacts give names and phones, communities give ids, and friends give ids as a comma-joined
 * string or an array.
 */
package com.brivovex.post_login.brivovex.invite_friends;

import com.brivovex.api.api_models.communities.OffPlatformInviteeModel;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsChildItem;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsChildItem.Type;
import com.brivovex.post_login.brivovex.invite_friends.adapter.InviteFriendsParentItem;
import com.brivovex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InvitesHelper {

    /**
     * Held by reference, so later selection changes in these sections show up on the next update.
     */
    private InviteFriendsParentItem[] parentItems;
    private List<InviteFriendsChildItem> invites;

    public InvitesHelper(InviteFriendsParentItem... parentItems) {
        this.parentItems = parentItems;
        update();
    }

    public List<String> getOffPlatformNames() {
        update();
        List<String> names = new ArrayList<>();
        for (InviteFriendsChildItem item : invites) {
            if (item.getType() == Type.CONTACT) {
                names.add(item.getName());
            }
        }

        return names;
    }

    public List<String> getOffPlatformPhones() {
        update();
        List<String> phones = new ArrayList<>();
        for (InviteFriendsChildItem item : invites) {
            if (item.getType() == Type.CONTACT) {
                // Uses the same filter and order as getOffPlatformNames, so index i of both lists
                // describes one contact.
                phones.add(StringUtils.filterDigits(item.getPhone()));
            }
        }

        return phones;
    }

	public OffPlatformInviteeModel[] getOffPlatformPhonesArray() {
        update();

        List<OffPlatformInviteeModel> invitee = new ArrayList<>();

		for (InviteFriendsChildItem item : invites) {
			if (item.getType() == Type.CONTACT) {
				invitee.add(new OffPlatformInviteeModel(item.getName(), StringUtils.filterDigits(item.getPhone())));
			}
		}

	return invitee.toArray(new OffPlatformInviteeModel[invitee.size()]);
	}

    public List<Long> getCommunitiesIds() {
        update();

        List<Long> ids = new ArrayList<>();
        for (InviteFriendsChildItem item : invites) {
            if (item.getType() == Type.COMMUNITY) {
                ids.add(item.getId());
            }
        }

        return ids;
    }

    public String getOnPlatformInvitees() {
        update();
        StringBuilder ids = new StringBuilder();

        for (InviteFriendsChildItem item : invites) {
            if (item.getType() == Type.MEETBALLER) {
                ids.append(item.getId());
                ids.append(",");
            }
        }

        // Joins the ids with commas and drops the trailing comma: ids 12 and 40 give "12,40", and
        // no selection gives "".
        return ids.length() > 1 ? ids.substring(0, ids.length() - 1) : "";
    }

	public long[] getOnPlatformInviteesArray() {
		update();


		List<Long> ids = new ArrayList<>();

		for (InviteFriendsChildItem item : invites) {
			// Unlike getOnPlatformInvitees, this also counts FRIEND items.
			if(item.getType() == Type.MEETBALLER || item.getType() == Type.FRIEND)
				ids.add(item.getId());
		}

		// Each boxed id is unboxed into the primitive array in list order.
		long[] idsArray = new long[ids.size()];

		for (int i = 0; i < idsArray.length; i++) {
			idsArray[i] = ids.get(i);
		}

		return idsArray;
	}

    /**
     * Rebuilt from scratch on every call. The order follows the parent order given to the
     * constructor, then the child order within each parent. All children count, also those a
     * search filter hides.
     */
    private void update() {
        invites = new ArrayList<>();
        for (InviteFriendsParentItem parentItem : parentItems) {
            for (Object o : parentItem.getItems()) {
                InviteFriendsChildItem childItem = (InviteFriendsChildItem) o;
                if (childItem.isSelected()) {
                    invites.add(childItem);
                }
            }
        }
    }
}
