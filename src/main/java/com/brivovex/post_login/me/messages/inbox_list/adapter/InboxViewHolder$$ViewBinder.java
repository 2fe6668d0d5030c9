/*
 * Finds the name text, date text and profile image views by id in the row layout and assigns them
 * to the holder's fields. findRequiredView reports an error naming the field when an id is absent.
 * unbind nulls the same three fields so the holder no longer refers to those views.
 */
package com.brivovex.post_login.me.messages.inbox_list.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivovex.R;

public class InboxViewHolder$$ViewBinder<T extends InboxViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.full_name_text, "field 'fullNameText'");
    target.fullNameText = finder.castView(view, R.id.full_name_text, "field 'fullNameText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
  }

  @Override public void unbind(T target) {
    target.fullNameText = null;
    target.dateText = null;
    target.profileImage = null;
  }
}
