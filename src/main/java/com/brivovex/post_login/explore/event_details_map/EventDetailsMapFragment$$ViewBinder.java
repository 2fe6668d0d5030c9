/*
 * Connects the event map fragment to its layout. It looks up the toolbar, venues list, fab and fab
 * menu by id and stores them in the target's fields. It then sets click listeners: the fab goes to
 * onFabClick, and all four menu buttons go to the single onFabMenuItemClick, which tells them
 * apart by the view it receives. unbind clears only the stored fields.
 */
package com.brivovex.post_login.explore.event_details_map;

import android.view.View;

import com.brivovex.R;

public class EventDetailsMapFragment$$ViewBinder<T extends com.brivovex.post_login.explore.event_details_map.EventDetailsMapFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.venues_recycler, "field 'venuesRecycler'");
    target.venuesRecycler = finder.castView(view, R.id.venues_recycler, "field 'venuesRecycler'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFabClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = view;
    // The four menu buttons are never stored in fields. Only their listeners are set, so unbind
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.map_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFabMenuItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.current_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFabMenuItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.brivovex_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFabMenuItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.venues_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFabMenuItemClick(p0);
        }
      });
  }

  /**
   * Nulls the four stored fields; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.venuesRecycler = null;
    target.fab = null;
    target.fabMenu = null;
  }
}
