/*
 * Sets the fragment's two view fields from the inflated layout by finding each required view by id
 * and casting it to the field's type; the field name is used in the error message if the view is
 * missing. unbind sets both fields back to null so the fragment keeps no views after its view is
 * destroyed.
 */
package com.brivovex.post_login.live_map.live_friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivovex.R;

public class LiveFriendsListFragment$$ViewBinder<T extends LiveFriendsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.live_friends_recycler, "field 'liveFriendsRecycler'");
    target.liveFriendsRecycler = finder.castView(view, R.id.live_friends_recycler, "field 'liveFriendsRecycler'");
    view = finder.findRequiredView(source, R.id.no_one_text, "field 'noOneText'");
    target.noOneText = finder.castView(view, R.id.no_one_text, "field 'noOneText'");
  }

  @Override
  public void unbind(T target) {
    target.liveFriendsRecycler = null;
    target.noOneText = null;
  }
}
