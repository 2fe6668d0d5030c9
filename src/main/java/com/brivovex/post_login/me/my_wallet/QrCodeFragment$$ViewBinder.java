/*
 * Connects QrCodeFragment's QR image view to its inflated layout by id and wires the back arrow to
 * onClickBack; bind fails if either id is missing. unbind clears only the image field, and the
 * arrow keeps its click listener.
 */
package com.brivovex.post_login.me.my_wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class QrCodeFragment$$ViewBinder<T extends QrCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qr_code_image, "field 'qrCodeImage'");
    target.qrCodeImage = finder.castView(view, R.id.qr_code_image, "field 'qrCodeImage'");
    view = finder.findRequiredView(source, R.id.arrow, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.qrCodeImage = null;
  }
}
