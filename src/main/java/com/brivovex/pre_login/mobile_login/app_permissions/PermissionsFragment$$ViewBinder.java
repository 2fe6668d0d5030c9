/*
 * Binds the location image and allow button of the permissions step onto the target, sends the
 * button's clicks to onContinue, and nulls both fields on unbind.
 */
package com.brivovex.pre_login.mobile_login.app_permissions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class PermissionsFragment$$ViewBinder<T extends com.brivovex.pre_login.mobile_login.app_permissions.PermissionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_image, "field 'locationImage'");
    target.locationImage = finder.castView(view, R.id.location_image, "field 'locationImage'");
    view = finder.findRequiredView(source, R.id.allow_button, "field 'allowButton' and method 'onContinue'");
    target.allowButton = finder.castView(view, R.id.allow_button, "field 'allowButton'");
    // The debouncing listener ignores a click that comes before the previous one has settled, so a
    // double tap does not run onContinue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.locationImage = null;
    target.allowButton = null;
  }
}
