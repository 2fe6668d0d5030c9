/*
 * Looks up the community details fragment's header image, location and member labels, pro badge
 * and floating button by id and stores them in its fields, after the base class binds its own
 * views. Clicks on the floating button go to fabClicked. unbind calls the parent first and then
 * clears the same five fields, so the fragment keeps no view references once its layout is gone.
 */
package com.brivovex.post_login.community.community_details;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;
import com.brivovex.post_login.base_staff.SimpleListWithHeaderFragment$$ViewBinder;

public class CommunityDetailsFragment$$ViewBinder<T extends CommunityDetailsFragment> extends SimpleListWithHeaderFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup requires the view to exist; the quoted field text is what ButterKnife puts in
    // the error if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.header_img, "field 'commIv'");
    target.commIv = finder.castView(view, R.id.header_img, "field 'commIv'");
    view = finder.findRequiredView(source, R.id.header_location, "field 'commLocationTv'");
    target.commLocationTv = finder.castView(view, R.id.header_location, "field 'commLocationTv'");
    view = finder.findRequiredView(source, R.id.header_members, "field 'commMembersCountTv'");
    target.commMembersCountTv = finder.castView(view, R.id.header_members, "field 'commMembersCountTv'");
    view = finder.findRequiredView(source, R.id.comm_pro_iv, "field 'commProIv'");
    target.commProIv = finder.castView(view, R.id.comm_pro_iv, "field 'commProIv'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'fabClicked'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of taps calls
    // fabClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.fabClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.commIv = null;
    target.commLocationTv = null;
    target.commMembersCountTv = null;
    target.commProIv = null;
    target.fab = null;
  }
}
