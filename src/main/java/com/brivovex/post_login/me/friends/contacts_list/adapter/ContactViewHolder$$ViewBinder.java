/*
 * Connects the four view fields of a contact row holder to its layout. bind looks up each required
 * view by id in the source and casts it to the field's type. unbind sets the same four fields to
 * null, so the holder stops referencing the row's views.
 */
package com.brivovex.post_login.me.friends.contacts_list.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class ContactViewHolder$$ViewBinder<T extends com.brivovex.post_login.me.friends.contacts_list.adapter.ContactViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that findRequiredView raises when the id
    // is absent from the source.
    view = finder.findRequiredView(source, R.id.full_name_text, "field 'fullNameText'");
    target.fullNameText = finder.castView(view, R.id.full_name_text, "field 'fullNameText'");
    view = finder.findRequiredView(source, R.id.phone_number_text, "field 'phoneNumberText'");
    target.phoneNumberText = finder.castView(view, R.id.phone_number_text, "field 'phoneNumberText'");
    view = finder.findRequiredView(source, R.id.contact_check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.contact_check_box, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.call_image, "field 'call_image'");
    target.call_image = finder.castView(view, R.id.call_image, "field 'call_image'");
  }

  @Override public void unbind(T target) {
    target.fullNameText = null;
    target.phoneNumberText = null;
    target.checkBox = null;
    target.call_image = null;
  }
}
