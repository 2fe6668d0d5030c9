/*
 * Connects the views of the edit profile layout to EditProfileFragment's fields and routes the two
 * connect buttons' clicks to its handlers. bind must run before the fragment touches any of these
 * fields, and unbind clears them again.
 */
package com.brivovex.post_login.me.edit_profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class EditProfileFragment$$ViewBinder<T extends EditProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is missing from the inflated layout. The description string
    // names the field and method in ButterKnife's error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_text, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title_text, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.username_edit, "field 'usernameEdit'");
    target.usernameEdit = finder.castView(view, R.id.username_edit, "field 'usernameEdit'");
    view = finder.findRequiredView(source, R.id.full_name_edit, "field 'fullNameEdit'");
    target.fullNameEdit = finder.castView(view, R.id.full_name_edit, "field 'fullNameEdit'");
    view = finder.findRequiredView(source, R.id.mobile_number_edit, "field 'mobileNumberEdit'");
    target.mobileNumberEdit = finder.castView(view, R.id.mobile_number_edit, "field 'mobileNumberEdit'");
    view = finder.findRequiredView(source, R.id.email_edit, "field 'emailEdit'");
    target.emailEdit = finder.castView(view, R.id.email_edit, "field 'emailEdit'");
    view = finder.findRequiredView(source, R.id.bio_edit, "field 'bioEdit'");
    target.bioEdit = finder.castView(view, R.id.bio_edit, "field 'bioEdit'");
    view = finder.findRequiredView(source, R.id.connect_facebook_button, "field 'connectFacebookButton' and method 'onConnectFacebookButtonClick'");
    target.connectFacebookButton = finder.castView(view, R.id.connect_facebook_button, "field 'connectFacebookButton'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConnectFacebookButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.connect_contacts_button, "field 'connectContactsButton' and method 'onConnectContactsButtonClick'");
    target.connectContactsButton = finder.castView(view, R.id.connect_contacts_button, "field 'connectContactsButton'");
    // Same wiring as the Facebook button, calling the contacts handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConnectContactsButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views themselves.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.usernameEdit = null;
    target.fullNameEdit = null;
    target.mobileNumberEdit = null;
    target.emailEdit = null;
    target.bioEdit = null;
    target.connectFacebookButton = null;
    target.connectContactsButton = null;
  }
}
