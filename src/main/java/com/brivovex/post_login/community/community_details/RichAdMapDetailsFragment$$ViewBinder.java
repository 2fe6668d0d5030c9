/*
 * Connects the toolbar, floating button and its menu to a RichAdMapDetailsFragment and attaches
 * click handlers. The button calls onFabClick. Each of the three menu buttons calls
 * onFabMenuItemClick with the clicked view, so the fragment tells them apart by id. Every lookup
 * is required, so a layout missing any of these ids fails at bind time. unbind clears the three
 * fields but leaves the listeners on the views.
 */
package com.brivovex.post_login.community.community_details;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class RichAdMapDetailsFragment$$ViewBinder<T extends RichAdMapDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = view;
    // The menu buttons are not stored in fields; only their click listeners are set.
    view = finder.findRequiredView(source, R.id.map_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brivovex_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.fab = null;
    target.fabMenu = null;
  }
}
