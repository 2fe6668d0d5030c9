/*
 * Wires the reward fragment's seven view fields to views in its layout. bind looks up each id in
 * the given source with findRequiredView, casts the view to the field's type and assigns it.
 * unbind sets the same seven fields back to null. The fragment calls bind from onCreateView after
 * inflating its layout and unbind from onDestroyView, so the fields are non-null only between
 * those two calls.
 */
package com.brivovex.post_login.scavenger_hunt.claim_point;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivovex.R;

public class ScavengerHuntPointRewardFragment$$ViewBinder<T extends ScavengerHuntPointRewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each id is what the finder reports if a required view is
    // missing, so a layout lacking any of these ids fails during bind instead of later with a null
    // field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_text, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title_text, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.header_image, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.header_image, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.header_space, "field 'headerSpace'");
    target.headerSpace = finder.castView(view, R.id.header_space, "field 'headerSpace'");
    view = finder.findRequiredView(source, R.id.reward_image, "field 'rewardImage'");
    target.rewardImage = finder.castView(view, R.id.reward_image, "field 'rewardImage'");
    view = finder.findRequiredView(source, R.id.reward_message_text, "field 'rewardMessageText'");
    target.rewardMessageText = finder.castView(view, R.id.reward_message_text, "field 'rewardMessageText'");
    view = finder.findRequiredView(source, R.id.action_button, "field 'actionButton'");
    target.actionButton = finder.castView(view, R.id.action_button, "field 'actionButton'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitle = null;
    target.headerImage = null;
    target.headerSpace = null;
    target.rewardImage = null;
    target.rewardMessageText = null;
    target.actionButton = null;
  }
}
