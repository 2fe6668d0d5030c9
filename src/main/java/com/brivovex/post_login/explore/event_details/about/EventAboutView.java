/*
 * Callback through which the presenter reports a successful event delete.
 */
package com.brivovex.post_login.explore.event_details.about;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface EventAboutView extends ApiBaseView {

    void onEventDeleted();

}
