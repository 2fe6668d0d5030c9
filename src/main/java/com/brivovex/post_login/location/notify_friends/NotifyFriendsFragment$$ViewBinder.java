/*
 * Looks up the notify-friends screen's views by id and stores them in the fragment's fields,
 * casting where the field type needs it. It then attaches a debounced click listener to the notify
 * button. unbind nulls every stored field, so the fragment no longer holds views after they are
 * gone.
 */
package com.brivovex.post_login.location.notify_friends;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class NotifyFriendsFragment$$ViewBinder<T extends NotifyFriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts to the field's declared type; a view of the wrong type fails here with the
    // quoted field name in the message.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title_text, "field 'toolbarTitleText'");
    target.toolbarTitleText = finder.castView(view, R.id.toolbar_title_text, "field 'toolbarTitleText'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    // Fields declared as plain View need no cast.
    target.progressLayout = view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.friends_recycler, "field 'friendsRecycler'");
    target.friendsRecycler = finder.castView(view, R.id.friends_recycler, "field 'friendsRecycler'");
    view = finder.findRequiredView(source, R.id.notify_friends_button, "method 'onNotifyFriendsButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNotifyFriendsButtonClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitleText = null;
    target.progressLayout = null;
    target.rootLayout = null;
    target.searchEdit = null;
    target.friendsRecycler = null;
  }
}
