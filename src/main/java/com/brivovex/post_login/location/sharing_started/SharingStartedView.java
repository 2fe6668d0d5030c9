/*
 * Callbacks the presenter invokes after a successful update or stop request.
 */
package com.brivovex.post_login.location.sharing_started;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface SharingStartedView extends ApiBaseView {

    void onSharingUpdated(long endTimeMillis);
    void onSharingStopped();
}
