/*
 * Callbacks the presenter invokes when a join, leave or joined-ids request succeeds.
 */
package com.brivovex.post_login.community.community_details;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

public interface UpcomingEventsView extends ApiBaseView {

    void onJoinOrLeft(boolean isJoin);

    void onJoinedEventsIdsReceived(List<Long> joinedEventsIds);

}
