/*
 * Callbacks that list rows use to report a join tap on an item, with a flag, and a compass tap
 * carrying an event's location, name and address.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface ExploreEventView extends ApiBaseView {
    void onJoinClicked(ExploreItem exploreItemtem, boolean isJoinClicked);
    void onCompassClicked(LatLng latLng, String eventName, String eventAddress);
}
