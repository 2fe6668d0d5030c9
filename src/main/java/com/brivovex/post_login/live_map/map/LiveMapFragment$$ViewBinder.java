/*
 * Finds the live map's floating button, its menu and the drop-pin button in the inflated layout,
 * stores them in the fragment's fields and attaches click handlers that forward to the fragment's
 * methods. The four menu buttons are looked up but not stored, and all of them share one handler
 * that branches on the clicked view's id. The unbind method releases the stored views.
 */
package com.brivovex.post_login.live_map.map;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class LiveMapFragment$$ViewBinder<T extends LiveMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field and method that needed it in that error.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = view;
    // Each handler is a ButterKnife debouncing listener, so rapid repeat taps on these buttons are
    // dropped rather than each starting its own action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = view;
    view = finder.findRequiredView(source, R.id.drop_pin_fab, "field 'dropPinFab' and method 'onDropPinClick'");
    // castView casts the found view to the field's FloatingActionButton type, failing with the
    // quoted description if the view is of another type.
    target.dropPinFab = finder.castView(view, R.id.drop_pin_fab, "field 'dropPinFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDropPinClick();
      }
    });
    // friends_button, show_pins_button, current_location_button and map_view_button all call
    // onFabMenuItemClick, which lets the presenter choose an action by view id.
    view = finder.findRequiredView(source, R.id.friends_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_pins_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_location_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_view_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
  }

  /**
   * Only the three stored fields are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.fab = null;
    target.fabMenu = null;
    target.dropPinFab = null;
  }
}
