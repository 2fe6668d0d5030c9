/*
 * Callback through which the presenter hands a started share's response and its source code back
 * to the screen.
 */
package com.brivovex.post_login.location.location_share;

import com.brivovex.api.api_models.location.LiveShareResponse;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface LocationShareView extends ApiBaseView {
  void onLiveShareStarted(LiveShareResponse liveShareResponse, int sharedFrom);
}
