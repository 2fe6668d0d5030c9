/*
 * Binds the add-friends fragment to its inflated layout: it stores the required search EditText in
 * the fragment's field and wires the arrow and find buttons to the fragment's click methods.
 * findRequiredView makes a missing id fail at bind time. unbind clears only the field, because the
 * listeners belong to the views themselves.
 */
package com.brivovex.post_login.me.friends.add_friends;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class AddFriendsFragment$$ViewBinder<T extends AddFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_friend_edit, "field 'findFriendEdit'");
    target.findFriendEdit = finder.castView(view, R.id.find_friend_edit, "field 'findFriendEdit'");
    view = finder.findRequiredView(source, R.id.arrow, "method 'onClick'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive too quickly, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.find_friend, "method 'onClickFindFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFindFriend();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.findFriendEdit = null;
  }
}
