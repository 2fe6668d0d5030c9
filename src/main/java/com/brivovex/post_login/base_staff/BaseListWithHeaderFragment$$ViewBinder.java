/*
 * Connects the views of BaseListWithHeaderFragment's layout to its fields and hooks the try-again
 * button to its handler. bind looks up each view by id in the inflated root, casts it to the
 * field's type where needed, and stores it on the target. unbind clears the same ten fields so the
 * fragment holds no views after teardown. The fragment calls bind from onCreateView, once its
 * header is inflated, and calls unbind from onDestroyView.
 */
package com.brivovex.post_login.base_staff;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class BaseListWithHeaderFragment$$ViewBinder<T extends BaseListWithHeaderFragment> implements ButterKnife.ViewBinder<T> {
  
  /**
   * source is the root view passed to ButterKnife.bind. The quoted labels only describe the field
   * or method in the error raised when a required id is absent or has the wrong type.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.base_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loader_1_layout, "field 'customProgress'");
    // customProgress is a plain View field, so the view is stored without a cast.
    target.customProgress = view;
    view = finder.findRequiredView(source, R.id.header_list_appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.header_list_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.header_list_collapsing_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.header_list_collapsing_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'tryAgainView'");
    // tryAgainView is the whole retry panel and is kept as a plain View. Its button is wired
    // separately below.
    target.tryAgainView = view;
    view = finder.findRequiredView(source, R.id.header_toolbar_recent_notifications, "field 'headerToolbarRecentNotifications'");
    target.headerToolbarRecentNotifications = finder.castView(view, R.id.header_toolbar_recent_notifications, "field 'headerToolbarRecentNotifications'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.header_list_logo, "field 'toolbarLogo'");
    target.toolbarLogo = finder.castView(view, R.id.header_list_logo, "field 'toolbarLogo'");
    // The retry button is never stored in a field. Only a click listener is attached, so the
    // fragment cannot reach the button itself.
    view = finder.findRequiredView(source, R.id.refresh_layout_btn, "method 'onTryAgainClicked'");
    // The debouncing listener drops rapid repeat clicks. It then forwards to the abstract
    // onTryAgainClicked, which runs the subclass's implementation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onTryAgainClicked();
      }
    });
  }

  /**
   * unbind nulls only the fields and leaves the click listener on the button. Any later use of
   * these fields by the fragment will hit null.
   */
  public void unbind(T target) {
    target.recyclerView = null;
    target.customProgress = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.collapsingToolbarLayout = null;
    target.tryAgainView = null;
    target.headerToolbarRecentNotifications = null;
    target.headerTitle = null;
    target.toolbarLogo = null;
  }
}
