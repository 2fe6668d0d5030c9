/*
 * Fills UpcomingEventsFragment's toolbar, events list and loader fields from its layout on bind,
 * and sets them back to null on unbind.
 */
package com.brivovex.post_login.community.community_details;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class UpcomingEventsFragment$$ViewBinder<T extends UpcomingEventsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.upcoming_events_recycler, "field 'upcomingEventsRecycler'");
    target.upcomingEventsRecycler = finder.castView(view, R.id.upcoming_events_recycler, "field 'upcomingEventsRecycler'");
    // The loader is kept as a plain View, so no cast is needed; as with the other two, binding
    // fails if loader_1_layout is missing from the layout.
    view = finder.findRequiredView(source, R.id.loader_1_layout, "field 'progressView'");
    target.progressView = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.upcomingEventsRecycler = null;
    target.progressView = null;
  }
}
