/*
 * Callbacks the presenter uses to deliver venue map data and to relay menu clicks, including the
 * chosen map type.
 */
package com.brivovex.post_login.scavenger_hunt;

import com.brivovex.api.api_models.scavenger_hunt.VenueMapDataResult;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface ScavengerHuntView extends ApiBaseView {

    void onVenueMapDataReceived(VenueMapDataResult venueMapData);

    void onCurrentItemClick();

    void onRewardsListClick();

    void onMapItemClick(MapType mapType);
}
