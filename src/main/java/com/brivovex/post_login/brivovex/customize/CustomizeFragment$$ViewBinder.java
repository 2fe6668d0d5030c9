/*
 * Binds each view in CustomizeFragment's layout to its field by id, casting it to the field's
 * declared type, and attaches click listeners that forward to the fragment's handlers. bind must
 * run before the fragment reads any of these fields. unbind nulls every field that bind set, so
 * the fragment stops holding the old view hierarchy.
 */
package com.brivovex.post_login.brivovex.customize;

import android.view.View;

import com.brivovex.R;

public class CustomizeFragment$$ViewBinder<T extends com.brivovex.post_login.brivovex.customize.CustomizeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so every bound view must exist in
    // fragment_brivovex_customize.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // add_image is stored as a plain View, so it needs no cast; it and mb_image both route to
    // onAddImageClick.
    view = finder.findRequiredView(source, R.id.add_image, "field 'addImageView' and method 'onAddImageClick'");
    target.addImageView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // a single image chooser.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAddImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.start_time_button, "field 'startTimeButton' and method 'onStartTimeButtonClick'");
    target.startTimeButton = finder.castView(view, R.id.start_time_button, "field 'startTimeButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // castParam casts the clicked view to Button because the handler's parameter is a Button;
        // any other view type fails at this point.
        target.onStartTimeButtonClick(
          finder.<android.widget.Button>castParam(p0, "doClick", 0, "onStartTimeButtonClick", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_button, "field 'endTimeButton' and method 'onEndTimeButtonClick'");
    target.endTimeButton = finder.castView(view, R.id.end_time_button, "field 'endTimeButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onEndTimeButtonClick(
          finder.<android.widget.Button>castParam(p0, "doClick", 0, "onEndTimeButtonClick", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.description_text, "field 'descriptionText'");
    target.descriptionText = finder.castView(view, R.id.description_text, "field 'descriptionText'");
    // Both switch buttons share onSwitchButtonClick and pass the clicked view itself, so the
    // handler can select the one that was tapped.
    view = finder.findRequiredView(source, R.id.switch_button_off, "field 'switchOffButton' and method 'onSwitchButtonClick'");
    target.switchOffButton = finder.castView(view, R.id.switch_button_off, "field 'switchOffButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSwitchButtonClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.switch_button_on, "field 'switchOnButton' and method 'onSwitchButtonClick'");
    target.switchOnButton = finder.castView(view, R.id.switch_button_on, "field 'switchOnButton'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSwitchButtonClick(
          p0
        );
      }
    });
    // Tapping the displayed image reopens the chooser, the same as tapping the add placeholder.
    view = finder.findRequiredView(source, R.id.mb_image, "field 'imageView' and method 'onAddImageClick'");
    target.imageView = finder.castView(view, R.id.mb_image, "field 'imageView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAddImageClick();
      }
    });
  }

  /**
   * Clears exactly the eight fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.addImageView = null;
    target.startTimeButton = null;
    target.endTimeButton = null;
    target.descriptionText = null;
    target.switchOffButton = null;
    target.switchOnButton = null;
    target.imageView = null;
  }
}
