/*
 * ButterKnife binder for EventViewHolder. After the parent binder has bound the shared card views,
 * it attaches debounced click listeners that send compass_layout and join_tv taps to
 * onCompassClick and onJoinClick.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class EventViewHolder$$ViewBinder<T extends EventViewHolder> extends ExploreViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.compass_layout, "method 'onCompassClick'");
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

  /**
   * Adds nothing beyond the parent unbind, since this holder binds no fields of its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
