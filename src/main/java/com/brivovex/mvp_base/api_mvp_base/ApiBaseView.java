/*
 * Marker view interface for screens backed by ApiBasePresenter; it adds no methods.
 */
package com.brivovex.mvp_base.api_mvp_base;

import com.brivovex.mvp_base.BaseView;

public interface ApiBaseView extends BaseView {
}
