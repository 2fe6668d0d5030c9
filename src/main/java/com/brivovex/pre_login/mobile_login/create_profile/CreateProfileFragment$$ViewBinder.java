/*
 * Binds the profile step's views onto the target and hooks up its listeners. Clicks on the user
 * image and the next button call onUserImageClicked and onNextClick. Every change to the name,
 * username or email text calls onTextChanged. The smooth progress view is stored as a plain View.
 * unbind nulls all six fields.
 */
package com.brivovex.pre_login.mobile_login.create_profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CreateProfileFragment$$ViewBinder<T extends com.brivovex.pre_login.mobile_login.create_profile.CreateProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both in its
    // error.
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage' and method 'onUserImageClicked'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    // Debounced, so a quick second tap does not run onUserImageClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserImageClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit' and method 'onTextChanged'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only this callback forwards; the before and after callbacks stay empty. The target ignores
      // the change details and rereads all three fields itself, which is why the same listener is
      // repeated for each field.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.username_edit, "field 'usernameEdit' and method 'onTextChanged'");
    target.usernameEdit = finder.castView(view, R.id.username_edit, "field 'usernameEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Same forwarding as for the name field, so edits to the handle also refresh the next
      // button's state.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.email_edit, "field 'emailEdit' and method 'onTextChanged'");
    target.emailEdit = finder.castView(view, R.id.email_edit, "field 'emailEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Same forwarding again for the email field, which completes the three fields the target
      // checks.
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    // Debounced like the image click, so a double tap does not start two profile updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // Kept untyped, because the target only hands it to the progress animation.
    view = finder.findRequiredView(source, R.id.smooth_progress, "field 'smoothProgress'");
    target.smoothProgress = view;
  }

  @Override
  public void unbind(T target) {
    target.userImage = null;
    target.nameEdit = null;
    target.usernameEdit = null;
    target.emailEdit = null;
    target.nextButton = null;
    target.smoothProgress = null;
  }
}
