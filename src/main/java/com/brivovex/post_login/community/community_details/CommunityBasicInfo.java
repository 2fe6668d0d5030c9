/*
 * Parcelable snapshot of a community's basic fields, built either from an explore-side Community
 * or from a UserGroupSummaryModel. Lombok's @Data supplies the getters and setters that both
 * factory methods use. The Parceler wrapper copies all eleven fields, and it reaches the four
 * private ones through reflection.
 */
package com.brivovex.post_login.community.community_details;

import com.brivovex.api.api_models.communities.UserGroupSummaryModel;
import com.brivovex.api.api_models.explore.Community;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class CommunityBasicInfo {
    public String BackgroundLink;
    public String Description;
    public String Name;
    public String Location;
    public long UserGroupID;
    public int MemberCount;
    public long ownerId;
    /**
     * Lombok names the setter for a boolean field with an "is" prefix setPro, which is why the
     * factories call setPro and setPublic.
     */
    private boolean isPro;
    private boolean isPublic;
    private String Hash;
    private String microsite;

    /**
     * Built from Community, not this class: "com.brivovex.api.api_models.explore.Community_key".
     */
    public final static String KEY = Community.class.getCanonicalName() + "_key";

    /**
     * Copies all eleven fields. The owner id comes from getOwnerAppUserId.
     */
    public static CommunityBasicInfo create(Community community) {
        CommunityBasicInfo communityBasicInfo = new CommunityBasicInfo();
        communityBasicInfo.setBackgroundLink(community.getBackgroundLink());
        communityBasicInfo.setDescription(community.getDescription());
        communityBasicInfo.setName(community.getName());
        communityBasicInfo.setLocation(community.getLocation());
        communityBasicInfo.setUserGroupID(community.getUserGroupID());
        communityBasicInfo.setMemberCount(community.getMemberCount());
        communityBasicInfo.setOwnerId(community.getOwnerAppUserId());
        communityBasicInfo.setPro(community.isIsPro());
        communityBasicInfo.setHash(community.getHash());
        communityBasicInfo.setPublic(community.isIsPublic());
        communityBasicInfo.setMicrosite(community.getMicrosite());

        return communityBasicInfo;
    }

    /**
     * The summary model supplies no member count, so it is set to 0. microsite is never set and
     * stays null.
     */
    public static CommunityBasicInfo create(UserGroupSummaryModel ugsm) {
        CommunityBasicInfo communityBasicInfo = new CommunityBasicInfo();
        communityBasicInfo.setBackgroundLink(ugsm.getBackgroundLink());
        communityBasicInfo.setDescription(ugsm.getDescription());
        communityBasicInfo.setName(ugsm.getName());
        communityBasicInfo.setLocation(ugsm.getLocation());
        communityBasicInfo.setUserGroupID(ugsm.getUserGroupID());
        communityBasicInfo.setMemberCount(0);
        communityBasicInfo.setOwnerId(ugsm.getOwnerAppUserId());
        communityBasicInfo.setPro(ugsm.isIsPro());
        communityBasicInfo.setHash(ugsm.getHash());
        communityBasicInfo.setPublic(ugsm.isIsPublic());
        return communityBasicInfo;
    }
}
