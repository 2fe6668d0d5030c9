/*
 * Wires a SimpleListItemViewHolder to its row layout through ButterKnife. It finds the root, icon
 * and title views in the inflated row, stores them in the holder's fields and sends taps on the
 * root to onItemClick. findRequiredView fails when an id is absent from the layout.
 */
package com.brivovex.post_login.community.community_details.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class SimpleListItemViewHolder$$ViewBinder<T extends SimpleListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootView' and method 'onItemClick'");
    target.rootView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the previous one has been
    // handled, so a quick double tap yields one onItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list_item_simple_img, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.list_item_simple_img, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.list_item_simple_text, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.list_item_simple_text, "field 'titleTv'");
  }

  @Override public void unbind(T target) {
    // Clears the view references so the holder no longer points at the row's views after
    // unbinding.
    target.rootView = null;
    target.iconIv = null;
    target.titleTv = null;
  }
}
