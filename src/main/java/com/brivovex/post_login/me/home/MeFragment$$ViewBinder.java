/*
 * Wires the profile screen's views and clicks into a MeFragment. bind looks up each view by id in
 * source, stores eight of them in the fragment's fields, and attaches click listeners that call
 * the fragment's handler methods; unbind clears those fields again. Views found only for a click,
 * such as the events or help rows, get no field, so unbind has nothing to clear for them. Every
 * lookup is required, so the layout must contain all fifteen ids or binding fails with the given
 * description.
 */
package com.brivovex.post_login.me.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method in the error raised when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    // One lookup serves both the field and the click handler, so the same view is cast into the
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage' and method 'onUserImageClick'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onUserImageClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    // scroll is declared as a plain View, so the found view is stored without a cast.
    target.scroll = view;
    view = finder.findRequiredView(source, R.id.full_name_text, "field 'fullNameText'");
    target.fullNameText = finder.castView(view, R.id.full_name_text, "field 'fullNameText'");
    view = finder.findRequiredView(source, R.id.username_text, "field 'usernameText'");
    target.usernameText = finder.castView(view, R.id.username_text, "field 'usernameText'");
    view = finder.findRequiredView(source, R.id.bio_text, "field 'bioText'");
    target.bioText = finder.castView(view, R.id.bio_text, "field 'bioText'");
    view = finder.findRequiredView(source, R.id.app_version_text, "field 'appVersionText'");
    target.appVersionText = finder.castView(view, R.id.app_version_text, "field 'appVersionText'");
    view = finder.findRequiredView(source, R.id.edit_fab, "field 'editFab' and method 'onEditClick'");
    target.editFab = finder.castView(view, R.id.edit_fab, "field 'editFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditClick();
      }
    });
    // From here on, each view is looked up only to attach a click listener, and the fragment keeps
    // no reference to it.
    view = finder.findRequiredView(source, R.id.my_events_text, "method 'onMyEventsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyEventsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_communities_text, "method 'onMyCommunitiesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyCommunitiesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.messages_text, "method 'onMessagesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMessagesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.friends_text, "method 'onFriendsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFriendsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_text, "method 'onWalletClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWalletClick();
      }
    });
    view = finder.findRequiredView(source, R.id.help_text, "method 'onHelpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.contact_text, "method 'onContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContactClick();
      }
    });
  }

  /**
   * This runs when the fragment's view is torn down. Nulling the fields stops the fragment from
   * keeping views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.appBarLayout = null;
    target.userImage = null;
    target.scroll = null;
    target.fullNameText = null;
    target.usernameText = null;
    target.bioText = null;
    target.appVersionText = null;
    target.editFab = null;
  }
}
