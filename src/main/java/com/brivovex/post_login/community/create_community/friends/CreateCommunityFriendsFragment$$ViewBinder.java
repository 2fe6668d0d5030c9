/*
 * Binds the friends fragment's progress bar and recycler from the inflated view, and nulls both on
 * unbind. The progress bar stays a plain View with no cast, and no click handlers are wired.
 */
package com.brivovex.post_login.community.create_community.friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;

public class CreateCommunityFriendsFragment$$ViewBinder<T extends CreateCommunityFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.friends_recycler, "field 'friendsRecycler'");
    target.friendsRecycler = finder.castView(view, R.id.friends_recycler, "field 'friendsRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.progressBar = null;
    target.friendsRecycler = null;
  }
}
