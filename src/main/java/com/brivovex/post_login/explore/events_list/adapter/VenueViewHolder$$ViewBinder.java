/*
 * Adds the venue card's compass tap on top of the base binding. super.bind first fills every base
 * field and wires the item and share clicks. Then compass_layout gets a listener that calls
 * onCompassClick. unbind only delegates, since no new fields are set here.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class VenueViewHolder$$ViewBinder<T extends com.brivovex.post_login.explore.events_list.adapter.VenueViewHolder> extends com.brivovex.post_login.explore.events_list.adapter.ExploreViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // compass_layout is already stored in compassLayout by the base binding; it is looked up again
    // only to attach the listener.
    view = finder.findRequiredView(source, R.id.compass_layout, "method 'onCompassClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCompassClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
