/*
 * Contract between the event map screen and its presenter: delivery of event details, a join
 * result with its origin code, and one handler for each floating map menu entry.
 */
package com.brivovex.post_login.explore.event_details_map;

import android.view.View;

import com.brivovex.api.api_models.events.GetEventResult;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface EventDetailMapView extends ApiBaseView {
    void onEventDetailsReceived(GetEventResult result);
    void onJoined(int type);

    void onMapItemClick(MapType mapType);
    void onCurrentItemClick();
    void onMessagesItemClick();
    void onLocationItemClick(View view, boolean shouldHide);
    void onBrivovexItemClick();
    void onVenuesItemClick();
}
