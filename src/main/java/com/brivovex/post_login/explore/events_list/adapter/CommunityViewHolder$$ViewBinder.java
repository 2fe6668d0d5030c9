/*
 * ButterKnife binder for CommunityViewHolder. After the parent binder has bound the shared card
 * views, it binds proIv and routes taps on compass_layout and join_tv to the holder's
 * onCompassClick and onJoinClick.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CommunityViewHolder$$ViewBinder<T extends CommunityViewHolder> extends ExploreViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.comm_pro_iv, "field 'proIv'");
    target.proIv = finder.castView(view, R.id.comm_pro_iv, "field 'proIv'");
    view = finder.findRequiredView(source, R.id.compass_layout, "method 'onCompassClick'");
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCompassClick();
      }
    });
    view = finder.findRequiredView(source, R.id.join_tv, "method 'onJoinClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onJoinClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Unbinding clears only proIv, and the click listeners stay attached to their views.
    target.proIv = null;
  }
}
