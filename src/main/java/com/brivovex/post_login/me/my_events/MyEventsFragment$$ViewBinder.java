/*
 * Connects MyEventsFragment to its inflated layout: bind looks up each view by id, stores it in
 * the matching field of the fragment and attaches a click listener to the add button, and unbind
 * clears the stored fields again. Each findRequiredView call fails with the quoted description
 * when its id is absent, so the layout must contain all six ids.
 */
package com.brivovex.post_login.me.my_events;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class MyEventsFragment$$ViewBinder<T extends MyEventsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_text, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title_text, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.my_events_recycler, "field 'myEventsRecycler'");
    target.myEventsRecycler = finder.castView(view, R.id.my_events_recycler, "field 'myEventsRecycler'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    // The loader is kept as a plain View, so unlike the fields above it needs no cast.
    view = finder.findRequiredView(source, R.id.loader_1_layout, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.add_fab, "method 'onAddFabClick'");
    // The debouncing listener forwards taps to onAddFabClick; the button itself is held in no
    // field, so unbind leaves it alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddFabClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitle = null;
    target.myEventsRecycler = null;
    target.swipeRefreshLayout = null;
    target.progressView = null;
  }
}
