/*
 * Connects MessageFragment to its layout. It finds the message list, user name text, message input
 * and loader view by id and assigns them to the fragment's fields. It then attaches click
 * listeners to the back arrow, refresh image and send button, which call onClickBack,
 * onClickRefresh and onClickSend. unbind clears only the four view fields, and the click listeners
 * stay on their views.
 */
package com.brivovex.post_login.me.messages.message_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.message_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameText'");
    target.userNameText = finder.castView(view, R.id.user_name_text, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.send_message_edit, "field 'messageEdit'");
    target.messageEdit = finder.castView(view, R.id.send_message_edit, "field 'messageEdit'");
    view = finder.findRequiredView(source, R.id.loader_1_layout, "field 'customProgress'");
    // Assigned without a cast, because the fragment declares this field as a plain View.
    target.customProgress = view;
    view = finder.findRequiredView(source, R.id.arrow, "method 'onClickBack'");
    // DebouncingOnClickListener suppresses rapid repeat taps on these views, so a quick double tap
    // does not trigger the handler a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_img, "method 'onClickRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.send_bt, "method 'onClickSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.userNameText = null;
    target.messageEdit = null;
    target.customProgress = null;
  }
}
