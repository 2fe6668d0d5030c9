/*
 * Fragment base that pairs API views with ApiBasePresenter subclasses; its presenter hooks come
 * from BaseFragment.
 */
package com.brivovex.mvp_base.api_mvp_base;

import com.brivovex.mvp_base.BaseFragment;

public abstract class ApiBaseFragment<V extends ApiBaseView, P extends ApiBasePresenter<V>> extends BaseFragment<V, P> implements ApiBaseView {

}
