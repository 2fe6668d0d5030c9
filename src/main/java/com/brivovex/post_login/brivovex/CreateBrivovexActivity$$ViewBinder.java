/*
 * Connects CreateBrivovexActivity's fields and click handlers to its inflated layout. bind looks
 * up each required id in source through the finder, casts the view when the field type needs it,
 * and stores it on the target. For handler ids it attaches a DebouncingOnClickListener that
 * forwards the click to the target's method. unbind later nulls the stored fields, so bind must
 * run before the target reads any of them.
 */
package com.brivovex.post_login.brivovex;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CreateBrivovexActivity$$ViewBinder<T extends com.brivovex.post_login.brivovex.CreateBrivovexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field or method it serves, so a failed
   * lookup reports which binding was missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location, "field 'locationView'");
    target.locationView = view;
    view = finder.findRequiredView(source, R.id.friends, "field 'friendsView'");
    target.friendsView = view;
    view = finder.findRequiredView(source, R.id.customize, "field 'customizeView'");
    target.customizeView = view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButtonClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener drops a click arriving right after one it has just accepted, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClick'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = view;
    view = finder.findRequiredView(source, R.id.search_fragment_container, "field 'searchContainer'");
    target.searchContainer = view;
    view = finder.findRequiredView(source, R.id.event_marker_image, "field 'eventMarkerImage'");
    target.eventMarkerImage = finder.castView(view, R.id.event_marker_image, "field 'eventMarkerImage'");
    // Ids that only carry a handler are never stored in a field; the local view variable is just
    // reused for the lookup.
    view = finder.findRequiredView(source, R.id.toolbar_close_button, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    // The compass, current and map buttons all reach one handler, which gets the clicked view so
    // it can switch on its id.
    view = finder.findRequiredView(source, R.id.compass_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabMenuItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.current_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabMenuItemClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.map_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabMenuItemClick(v);
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared here; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.locationView = null;
    target.friendsView = null;
    target.customizeView = null;
    target.backButton = null;
    target.nextButton = null;
    target.fab = null;
    target.fabMenu = null;
    target.searchContainer = null;
    target.eventMarkerImage = null;
  }
}
