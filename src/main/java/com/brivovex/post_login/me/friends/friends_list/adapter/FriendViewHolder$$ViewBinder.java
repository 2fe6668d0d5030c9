/*
 * Connects a FriendViewHolder to the views of its row. bind looks up each required view by
 * resource id through the ButterKnife finder, casts it to the field's type and stores it in the
 * matching holder field. unbind clears the same five fields.
 */
package com.brivovex.post_login.me.friends.friends_list.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivovex.R;

public class FriendViewHolder$$ViewBinder<T extends com.brivovex.post_login.me.friends.friends_list.adapter.FriendViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description naming the target field, which ButterKnife
   * puts in its error when the source layout lacks that id, so the layout must contain all five
   * ids.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.full_name_text, "field 'fullNameText'");
    target.fullNameText = finder.<TextView>castView(view, R.id.full_name_text, "field 'fullNameText'");
    view = finder.findRequiredView(source, R.id.handle_text, "field 'handleText'");
    target.handleText = finder.<TextView>castView(view, R.id.handle_text, "field 'handleText'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.<RoundedImageView>castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.block_check_box, "field 'blockCheckBox'");
    target.blockCheckBox = finder.<CheckBox>castView(view, R.id.block_check_box, "field 'blockCheckBox'");
    view = finder.findRequiredView(source, R.id.favorite_check_box, "field 'favoriteCheckBox'");
    target.favoriteCheckBox = finder.<CheckBox>castView(view, R.id.favorite_check_box, "field 'favoriteCheckBox'");
  }

  /**
   * Clearing the fields drops the holder's references to the views, so bind must run again before
   * the holder is used.
   */
  @Override public void unbind(T target) {
    target.fullNameText = null;
    target.handleText = null;
    target.profileImage = null;
    target.blockCheckBox = null;
    target.favoriteCheckBox = null;
  }
}
