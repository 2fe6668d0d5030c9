/*
 * Connects a SearchFragment's annotated view fields to views found in a layout source, and routes
 * clicks on the three tab buttons to the fragment's handler methods. bind looks up each view by
 * resource id, casts it to the field's type and stores it on the target. unbind clears those same
 * fields.
 */
package com.brivovex.post_login.discover.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class SearchFragment$$ViewBinder<T extends com.brivovex.post_login.discover.search.SearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error built from the description string when the id is absent,
   * so every view listed here must exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.events_button, "field 'eventsButton' and method 'onEventsButtonClick'");
    target.eventsButton = finder.castView(view, R.id.events_button, "field 'eventsButton'");
    // The debouncing listener ignores clicks that arrive before the main thread has processed the
    // previous one, so a quick double tap triggers one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEventsButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.communities_button, "field 'communitiesButton' and method 'onCommunitiesButtonClick'");
    target.communitiesButton = finder.castView(view, R.id.communities_button, "field 'communitiesButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommunitiesButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.maps_button, "field 'mapsButton' and method 'onMapsButtonClick'");
    target.mapsButton = finder.castView(view, R.id.maps_button, "field 'mapsButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMapsButtonClick();
      }
    });
    // From here on, views are only stored in fields and get no click handlers.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.featured_text, "field 'featuredText'");
    target.featuredText = finder.castView(view, R.id.featured_text, "field 'featuredText'");
    view = finder.findRequiredView(source, R.id.featured_delim, "field 'featuredDelim'");
    // No cast is needed because the field is declared as a plain View; the same holds for
    // progressView below.
    target.featuredDelim = view;
    view = finder.findRequiredView(source, R.id.search_result_recycler, "field 'searchResultRecycler'");
    target.searchResultRecycler = finder.castView(view, R.id.search_result_recycler, "field 'searchResultRecycler'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.header_list_appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.header_list_appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.loader_1_layout, "field 'progressView'");
    target.progressView = view;
  }

  /**
   * Nulls each of the ten fields set in bind so the fragment stops referencing views once its view
   * is torn down; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.eventsButton = null;
    target.communitiesButton = null;
    target.mapsButton = null;
    target.searchEdit = null;
    target.featuredText = null;
    target.featuredDelim = null;
    target.searchResultRecycler = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.progressView = null;
  }
}
