/*
 * Binds AnnouncementFragment's three @Bind fields to views looked up in the inflated layout, and
 * clears them on unbind.
 */
package com.brivovex.common.announcement;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brivovex.R;

public class AnnouncementFragment$$ViewBinder<T extends AnnouncementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id;
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.announcements_recycler, "field 'announcementsRecycler'");
    target.announcementsRecycler = finder.castView(view, R.id.announcements_recycler, "field 'announcementsRecycler'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields after the view is destroyed drops the fragment's references to the old
    // view hierarchy.
    target.toolbar = null;
    target.searchEdit = null;
    target.announcementsRecycler = null;
  }
}
