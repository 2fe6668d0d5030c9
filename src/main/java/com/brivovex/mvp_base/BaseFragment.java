/*
 * Fragment base for Mosby MVP screens that ties the presenter hooks to the view lifecycle:
 * presenter.onCreate runs after the superclass has handled view creation, and presenter.onDestroy
 * runs after the superclass has torn the view down.
 */
package com.brivovex.mvp_base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpFragment;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpFragment<V, P> implements BaseView {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onCreate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

}
