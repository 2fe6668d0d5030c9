/*
 * Wires the phone-validation fragment to its layout: bind finds each required view by id in the
 * source, stores it in the matching field of the target, and attaches listeners that forward text
 * changes and clicks to the fragment's handlers. unbind nulls the same four fields, so bind has to
 * run before the fragment uses them and unbind once its view is gone.
 */
package com.brivovex.pre_login.facebook_login.phone_validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class FacebookPhoneValidationFragment$$ViewBinder<T extends FacebookPhoneValidationFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verification_code_edit, "field 'verificationEdit' and method 'onTextChanged'");
    target.verificationEdit = finder.castView(view, R.id.verification_code_edit, "field 'verificationEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.verify_button, "field 'verifyButton' and method 'onVerifyClick'");
    target.verifyButton = finder.castView(view, R.id.verify_button, "field 'verifyButton'");
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, so a quick double tap triggers a single verify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_number_text, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phone_number_text, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.smooth_progress, "field 'smoothProgress'");
    // The field is a plain View, so no cast is needed here.
    target.smoothProgress = view;
  }

  public void unbind(T target) {
    target.verificationEdit = null;
    target.verifyButton = null;
    target.phoneText = null;
    target.smoothProgress = null;
  }
}
