/*
 * Connects the compass activity's eight view fields and its close button. bind finds each required
 * view by id in the source and casts it into the matching field. It also gives the close button a
 * click listener that calls onCloseClick. unbind nulls the eight fields but does not remove the
 * close button's listener. The activity calls bind right after setContentView and unbind in
 * onDestroy.
 */
package com.brivovex.post_login.scavenger_hunt.compass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class ScavengerHuntCompassActivity$$ViewBinder<T extends ScavengerHuntCompassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.compass_image, "field 'compassImage'");
    target.compassImage = finder.castView(view, R.id.compass_image, "field 'compassImage'");
    view = finder.findRequiredView(source, R.id.compass_nav_image, "field 'compassNavImage'");
    target.compassNavImage = finder.castView(view, R.id.compass_nav_image, "field 'compassNavImage'");
    view = finder.findRequiredView(source, R.id.compass_center_image, "field 'compassCenterImage'");
    target.compassCenterImage = finder.castView(view, R.id.compass_center_image, "field 'compassCenterImage'");
    view = finder.findRequiredView(source, R.id.visited_image, "field 'visitedImage'");
    target.visitedImage = finder.castView(view, R.id.visited_image, "field 'visitedImage'");
    view = finder.findRequiredView(source, R.id.scavenger_hunt_text, "field 'scavengerHuntText'");
    target.scavengerHuntText = finder.castView(view, R.id.scavenger_hunt_text, "field 'scavengerHuntText'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.distance_text, "field 'distanceText'");
    target.distanceText = finder.castView(view, R.id.distance_text, "field 'distanceText'");
    // The close button is looked up only to attach the listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double tap
    // calls onCloseClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.compassImage = null;
    target.compassNavImage = null;
    target.compassCenterImage = null;
    target.visitedImage = null;
    target.scavengerHuntText = null;
    target.titleText = null;
    target.messageText = null;
    target.distanceText = null;
  }
}
