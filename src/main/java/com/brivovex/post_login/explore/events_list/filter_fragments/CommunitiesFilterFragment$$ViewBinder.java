/*
 * Connects the communities filter fragment to its inflated layout. bind looks up each required
 * view id in the source, casts the view to its field's type, stores it on the target, and attaches
 * click listeners that call the target's filter, clear and close handlers. unbind sets the same
 * fields back to null so the fragment keeps no views after its view is gone. The close button gets
 * only a listener and no field, so unbind has nothing to clear for it.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CommunitiesFilterFragment$$ViewBinder<T extends com.brivovex.post_login.explore.events_list.filter_fragments.CommunitiesFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted description only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.first_check, "field 'joinedCheck'");
    target.joinedCheck = finder.castView(view, R.id.first_check, "field 'joinedCheck'");
    view = finder.findRequiredView(source, R.id.second_check, "field 'createdCheck'");
    target.createdCheck = finder.castView(view, R.id.second_check, "field 'createdCheck'");
    view = finder.findRequiredView(source, R.id.third_check, "field 'upcomingCheck'");
    target.upcomingCheck = finder.castView(view, R.id.third_check, "field 'upcomingCheck'");
    view = finder.findRequiredView(source, R.id.filter_button, "field 'filterBtn' and method 'filterButtonClick'");
    target.filterBtn = finder.castView(view, R.id.filter_button, "field 'filterBtn'");
    // DebouncingOnClickListener drops clicks that follow the previous one too quickly, so a double
    // tap does not run the filter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clearBtn' and method 'onClearClick'");
    target.clearBtn = finder.castView(view, R.id.clear_button, "field 'clearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.filter_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.header_toolbar_recent_notifications, "field 'headerToolbarRecentNotifications'");
    target.headerToolbarRecentNotifications = finder.castView(view, R.id.header_toolbar_recent_notifications, "field 'headerToolbarRecentNotifications'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    // header is a plain View field, so it is stored without a cast.
    target.header = view;
    // The close button is looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields that bind assigned, leaving listeners on the detached views.
    target.joinedCheck = null;
    target.createdCheck = null;
    target.upcomingCheck = null;
    target.filterBtn = null;
    target.clearBtn = null;
    target.titleTv = null;
    target.headerToolbarRecentNotifications = null;
    target.toolbar = null;
    target.header = null;
  }
}
