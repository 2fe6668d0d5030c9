/*
 * Fills the fragment's toolbar and two RecyclerView fields from the inflated layout by id; unbind
 * nulls them so the fragment keeps no views after its view is gone.
 */
package com.brivovex.post_login.explore.event_details_map.sub_venue_list;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class SubVenueListFragment$$ViewBinder<T extends SubVenueListFragment> implements ButterKnife.ViewBinder<T> {
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description if the layout has no view with
    // that id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.types_recycler, "field 'typesRecycler'");
    target.typesRecycler = finder.castView(view, R.id.types_recycler, "field 'typesRecycler'");
    view = finder.findRequiredView(source, R.id.sub_venues_recycler, "field 'subVenuesRecycler'");
    target.subVenuesRecycler = finder.castView(view, R.id.sub_venues_recycler, "field 'subVenuesRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.typesRecycler = null;
    target.subVenuesRecycler = null;
  }
}
