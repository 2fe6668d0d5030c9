/*
 * Looks up the toolbar, loader and empty-message views in the inflated layout and assigns them to
 * the fragment's package-private fields, then nulls those same three fields on unbind so the
 * fragment stops holding its view references.
 */
package com.brivovex.post_login.twitter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivovex.R;

public class TwitterFragment$$ViewBinder<T extends com.brivovex.post_login.twitter.TwitterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.loader_1_layout, "field 'customProgress'");
    // The loader is kept as a plain View, so it needs no cast.
    target.customProgress = view;
    view = finder.findRequiredView(source, R.id.no_tweet, "field 'noTweet'");
    target.noTweet = finder.castView(view, R.id.no_tweet, "field 'noTweet'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.customProgress = null;
    target.noTweet = null;
  }
}
