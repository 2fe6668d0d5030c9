/*
 * Callbacks through which the presenter forwards the map menu's choices to the venue details
 * screen.
 */
package com.brivovex.post_login.explore.venue_details;

import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface VenueDetailsView extends ApiBaseView {
    void onMapItemClick(MapType mapType);
    void onCurrentItemClick();
    void onBrivovexItemClick();
}
