/*
 * Connects NewMessageFragment's recycler view and search field to its inflated layout by id and
 * wires the back arrow to onClickBack. Each lookup is required, so a layout missing one of these
 * ids fails when bind runs. unbind clears both view fields; the arrow keeps its click listener.
 */
package com.brivovex.post_login.me.messages.new_message_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class NewMessageFragment$$ViewBinder<T extends NewMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_message_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.new_message_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.arrow, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.searchEdit = null;
  }
}
