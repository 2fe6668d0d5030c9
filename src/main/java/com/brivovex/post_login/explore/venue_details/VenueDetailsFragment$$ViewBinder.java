/*
 * Connects VenueDetailsFragment's annotated fields and click handlers to views in its inflated
 * layout. bind fills toolbar, fab and fabMenu, sends fab clicks to onFabClick, and sends clicks on
 * the three menu buttons to onFabMenuItemClick, each through a DebouncingOnClickListener. unbind
 * clears the three field references but leaves the listeners attached to the views.
 */
package com.brivovex.post_login.explore.venue_details;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class VenueDetailsFragment$$ViewBinder<T extends VenueDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description, if the id is missing from the layout.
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
    // The three menu buttons share one handler, which tells them apart by view id.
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
