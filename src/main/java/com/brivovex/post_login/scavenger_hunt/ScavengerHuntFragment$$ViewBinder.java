/*
 * Wires ScavengerHuntFragment to its layout. bind finds each view by id in the source, stores the
 * toolbar, title, fab and fab menu in the target's fields, and attaches click listeners. The fab's
 * listener calls onFabClick. The three menu buttons all call onFabMenuItemClick with the clicked
 * view, so the receiver can tell them apart. unbind clears the stored fields.
 */
package com.brivovex.post_login.scavenger_hunt;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class ScavengerHuntFragment$$ViewBinder<T extends ScavengerHuntFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the source. castView converts the found view
   * to the field's type, and the description string names the field or method in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_text, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title_text, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after a previous one,
    // so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'fabMenu'");
    target.fabMenu = view;
    // The menu buttons are not stored in fields; only their listeners are attached, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rewards_list_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jump_to_current_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_view_button, "method 'onFabMenuItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFabMenuItemClick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listeners stay on the views, which are discarded
   * with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitle = null;
    target.fab = null;
    target.fabMenu = null;
  }
}
