/*
 * Binds CompassActivity's annotated fields to the views with matching ids in the given source. It
 * also connects the delete and close buttons to the activity's handlers through debouncing click
 * listeners, and unbind nulls the fields again. Each lookup is required, and the description
 * string names the field or method in the error reported when a view is absent.
 */
package com.brivovex.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CompassActivity$$ViewBinder<T extends com.brivovex.common.CompassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.compass_image, "field 'compassImage'");
    target.compassImage = finder.castView(view, R.id.compass_image, "field 'compassImage'");
    view = finder.findRequiredView(source, R.id.compass_nav_image, "field 'compassNavImage'");
    target.compassNavImage = finder.castView(view, R.id.compass_nav_image, "field 'compassNavImage'");
    view = finder.findRequiredView(source, R.id.compass_center_image, "field 'compassCenterImage'");
    target.compassCenterImage = finder.castView(view, R.id.compass_center_image, "field 'compassCenterImage'");
    view = finder.findRequiredView(source, R.id.distance_text, "field 'distanceText'");
    target.distanceText = finder.castView(view, R.id.distance_text, "field 'distanceText'");
    // delete_button is both stored in deleteButton and wired to onDeleteButton.
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButton'");
    target.deleteButton = finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDeleteButton();
        }
        });
    // close_button gets only a listener and no field, so unbind leaves it untouched.
    view = finder.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseClick();
        }
        });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.nameText = null;
    target.titleText = null;
    target.compassImage = null;
    target.compassNavImage = null;
    target.compassCenterImage = null;
    target.distanceText = null;
    target.deleteButton = null;
  }
}
