/*
 * Marker view interface for Mosby MVP; it declares no methods.
 */
package com.brivovex.mvp_base;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseView extends MvpView {
}
