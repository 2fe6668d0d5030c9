/*
 * Butter Knife binder that finds the three child views of a message row by id, casts them to the
 * holder's field types and assigns them. unbind nulls the same three fields.
 */
package com.brivovex.post_login.me.messages.message_list.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class MessageViewHolder$$ViewBinder<T extends com.brivovex.post_login.me.messages.message_list.adapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so both the left and the right message
    // layouts must contain all three views.
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.spleted_name_text, "field 'spletedNameText'");
    target.spletedNameText = finder.castView(view, R.id.spleted_name_text, "field 'spletedNameText'");
    view = finder.findRequiredView(source, R.id.profile_img, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_img, "field 'profileImage'");
  }

  @Override public void unbind(T target) {
    target.messageText = null;
    target.spletedNameText = null;
    target.profileImage = null;
  }
}
