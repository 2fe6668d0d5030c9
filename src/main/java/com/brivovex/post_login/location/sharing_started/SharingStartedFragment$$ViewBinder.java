/*
 * Connects SharingStartedFragment to its inflated layout. bind looks up each view by id in source,
 * stores the progress ring and the two text views in the target's fields, and attaches debounced
 * click listeners that call the target's handler methods. unbind only clears the three fields.
 */
package com.brivovex.post_login.location.sharing_started;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.brivovex.R;

// Generated code from Butter Knife. Do not modify!
public class SharingStartedFragment$$ViewBinder<T extends com.brivovex.post_login.location.sharing_started.SharingStartedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is not in the layout, so every id
   * listed here must exist in fragment_sharing_started.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time_progress, "field 'timeProgress'");
    target.timeProgress = finder.castView(view, R.id.time_progress, "field 'timeProgress'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
    // shared_link_text is both stored as a field and made clickable, so the description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.shared_link_text, "field 'sharedLinkText' and method 'onSharedLinkTextClick'");
    target.sharedLinkText = finder.castView(view, R.id.shared_link_text, "field 'sharedLinkText'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSharedLinkTextClick();
      }
    });
    // The four buttons have no fields; each gets only a click listener that forwards to the
    // handler.
    view = finder.findRequiredView(source, R.id.view_map_button, "method 'onViewMapButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewMapButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.add_time_button, "method 'onAddTimeButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddTimeButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share_link_button, "method 'onShareLinkButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareLinkButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.stop_button, "method 'onStopButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStopButtonClick();
      }
    });
  }

  /**
   * The click listeners set in bind stay on the views. Only the field references are cleared, so
   * the fragment no longer holds the destroyed views.
   */
  @Override public void unbind(T target) {
    target.timeProgress = null;
    target.timeText = null;
    target.sharedLinkText = null;
  }
}
