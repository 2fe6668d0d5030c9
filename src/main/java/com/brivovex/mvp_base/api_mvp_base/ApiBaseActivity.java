/*
 * Activity base that pairs API views with ApiBasePresenter subclasses and adds no behavior.
 */
package com.brivovex.mvp_base.api_mvp_base;

import com.brivovex.mvp_base.BaseActivity;

public abstract class ApiBaseActivity<V extends ApiBaseView, P extends ApiBasePresenter<V>> extends BaseActivity<V, P> implements ApiBaseView {

}
