/*
 * Connects CreateCommunityActivity's layout to its fields and click handlers. bind looks up each
 * required view in source through the Finder, stores the three tab views and two buttons on the
 * target, and sends clicks on back, next and the toolbar close button to the activity's handler
 * methods through debouncing listeners. unbind clears only the five stored fields.
 */
package com.brivovex.post_login.community.create_community;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CreateCommunityActivity$$ViewBinder<T extends CreateCommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends, "field 'friendsTab'");
    target.friendsTab = view;
    view = finder.findRequiredView(source, R.id.customize, "field 'customizeTab'");
    target.customizeTab = view;
    view = finder.findRequiredView(source, R.id.options, "field 'optionsTab'");
    target.optionsTab = view;
    // The description names both the field and the handler, so a lookup failure names everything
    // that needed this view.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onBackButtonClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextButtonClick'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    // The close button binds only a method, so there is no field for bind to set or for unbind to
    // clear.
    view = finder.findRequiredView(source, R.id.toolbar_close_button, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  /**
   * The click listeners attached in bind are not removed here; they stay on the views.
   */
  @Override public void unbind(T target) {
    target.friendsTab = null;
    target.customizeTab = null;
    target.optionsTab = null;
    target.backButton = null;
    target.nextButton = null;
  }
}
