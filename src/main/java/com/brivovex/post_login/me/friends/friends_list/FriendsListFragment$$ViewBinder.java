/*
 * Looks up the friends RecyclerView by id in the source and assigns it to the fragment's
 * recyclerView on bind. unbind sets that field to null.
 */
package com.brivovex.post_login.me.friends.friends_list;

import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class FriendsListFragment$$ViewBinder<T extends com.brivovex.post_login.me.friends.friends_list.FriendsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.friends_rv, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
