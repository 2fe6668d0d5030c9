/*
 * Callbacks through which CommunityDetailsPresenter delivers its results to the screen, one for
 * each kind of result.
 */
package com.brivovex.post_login.community.community_details;

import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.api_models.communities.UserGroupDetailModel;
import com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

public interface CommunityDetailsView  extends ApiBaseView {
    /**
     * subscribedFrom is whatever origin was given to subscribe. It is -1 when the one-argument
     * overload was used.
     */
    void onSubscribed(int subscribedFrom);
    void onUnsubscribed();
    void initCommunityDetails(UserGroupDetailModel model);
    void onAnnouncementsLoaded(List<Announcement> announcements);
    void onScavengerHuntLoaded(BrivovexScavengerHunt scavengerHunt);

}
