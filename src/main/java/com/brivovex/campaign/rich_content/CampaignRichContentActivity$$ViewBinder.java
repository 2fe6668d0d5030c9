/*
 * Binds three activity fields to views by id and attaches debounced click listeners that forward
 * to four activity handlers. bind must run after the content view is set. unbind clears the three
 * fields but leaves the listeners on their views.
 */
package com.brivovex.campaign.rich_content;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CampaignRichContentActivity$$ViewBinder<T extends com.brivovex.campaign.rich_content.CampaignRichContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.compass_selected, "field 'compassSelected'");
    target.compassSelected = view;
    view = finder.findRequiredView(source, R.id.details_selected, "field 'detailsSelected'");
    target.detailsSelected = view;
    view = finder.findRequiredView(source, R.id.compass_button, "method 'onCompassButtonClick'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // opens one fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCompassButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.details_button, "method 'onDetailsButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDetailsButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_type_button, "method 'onMapTypeButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMapTypeButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_close_button, "method 'onCloseButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The close handler takes no View, unlike the other three.
        target.onCloseButtonClick();
      }
    });
  }

  /**
   * Only the fields are nulled, and the click listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.compassSelected = null;
    target.detailsSelected = null;
  }
}
