/*
 * Callbacks the event details presenter uses to hand each kind of result to its screen: rich
 * details, join and leave confirmation, attendees, scavenger hunt, hashtags and announcements.
 */
package com.brivovex.post_login.explore.event_details;

import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.api_models.events.RichEventDetails;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

public interface EventDetailsView extends ApiBaseView {
    void initRichEventDetails(RichEventDetails brivoVexDetails);
    void onJoined();
    void onLeft();
    void onAttendeesReceived(AttendeesResponse response);
    void onScavengerHuntLoaded(BrivovexScavengerHunt scavengerHunt);
    void loadHashTagsCompleted(List<String> list);
    void onAnnouncementsLoaded(List<Announcement> announcements);
}
