/*
 * Wires the phone validation fragment's fields and handlers to its layout. bind finds each
 * required view by id, stores it in the target's package-visible field and attaches the listeners,
 * and unbind clears those fields again.
 */
package com.brivovex.pre_login.mobile_login.phone_validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class PhoneValidationFragment$$ViewBinder<T extends com.brivovex.pre_login.mobile_login.phone_validation.PhoneValidationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description argument names the field and method, so a missing view fails with a message
    // that says what was expected.
    view = finder.findRequiredView(source, R.id.verification_code_edit, "field 'verificationEdit' and method 'onTextChanged'");
    target.verificationEdit = finder.castView(view, R.id.verification_code_edit, "field 'verificationEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Fires on every edit, so the verify button's enabled state follows each keystroke; the
      // other two watcher callbacks do nothing.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.verify_button, "field 'verifyButton' and method 'onVerifyClicked'");
    target.verifyButton = finder.castView(view, R.id.verify_button, "field 'verifyButton'");
    // The debouncing listener ignores quick repeated taps, so they do not start several
    // verification requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_number_text, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phone_number_text, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.smooth_progress, "field 'smoothProgress'");
    // Stored as a plain View with no cast because the field is declared as View.
    target.smoothProgress = view;
  }

  @Override public void unbind(T target) {
    target.verificationEdit = null;
    target.verifyButton = null;
    target.phoneText = null;
    target.smoothProgress = null;
  }
}
