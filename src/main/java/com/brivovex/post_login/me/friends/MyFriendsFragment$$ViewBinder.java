/*
 * Connects MyFriendsFragment's layout to its fields and click handlers on bind. The friends and
 * contacts buttons are stored in fields and also get click handlers, while the add-friend button
 * and the back arrow get only click handlers. Unbind clears the two fields.
 */
package com.brivovex.post_login.me.friends;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class MyFriendsFragment$$ViewBinder<T extends MyFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_button, "field 'friendsButton' and method 'onClickFriends'");
    target.friendsButton = finder.castView(view, R.id.friends_button, "field 'friendsButton'");
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // first one, so a quick double tap runs onClickFriends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.contacts_button, "field 'contactsButton' and method 'onClickContacts'");
    target.contactsButton = finder.castView(view, R.id.contacts_button, "field 'contactsButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickContacts();
      }
    });
    // Only a handler is bound here, so the fragment has no field for this button, but the id must
    // still be present in the layout.
    view = finder.findRequiredView(source, R.id.add_friend_button, "method 'onClickAddFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAddFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.arrow, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.friendsButton = null;
    target.contactsButton = null;
  }
}
