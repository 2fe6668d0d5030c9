/*
 * Butter Knife binder that finds the name, handle and image views of a new-message row by id,
 * casts them to the holder's field types and assigns them. unbind nulls those three fields again.
 */
package com.brivovex.post_login.me.messages.new_message_list.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class NewMessageViewHolder$$ViewBinder<T extends com.brivovex.post_login.me.messages.new_message_list.adapter.NewMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the new-message row layout lacks this id, and castView throws if
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.full_name_text, "field 'fullNameText'");
    target.fullNameText = finder.castView(view, R.id.full_name_text, "field 'fullNameText'");
    view = finder.findRequiredView(source, R.id.handle_text, "field 'handleText'");
    target.handleText = finder.castView(view, R.id.handle_text, "field 'handleText'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
  }

  @Override public void unbind(T target) {
    target.fullNameText = null;
    target.handleText = null;
    target.profileImage = null;
  }
}
