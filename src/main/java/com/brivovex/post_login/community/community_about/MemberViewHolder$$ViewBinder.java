/*
 * Binds a member row's views. bind looks up the image and name views by id in the source and casts
 * them into the holder's fields, and unbind clears both references. bind must run before either
 * field is read.
 */
package com.brivovex.post_login.community.community_about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivovex.R;

public class MemberViewHolder$$ViewBinder<T extends com.brivovex.post_login.community.community_about.MemberViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comm_member_img, "field 'profileImg'");
    target.profileImg = finder.castView(view, R.id.comm_member_img, "field 'profileImg'");
    view = finder.findRequiredView(source, R.id.comm_member_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.comm_member_name, "field 'nameTv'");
  }

  @Override
  public void unbind(T target) {
    target.profileImg = null;
    target.nameTv = null;
  }
}
