/*
 * Connects the reward detail fragment's layout to its view fields and click handlers, and later
 * releases those fields. bind runs after the layout is inflated: it looks up each id in the source
 * view, casts it to the field's type and stores it on the target. Three buttons get click
 * listeners that call back into the fragment. unbind is the counterpart for when the view is torn
 * down, so the fragment stops holding views from a destroyed layout.
 */
package com.brivovex.post_login.scavenger_hunt.reward;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class ScavengerHuntRewardInfo$$ViewBinder<T extends ScavengerHuntRewardInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so a
    // layout missing any of these ids breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_text, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title_text, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.reward_image, "field 'rewardImage'");
    target.rewardImage = finder.castView(view, R.id.reward_image, "field 'rewardImage'");
    view = finder.findRequiredView(source, R.id.prize_message_text, "field 'prizeMessageText'");
    target.prizeMessageText = finder.castView(view, R.id.prize_message_text, "field 'prizeMessageText'");
    view = finder.findRequiredView(source, R.id.mark_as_claimed_button, "field 'markAsClaimedButton' and method 'markAsClaimedButtonClick'");
    target.markAsClaimedButton = finder.castView(view, R.id.mark_as_claimed_button, "field 'markAsClaimedButton'");
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not run
    // markAsClaimedButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.markAsClaimedButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.navigate_button, "field 'navigateButton' and method 'onNavigateButtonClick'");
    target.navigateButton = finder.castView(view, R.id.navigate_button, "field 'navigateButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onNavigateButtonClick();
      }
    });
    // The share button gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.share_button, "method 'shareLinkButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.shareLinkButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners stay on views that are being discarded along with the
    // layout.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.rewardImage = null;
    target.prizeMessageText = null;
    target.markAsClaimedButton = null;
    target.navigateButton = null;
  }
}
