package com.brivovex.post_login.explore.events_list;

import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

/**
 * View for Explore fragment. Views that implement this interface interact with user. This is triggered from presenter.
 */
public interface EventsListView extends ApiBaseView {

    /**
     * Triggered when explore items were loaded successfully.
     */
    void onItemsLoaded(List<ExploreItem> exploreItems);

    /**
     * Triggers when user taps on event in list.
     */
    void openEventDetails(Event event);

    /**
     * Triggers when user taps on community in list.
     */
    void openCommunityDetails(Community community);

    /**
     * Triggers when user taps on venue in list.
     */
    void openVenueDetails(Venue venue);

    /**
     * Communities arrive sorted by name and events in their natural order.
     */
    void onHomeListsLoaded(List<Community> communityList, List<Event> eventList);

    /**
     * Called once per item reported by ParseUtils.transformAndUpdateItems, separately from
     * onHomeListsLoaded.
     */
    void onItemUpdated(ExploreItem item);

    /** show or hide refresh */
    void setRefreshVisible(boolean isVisible);

    // update data after join or left
    void onJoinOrLeft(boolean isJoined);
}
