/*
 * Wires SponsorListFragment's two bound views into its fields when its layout is bound, and clears
 * them again on unbind.
 */
package com.brivovex.post_login.community.community_details;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class SponsorListFragment$$ViewBinder<T extends SponsorListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so
    // fragment_sponsor_list must keep both ids; castView then fits the found view to the field's
    // type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.sponsors_recycler, "field 'sponsorsRecycler'");
    target.sponsorsRecycler = finder.castView(view, R.id.sponsors_recycler, "field 'sponsorsRecycler'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.sponsorsRecycler = null;
  }
}
