/*
 * Connects the rewards list fragment's layout to its six view fields and releases them again. bind
 * looks each id up in the inflated view, fails on any missing id and casts it to the field's type.
 * unbind nulls every field, and the fragment checks that null state in its delayed and
 * asynchronous callbacks.
 */
package com.brivovex.post_login.scavenger_hunt.reward;

import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class ScavengerHuntRewardsFragment$$ViewBinder<T extends ScavengerHuntRewardsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids throws during binding.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_text, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title_text, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.rewards_recycler, "field 'rewardsRecycler'");
    target.rewardsRecycler = finder.castView(view, R.id.rewards_recycler, "field 'rewardsRecycler'");
    view = finder.findRequiredView(source, R.id.visited_stops_text, "field 'visitedStopsText'");
    target.visitedStopsText = finder.castView(view, R.id.visited_stops_text, "field 'visitedStopsText'");
    view = finder.findRequiredView(source, R.id.no_rewards_text, "field 'noRewardsText'");
    target.noRewardsText = finder.castView(view, R.id.no_rewards_text, "field 'noRewardsText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, progressBar and rewardsRecycler are null, which the fragment's late
    // callbacks check before touching views.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.rewardsRecycler = null;
    target.visitedStopsText = null;
    target.noRewardsText = null;
    target.progressBar = null;
  }
}
