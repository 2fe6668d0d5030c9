/*
 * Connects the views of SimpleListWithHeaderFragment's layout to its fields and hooks the
 * try-again button to its handler. The layout uses its own ids for the list, swipe container and
 * toolbar, and adds a right-hand toolbar image. bind finds each required view in the inflated
 * root, casts it where the field is typed, and assigns it. unbind nulls all ten fields. The
 * fragment runs bind in onCreateView after inflating its header, and runs unbind in onDestroyView.
 */
package com.brivovex.post_login.base_staff;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class SimpleListWithHeaderFragment$$ViewBinder<T extends SimpleListWithHeaderFragment> implements ButterKnife.ViewBinder<T> {
  
  /**
   * Each lookup fails with the quoted label if the id is missing from source or the view's type
   * does not match the field.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list here is bound from header_list_rv, not base_recycler, so the two base fragments
    // cannot share a layout.
    view = finder.findRequiredView(source, R.id.header_list_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.header_list_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loader_1_layout, "field 'customProgress'");
    // customProgress and tryAgainView are plain View fields and are assigned without a cast.
    target.customProgress = view;
    view = finder.findRequiredView(source, R.id.header_list_appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.header_list_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.header_list_logo, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.header_list_logo, "field 'toolbarLogo'");
    view = finder.findRequiredView(source, R.id.header_list_toolbar, "field 'headerToolbar'");
    target.headerToolbar = finder.castView(view, R.id.header_list_toolbar, "field 'headerToolbar'");
    view = finder.findRequiredView(source, R.id.header_toolbar_recent_notifications, "field 'headerToolbarRecentNotifications'");
    target.headerToolbarRecentNotifications = finder.castView(view, R.id.header_toolbar_recent_notifications, "field 'headerToolbarRecentNotifications'");
    view = finder.findRequiredView(source, R.id.header_list_swipe_container, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.header_list_swipe_container, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.header_list_collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.header_list_collapsing_toolbar, "field 'collapsingToolbarLayout'");
    // toolbarRightIv is bound here and then hidden by the fragment each time it stops.
    view = finder.findRequiredView(source, R.id.header_toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.header_toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'tryAgainView'");
    target.tryAgainView = view;
    // Only a listener is attached to the retry button. The button itself is not kept.
    view = finder.findRequiredView(source, R.id.refresh_layout_btn, "method 'onTryAgainClicked'");
    // Rapid repeat clicks are dropped, and each accepted click calls the subclass's
    // onTryAgainClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTryAgainClicked();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listener stays on the button view.
   */
  public void unbind(T target) {
    target.recyclerView = null;
    target.customProgress = null;
    target.appBarLayout = null;
    target.toolbarLogo = null;
    target.headerToolbar = null;
    target.headerToolbarRecentNotifications = null;
    target.swipeRefreshLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbarRightIv = null;
    target.tryAgainView = null;
  }
}
