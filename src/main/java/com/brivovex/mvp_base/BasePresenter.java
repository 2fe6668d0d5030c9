/*
 * Mosby presenter base with empty onCreate and onDestroy hooks; CallSuper requires overrides to
 * call super.
 */
package com.brivovex.mvp_base;

import android.support.annotation.CallSuper;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {

    @CallSuper
    public void onCreate() {

    }

    @CallSuper
    public void onDestroy() {

    }

}
