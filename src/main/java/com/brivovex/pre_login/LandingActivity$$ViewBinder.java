/*
 * Connects the landing screen's views for ButterKnife. bind looks up the progress view and stores
 * it on the activity. It then gives the Facebook button and both phone-login texts debounced click
 * listeners that call the activity's handlers. unbind clears only the stored field, since the
 * listeners live on the views themselves.
 */
package com.brivovex.pre_login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class LandingActivity$$ViewBinder<T extends LandingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.smooth_progress, "field 'smoothProgress'");
    target.smoothProgress = view;
    view = finder.findRequiredView(source, R.id.login_facebook_button, "method 'loginFacebookButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginFacebookButtonClick();
      }
    });
    // The or_text and mobile_phone_text views each get their own listener, and both listeners call
    // the same handler.
    view = finder.findRequiredView(source, R.id.or_text, "method 'mobilePhoneLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobilePhoneLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.mobile_phone_text, "method 'mobilePhoneLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobilePhoneLoginClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.smoothProgress = null;
  }
}
