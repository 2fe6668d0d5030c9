/*
 * Binds JoinCommunitiesActivity's views for ButterKnife. bind looks up each required view in the
 * source by resource id and stores three of them in the target's package-visible fields. It also
 * attaches debounced click listeners that call the join and skip handlers. unbind clears only
 * those stored fields.
 */
package com.brivovex.post_login.explore.join_communities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class JoinCommunitiesActivity$$ViewBinder<T extends JoinCommunitiesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.communities_recycler, "field 'communitiesRecycler'");
        target.communitiesRecycler = finder.castView(view, R.id.communities_recycler, "field 'communitiesRecycler'");
        view = finder.findRequiredView(source, R.id.join_button, "field 'joinButton' and method 'onJoinClick'");
        target.joinButton = finder.castView(view, R.id.join_button, "field 'joinButton'");
        // The listener goes on the same view that was cast into joinButton, and the debouncing
        // base class filters rapid repeat taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onJoinClick();
            }
        });
        // The skip button is looked up only to attach its listener. No field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.skip_button, "method 'onSkipClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.progressBar = null;
        target.communitiesRecycler = null;
        target.joinButton = null;
    }
}
