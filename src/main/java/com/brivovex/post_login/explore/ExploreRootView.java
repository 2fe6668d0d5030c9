/*
 * Navigation contract for the explore root; ExploreRootFragment implements each method by putting
 * a new fragment into its child container.
 */
package com.brivovex.post_login.explore;

import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.post_login.community.community_details.CommunityBasicInfo;

public interface ExploreRootView {
    void openEventsList();

    void openCommunityDetails(CommunityBasicInfo communityBasicInfo);

    void openEventDetailsMap(Event event);

    void openEventAbout(Event event, AttendeesResponse attendees);
}
