/*
 * Connects the fragment's four view fields to the views with matching ids in its inflated layout,
 * and clears them again. FriendsFragment runs bind through ButterKnife.bind after inflating, and
 * runs unbind through ButterKnife.unbind in onDestroyView.
 */
package com.brivovex.post_login.brivovex.invite_friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brivovex.R;

public class FriendsFragment$$ViewBinder<T extends FriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.invite_recycler, "field 'inviteRecycler'");
    target.inviteRecycler = finder.castView(view, R.id.invite_recycler, "field 'inviteRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.rootLayout = null;
    target.progressBar = null;
    target.searchEdit = null;
    target.inviteRecycler = null;
  }
}
