/*
 * Binds CommunityListFragment's header views and click handlers through ButterKnife, after the
 * base fragment's own bindings. Button lookups are cast to the field's type. The joined, created
 * and create buttons and the floating add button each forward debounced taps to a fragment method.
 * unbind lets the base class clear its references first and then clears the header ones.
 */
package com.brivovex.post_login.community.community_list;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;
import com.brivovex.post_login.base_staff.BaseListWithHeaderFragment$$ViewBinder;

public class CommunityListFragment$$ViewBinder<T extends CommunityListFragment> extends BaseListWithHeaderFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the inherited views from BaseListWithHeaderFragment are bound before the
    // header views.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.comm_header_root, "field 'headerRoot'");
    target.headerRoot = view;
    // The joined and created buttons act as tabs; their handlers switch the list shown by the
    // adapter.
    view = finder.findRequiredView(source, R.id.comm_header_type_joined, "field 'joinedBtn' and method 'onJoinedClick'");
    target.joinedBtn = finder.castView(view, R.id.comm_header_type_joined, "field 'joinedBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onJoinedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comm_header_type_created, "field 'createdBtn' and method 'onCreatedClick'");
    target.createdBtn = finder.castView(view, R.id.comm_header_type_created, "field 'createdBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCreatedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comm_header_type_layout, "field 'typeLayout'");
    target.typeLayout = view;
    // createBtn is kept as a plain View because only its click matters.
    view = finder.findRequiredView(source, R.id.comm_header_create_btn, "field 'createBtn' and method 'onCreateClicked'");
    target.createBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCreateClicked();
      }
    });
    // The floating add button has a click handler but no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.add_fab, "method 'onAddFabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onAddFabClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Base references are cleared before the header references.
    super.unbind(target);
    target.headerRoot = null;
    target.joinedBtn = null;
    target.createdBtn = null;
    target.typeLayout = null;
    target.createBtn = null;
  }
}
