/*
 * Declares the callbacks a live-map view receives on top of ApiBaseView: pin visibility toggling,
 * pin deletion, map type switches, centering and friends clicks, and two live-share responses.
 */
package com.brivovex.post_login.live_map.map;

import com.brivovex.api.api_models.live_map.LiveMapShareResponse;
import com.brivovex.api.api_models.live_map.LiveShareInfoResponse;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface LiveMapView extends ApiBaseView {

    void onShowPinsClick(boolean show);

    void onPinDeleted();

    void onMapViewClick(MapType mapType);

    void onCurrentLocationClick();

    void onLiveShareReceived(LiveShareInfoResponse obj);

    void onLiveMapShareReceived(LiveMapShareResponse obj);

    void onFriendsClick();
}
