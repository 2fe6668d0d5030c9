/*
 * Stores the progress footer views found in the source onto the target's fields, and nulls them
 * again on unbind so the target does not keep the old views.
 */
package com.brivovex.pre_login.mobile_login;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brivovex.R;

public class MobileLoginActivity$$ViewBinder<T extends com.brivovex.pre_login.mobile_login.MobileLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and its error names the quoted field.
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = view;
    view = finder.findRequiredView(source, R.id.progress_image, "field 'progressImage'");
    target.progressImage = finder.castView(view, R.id.progress_image, "field 'progressImage'");
  }

  @Override
  public void unbind(T target) {
    target.progressLayout = null;
    target.progressImage = null;
  }
}
