/*
 * Connects a CommunityItemViewHolder to its row layout. bind finds each required view by ID, casts
 * it into the holder's field and wires the root card's click to onItemClick. unbind clears those
 * fields.
 */
package com.brivovex.post_login.community.community_list.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CommunityItemViewHolder$$ViewBinder<T extends CommunityItemViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.comm_root_card, "field 'commRootCard' and method 'onItemClick'");
    target.commRootCard = finder.castView(view, R.id.comm_root_card, "field 'commRootCard'");
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.comm_image, "field 'commImg'");
    target.commImg = finder.castView(view, R.id.comm_image, "field 'commImg'");
    view = (View) finder.findRequiredView(source, R.id.comm_pro_iv, "field 'commPro'");
    // Stored as a plain View, so no cast is needed.
    target.commPro = view;
    view = (View) finder.findRequiredView(source, R.id.comm_title_text, "field 'commTitle'");
    target.commTitle = finder.castView(view, R.id.comm_title_text, "field 'commTitle'");
    view = (View) finder.findRequiredView(source, R.id.comm_location_text, "field 'locationTitle'");
    target.locationTitle = finder.castView(view, R.id.comm_location_text, "field 'locationTitle'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.commRootCard = null;
    target.commImg = null;
    target.commPro = null;
    target.commTitle = null;
    target.locationTitle = null;
  }
}
