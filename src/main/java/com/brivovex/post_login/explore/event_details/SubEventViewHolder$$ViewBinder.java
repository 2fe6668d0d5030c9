/*
 * Fills SubEventViewHolder's view fields from its layout and routes clicks on the root card to
 * onItemClick. bind runs when the holder calls ButterKnife.bind, and unbind releases the
 * references.
 */
package com.brivovex.post_login.explore.event_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class SubEventViewHolder$$ViewBinder<T extends SubEventViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, if the id is absent, so a layout
    // missing any of these views fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.start_time_text, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.end_time_text, "field 'endTimeText'");
    target.endTimeText = finder.castView(view, R.id.end_time_text, "field 'endTimeText'");
    view = finder.findRequiredView(source, R.id.mb_image, "field 'eventIv'");
    target.eventIv = finder.castView(view, R.id.mb_image, "field 'eventIv'");
    view = finder.findRequiredView(source, R.id.mb_root_card, "method 'onItemClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reports the item once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the four view fields are cleared, and the click listener set on the card stays in
    // place.
    target.titleText = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.eventIv = null;
  }
}
