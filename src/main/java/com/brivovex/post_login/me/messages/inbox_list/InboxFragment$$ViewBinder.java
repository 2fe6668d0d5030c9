package com.brivovex.post_login.me.messages.inbox_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

/**
 * Connects InboxFragment's views and click handlers to its inflated layout. bind looks up the
 * recycler view and the progress layout by id and stores them on the fragment, then wires the back
 * arrow and the new-message button to onClickBack and onClickNewMessage. unbind clears only the
 * two view fields; the click listeners stay on their views.
 */
public class InboxFragment$$ViewBinder<T extends InboxFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.inbox_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.inbox_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loader_1_layout, "field 'customProgress'");
    target.customProgress = view;
    view = finder.findRequiredView(source, R.id.arrow, "method 'onClickBack'");
    // The debouncing listener ignores a repeat tap that comes in right behind the first, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.new_message_button, "method 'onClickNewMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNewMessage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.customProgress = null;
  }
}
