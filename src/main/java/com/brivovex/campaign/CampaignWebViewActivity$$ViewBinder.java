/*
 * Binds CampaignWebViewActivity's views. It finds the web view and toolbar title by id and assigns
 * them to the target's fields, and wires the close button to onCloseButtonClick through a
 * debouncing click listener. unbind clears the two fields again.
 */
package com.brivovex.campaign;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CampaignWebViewActivity$$ViewBinder<T extends CampaignWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.campaign_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.campaign_web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_close_button, "method 'onCloseButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.toolbarTitle = null;
  }
}
