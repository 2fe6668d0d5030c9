/*
 * Connects the Facebook onboarding screen's progress footer for ButterKnife. bind stores the
 * footer layout and its image on the activity, and unbind clears both fields.
 */
package com.brivovex.pre_login.facebook_login;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brivovex.R;

public class FacebookLoginActivity$$ViewBinder<T extends FacebookLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = view;
    view = finder.findRequiredView(source, R.id.progress_image, "field 'progressImage'");
    // castView gives the found view the ImageView type the field needs.
    target.progressImage = finder.<ImageView>castView(view, R.id.progress_image, "field 'progressImage'");
  }

  @Override
  public void unbind(T target) {
    target.progressLayout = null;
    target.progressImage = null;
  }
}
