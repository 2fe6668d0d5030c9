/*
 * ButterKnife view binder for DropPinActivity. bind finds each required view by id in source,
 * casts it to its field's declared type, and assigns it to the activity. It also attaches click
 * listeners that forward to the activity's handlers, and unbind later clears the fields.
 * findRequiredView throws when a view is absent, using the description string in its message.
 * Every listener is a DebouncingOnClickListener, which suppresses rapid repeat clicks.
 */
package com.brivovex.post_login.live_map.drop_pin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class DropPinActivity$$ViewBinder<T extends com.brivovex.post_login.live_map.drop_pin.DropPinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_close_button, "field 'toolbarCloseButton'");
    target.toolbarCloseButton = finder.castView(view, R.id.toolbar_close_button, "field 'toolbarCloseButton'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    // fab and fabMenu are declared as plain View, so they are assigned without castView.
    target.fab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onFabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = view;
    view = finder.findRequiredView(source, R.id.pin_name_edit, "field 'pinNameEdit'");
    target.pinNameEdit = finder.castView(view, R.id.pin_name_edit, "field 'pinNameEdit'");
    // Both switch buttons share onSwitchButtonClick, which tells them apart by the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.friends_button, "field 'friendsButton' and method 'onSwitchButtonClick'");
    target.friendsButton = finder.castView(view, R.id.friends_button, "field 'friendsButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSwitchButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.just_me_button, "field 'justMeButton' and method 'onSwitchButtonClick'");
    target.justMeButton = finder.castView(view, R.id.just_me_button, "field 'justMeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSwitchButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressLayout'");
    target.progressLayout = view;
    // The two fab menu items are bound only for clicks; they are not stored in any field.
    view = finder.findRequiredView(source, R.id.jump_to_current_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onFabMenuItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_view_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onFabMenuItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_button, "method 'onCreateButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // onCreateButtonClick takes no argument, so the clicked view is dropped here.
        target.onCreateButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners set in bind stay attached to their views.
    target.toolbarTitle = null;
    target.toolbarCloseButton = null;
    target.fab = null;
    target.fabMenu = null;
    target.pinNameEdit = null;
    target.friendsButton = null;
    target.justMeButton = null;
    target.progressLayout = null;
  }
}
