/*
 * Connects the complete-profile fragment's fields to their views and listeners in bind, and clears
 * those fields in unbind. For each view, bind looks it up by id through the finder as a required
 * view, casts it to the field's type and assigns it. The image and the next button get click
 * listeners that call onUserImageClicked and onNextClick. Each of the four edit fields gets a
 * TextWatcher that calls the fragment's onTextChanged. bind has to run before the fragment touches
 * any of these fields, and unbind resets all of them to null.
 */
package com.brivovex.pre_login.facebook_login.complete_profile;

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

// Generated code from Butter Knife. Do not modify!
public class CompleteProfileFragment$$ViewBinder<T extends com.brivovex.pre_login.facebook_login.complete_profile.CompleteProfileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field and method that need each id; the finder uses them in
   * the error it raises when a required view is missing from the source.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.description_text, "field 'descriptionText'");
    target.descriptionText = finder.castView(view, R.id.description_text, "field 'descriptionText'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage' and method 'onUserImageClicked'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the image
    // calls onUserImageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserImageClicked();
      }
    });
    // Only onTextChanged forwards to the fragment; beforeTextChanged and afterTextChanged are
    // empty, so each edit in any of the four fields produces exactly one call.
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit' and method 'onTextChanged'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.username_edit, "field 'usernameEdit' and method 'onTextChanged'");
    target.usernameEdit = finder.castView(view, R.id.username_edit, "field 'usernameEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit' and method 'onTextChanged'");
    target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.email_edit, "field 'emailEdit' and method 'onTextChanged'");
    target.emailEdit = finder.castView(view, R.id.email_edit, "field 'emailEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // The next button is debounced the same way, which keeps a double tap from starting two
    // registration requests.
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // smoothProgress is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.smooth_progress, "field 'smoothProgress'");
    target.smoothProgress = view;
  }

  /**
   * Nulls every field set in bind so the fragment holds no views after its view hierarchy is gone;
   * the listeners are not detached, they go away with the views.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.descriptionText = null;
    target.userImage = null;
    target.nameEdit = null;
    target.usernameEdit = null;
    target.phoneEdit = null;
    target.emailEdit = null;
    target.nextButton = null;
    target.smoothProgress = null;
  }
}
