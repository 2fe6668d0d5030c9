/*
 * Callbacks that DropPinPresenter uses to move or restyle the map, finish after success, or report
 * a string-resource error.
 */
package com.brivovex.post_login.live_map.drop_pin;

import android.support.annotation.StringRes;

import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface DropPinView extends ApiBaseView
{
    void onJumpToCurrentClick();
    void onMapViewClick(MapType mapType);
    void onPinDropped();
    void onPinDropError(@StringRes int messageResource);
}
