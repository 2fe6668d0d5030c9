/*
 * Binds SubEventsListFragment's toolbar and sub-events list from its layout, and nulls both fields
 * again on unbind.
 */
package com.brivovex.post_login.explore.event_details;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class SubEventsListFragment$$ViewBinder<T extends SubEventsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id stops binding with the field name in the
    // message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.sub_events_recycler, "field 'subEventsRecycler'");
    target.subEventsRecycler = finder.castView(view, R.id.sub_events_recycler, "field 'subEventsRecycler'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.subEventsRecycler = null;
  }
}
