/*
 * Callbacks the presenter drives: tab changes from back and next, exit and throw at either end of
 * the tabs, and results of create, update and invite requests.
 */
package com.brivovex.post_login.brivovex;

import com.brivovex.api.api_models.brivovex.CreateBrivovexResponse;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface CreateBrivovexView extends ApiBaseView {

    /**
     * Update the tab
     */
    void onTabChanged(int tabIndex);

    void onExitClicked();

    void onThrowClicked();

    /**
     * Navigate to created brivovex
     */
    void onBrivovexCreated(CreateBrivovexResponse brivovex);

    void onBrivovexUpdated();

    void onInvited();
}
