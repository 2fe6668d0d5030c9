/*
 * Connects a NativeAdViewHolder's views and clicks to a view hierarchy, then clears them on
 * unbind. bind looks up the ad image and sponsor label as required views and sends taps on the
 * image to onItemClick. Taps on an optional root view go to onRootItemClick. unbind nulls only the
 * two view fields.
 */
package com.brivovex.post_login.community.community_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class NativeAdViewHolder$$ViewBinder<T extends NativeAdViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_iv, "field 'adIv' and method 'onItemClick'");
    target.adIv = finder.castView(view, R.id.ad_iv, "field 'adIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sponsor_tv, "field 'sponsorTv'");
    target.sponsorTv = finder.castView(view, R.id.sponsor_tv, "field 'sponsorTv'");
    // The layout may have no root view, so a listener is attached only when the lookup returns
    // non-null.
    view = finder.findOptionalView(source, R.id.root, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRootItemClick();
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.adIv = null;
    target.sponsorTv = null;
  }
}
