/*
 * Finds the phone field, send button and progress view in the inflated layout, stores them on the
 * fragment, and routes send-button clicks to onSendCodeClick. unbind clears those references
 * again.
 */
package com.brivovex.pre_login.mobile_login.verify_phone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class VerifyPhoneFragment$$ViewBinder<T extends com.brivovex.pre_login.mobile_login.verify_phone.VerifyPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_number_edit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone_number_edit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.send_code_button, "field 'sendCodeButton' and method 'onSendCodeClick'");
    target.sendCodeButton = finder.castView(view, R.id.send_code_button, "field 'sendCodeButton'");
    // The debouncing listener ignores a further click posted before the previous one has been
    // handled, so a fast double tap triggers one send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.smooth_progress, "field 'smoothProgress'");
    target.smoothProgress = view;
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView. Nulling the fields lets the old view tree
   * be collected while the fragment itself lives on.
   */
  @Override public void unbind(T target) {
    target.phoneEdit = null;
    target.sendCodeButton = null;
    target.smoothProgress = null;
  }
}
