/*
 * Connects the loading screen's three views to its fields. bind looks up each required view by its
 * ID in the given source, casts it to the field's type and stores it. unbind sets the same three
 * fields back to null.
 */
package com.brivovex.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivovex.R;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the ID is missing, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.loading_image, "field 'loadingImage'");
    target.loadingImage = finder.castView(view, R.id.loading_image, "field 'loadingImage'");
    view = finder.findRequiredView(source, R.id.loading_progress_image, "field 'loadingProgressImage'");
    target.loadingProgressImage = finder.castView(view, R.id.loading_progress_image, "field 'loadingProgressImage'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.loading_text, "field 'loadingText'");
  }

  @Override public void unbind(T target) {
    target.loadingImage = null;
    target.loadingProgressImage = null;
    target.loadingText = null;
  }
}
