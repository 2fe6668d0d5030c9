/*
 * Validates brivovex and community request bodies and copies fields between the create, update,
 * invite and community post models. The validators return -1 when a body passes and otherwise the
 * string resource id of the first check that failed, so callers compare against -1 before showing
 * a message. The make methods copy fields one by one into a fresh body. The update and invite
 * builders also take the brivovex id, and the community builder turns the roster into an array of
 * invitee ids.
 */
package com.brivovex.utils;

import android.text.TextUtils;

import com.brivovex.R;
import com.brivovex.api.api_models.brivovex.CreateBrivovexBody;
import com.brivovex.api.api_models.brivovex.InviteToBrivovexBody;
import com.brivovex.api.api_models.brivovex.UpdateBrivovexBody;
import com.brivovex.api.api_models.communities.PostUserGroupModel;
import com.brivovex.api.api_models.communities.UserGroupDetailModel;
import com.brivovex.api.api_models.profile.User;

import java.util.List;

/**
 * Checks and conversions between the brivovex and community request bodies.
 */
public class BrivovexUtils {

    private BrivovexUtils() {
    }

    /**
     * @return -1 when the body can be sent, otherwise the string resource of the error message.
     */
    public static int validateBrivovexBody(CreateBrivovexBody body) {
        // The name is checked first, so a body with no name and bad dates reports only the name
        // error.
        if (TextUtils.isEmpty(body.getBrivovexName())) {
            return R.string.brivovex_name_required;
        }
        // Any body for which DateUtils.before(start, end) is false, such as one whose end is
        // earlier than its start, gets the end-time error.
        if (!DateUtils.before(body.getStartDate(), body.getEndDate())) {
            return R.string.end_time_before_start;
        }
        return -1;
    }

    /**
     * Copies the create form's values into an update request for the brivovex with the given id,
     * reusing the create body's session id.
     */
    public static UpdateBrivovexBody makeUpdateBodyFromCreate(CreateBrivovexBody body, long brivovexId) {
        UpdateBrivovexBody update = new UpdateBrivovexBody();
        update.setBrivovexID(brivovexId);
        update.setSessionID(body.getSessionID());
        update.setGpxwkt(body.getGPXWKT());
        update.setAddress(body.getAddress());
        update.setCity(body.getCity());
        update.setState(body.getState());
        update.setLocationName(body.getLocationName());
        update.setBrivovexName(body.getBrivovexName());
        update.setDescription(body.getDescription());
        update.setStartDate(body.getStartDate());
        update.setEndDate(body.getEndDate());
        update.setPrivate(body.isIsPrivate());
        update.setHasPicture(body.isHasPicture());
        return update;
    }

    /**
     * Builds the invite request from the same create form. It carries the on-platform invitees
     * plus the off-platform names and phones, for the brivovex with the given id.
     */
    public static InviteToBrivovexBody makeInviteBodyFromCreate(CreateBrivovexBody body, long brivovexId) {
        InviteToBrivovexBody invite = new InviteToBrivovexBody();
        invite.setBrivovexId(brivovexId);
        invite.setSessionId(body.getSessionID());
        invite.setOnPlatformInvitees(body.getOnPlatformInvitees());
        invite.setOffPlatformNames(body.getOffPlatformNames());
        invite.setOffPlatformPhones(body.getOffPlatformPhones());
        return invite;
    }

    /**
     * The edit form's starting values: the community's fields, with its roster as the on-platform
     * invitees.
     */
    public static PostUserGroupModel makePostFromUserGroupDetail(UserGroupDetailModel detail) {
        PostUserGroupModel post = new PostUserGroupModel();
        post.setUserGroupID(detail.getUserGroupID());
        post.setParentUserGroupID(detail.getParentUserGroupID());
        post.setUserGroupTypeID(detail.getUserGroupTypeID());
        post.setName(detail.getName());
        post.setDescription(detail.getDescription());
        post.setActive(detail.isIsActive());
        post.setUserGroupGPXWKT(detail.getUserGroupGPXWKT());
        post.setPublic(detail.isIsPublic());
        post.setOpen(detail.isIsOpen());
        post.setBackgroundLink(detail.getBackgroundLink());
        post.setIconLink(detail.getIconLink());
        post.setLocation(detail.getLocation());
        post.setUrl(detail.getURL());

        List<User> roster = detail.getRoster();
        // A null roster is treated as empty: an empty id array, a count of zero and the
        // has-invitees flag false.
        int count = roster != null ? roster.size() : 0;
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            // Ids keep roster order; a roster of three users gives three ids and a count of 3.
            ids[i] = roster.get(i).getAppUserId();
        }
        post.setOnPlatformInvitees(ids);
        post.setCountOnPlatformInvitees(count);
        post.setHasOnPlatformInvitees(count > 0);
        return post;
    }

    /**
     * @return -1 when the community can be sent, otherwise the string resource of the error.
     */
    public static int validatePostUserGroupModel(PostUserGroupModel model) {
        // Only the name is required here; every other field passes whatever it holds.
        if (TextUtils.isEmpty(model.getName())) {
            return R.string.community_name_required;
        }
        return -1;
    }
}
