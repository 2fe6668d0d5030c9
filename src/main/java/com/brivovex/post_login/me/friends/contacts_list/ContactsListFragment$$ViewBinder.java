/*
 * Binds ContactsListFragment's contacts list and search box to its fields and the invite button to
 * onClickInvite; unbind clears the two fields.
 */
package com.brivovex.post_login.me.friends.contacts_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class ContactsListFragment$$ViewBinder<T extends ContactsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.contacts_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
    // The invite button gets no field, only a debounced click handler, so a quick second tap does
    // not call onClickInvite twice; the id must still be present in the layout.
    view = finder.findRequiredView(source, R.id.invite_button, "method 'onClickInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickInvite();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.searchEdit = null;
  }
}
