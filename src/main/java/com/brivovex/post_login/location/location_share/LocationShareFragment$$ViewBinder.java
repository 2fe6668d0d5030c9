/*
 * Connects the three share buttons of the location-share layout to the fragment's click methods.
 * Each uses a DebouncingOnClickListener, so rapid repeat taps collapse into a single call.
 */
package com.brivovex.post_login.location.location_share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class LocationShareFragment$$ViewBinder<T extends LocationShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if this id is missing from the given view, and the quoted text names
    // the bound method in that error.
    view = finder.findRequiredView(source, R.id.on_brivovex_button, "method 'onBrivovexButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBrivovexButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.message_button, "method 'onMessageButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMessageButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.facebook_button, "method 'onFacebookButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFacebookButtonClick();
      }
    });
  }

  /**
   * Nothing is cleared because this binder stores no view fields on the target, only click
   * listeners on the views.
   */
  @Override public void unbind(T target) {
  }
}
