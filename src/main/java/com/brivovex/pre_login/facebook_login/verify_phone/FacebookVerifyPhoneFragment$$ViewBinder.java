/*
 * Wires the Facebook phone-entry fragment to its layout: bind finds four required views by id,
 * stores them in the target's fields and routes the send-code button's clicks to onSendCodeClick.
 * unbind clears those same fields once the fragment's view is gone.
 */
package com.brivovex.pre_login.facebook_login.verify_phone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class FacebookVerifyPhoneFragment$$ViewBinder<T extends FacebookVerifyPhoneFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.description_text, "field 'descriptionText'");
    target.descriptionText = finder.castView(view, R.id.description_text, "field 'descriptionText'");
    view = finder.findRequiredView(source, R.id.phone_number_edit, "field 'phoneNumberEdit'");
    target.phoneNumberEdit = finder.castView(view, R.id.phone_number_edit, "field 'phoneNumberEdit'");
    view = finder.findRequiredView(source, R.id.send_code_button, "field 'sendCodeButton' and method 'onSendCodeClick'");
    target.sendCodeButton = finder.castView(view, R.id.send_code_button, "field 'sendCodeButton'");
    // Debounced, so rapid repeated taps on the button produce a single registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.smooth_progress, "field 'smoothProgress'");
    // Stored directly, since the field is typed as plain View.
    target.smoothProgress = view;
  }

  public void unbind(T target) {
    target.descriptionText = null;
    target.phoneNumberEdit = null;
    target.sendCodeButton = null;
    target.smoothProgress = null;
  }
}
