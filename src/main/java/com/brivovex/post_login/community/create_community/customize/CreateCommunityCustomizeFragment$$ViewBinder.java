/*
 * Binds the customize fragment's three text fields, the add-image layout and the rounded image
 * view from an inflated view, and clears them again on unbind. Clicks on the add-image layout and
 * on the community image both go through debouncing listeners to the same onAddImageClick, so
 * tapping either starts image choosing. After unbind the fragment's fields are null, which is what
 * makes its getters fall back to the values it saved in onPause.
 */
package com.brivovex.post_login.community.create_community.customize;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivovex.R;

public class CreateCommunityCustomizeFragment$$ViewBinder<T extends CreateCommunityCustomizeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.location_edit, "field 'locationEdit'");
    target.locationEdit = finder.castView(view, R.id.location_edit, "field 'locationEdit'");
    view = finder.findRequiredView(source, R.id.description_edit, "field 'descriptionEdit'");
    target.descriptionEdit = finder.castView(view, R.id.description_edit, "field 'descriptionEdit'");
    view = finder.findRequiredView(source, R.id.add_image_layout, "field 'addImageLayout' and method 'onAddImageClick'");
    // The field is a plain View, so no cast is needed here, unlike the other fields.
    target.addImageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClick();
      }
    });
    // The label names both the field and the click method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.community_image, "field 'communityImage' and method 'onAddImageClick'");
    target.communityImage = finder.castView(view, R.id.community_image, "field 'communityImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound view here is what the fragment's getters check to tell a live view from
    // saved values.
    target.nameEdit = null;
    target.locationEdit = null;
    target.descriptionEdit = null;
    target.addImageLayout = null;
    target.communityImage = null;
  }
}
