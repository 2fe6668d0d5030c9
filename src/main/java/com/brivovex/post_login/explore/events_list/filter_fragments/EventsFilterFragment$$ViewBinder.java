/*
 * Connects EventsFilterFragment's fields to views in its inflated layout and sets up two click
 * handlers. bind finds each view by its id, fails if the view is missing, casts it to the field's
 * type and stores it on the target. unbind sets all five fields back to null, so the fragment no
 * longer holds its views.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;
import com.brivovex.custom_views.AnimatedExpandableListView;

public class EventsFilterFragment$$ViewBinder<T extends EventsFilterFragment>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.filter_button, "field 'filterBtn' and method 'filterButtonClick'");
    target.filterBtn = finder.castView(view, R.id.filter_button, "field 'filterBtn'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // filterButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.filterButtonClick();
      }
    });

    // The clear button follows the same pattern and routes to onClearClick.
    view = (View) finder.findRequiredView(source, R.id.clear_button, "field 'clearBtn' and method 'onClearClick'");
    target.clearBtn = finder.castView(view, R.id.clear_button, "field 'clearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClearClick();
      }
    });

    view = (View) finder.findRequiredView(source, R.id.header_toolbar_recent_notifications, "field 'headerToolbarRecentNotifications'");
    target.headerToolbarRecentNotifications = finder.castView(view, R.id.header_toolbar_recent_notifications, "field 'headerToolbarRecentNotifications'");

    view = (View) finder.findRequiredView(source, R.id.filter_list_view, "field 'filterListView'");
    target.filterListView = finder.castView(view, R.id.filter_list_view, "field 'filterListView'");

    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, these fields stay null until bind runs again, so code that uses the
    // views must not run in between.
    target.filterBtn = null;
    target.clearBtn = null;
    target.headerToolbarRecentNotifications = null;
    target.filterListView = null;
    target.toolbar = null;
  }
}
