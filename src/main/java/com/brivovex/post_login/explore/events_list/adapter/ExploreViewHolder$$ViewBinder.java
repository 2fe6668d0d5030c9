/*
 * Connects the views of an explore list card to the fields of an ExploreViewHolder, wires its two
 * click handlers, and clears those fields again on unbind. bind looks up each id in the source
 * view with findRequiredView. Where the field is typed as ImageView or TextView it casts the view;
 * layouts and dividers stay plain View. The text passed with each lookup names the field or
 * method, and ButterKnife uses it in the error it throws when the view is missing or of the wrong
 * type. unbind is meant to follow bind; it nulls the fields bind set but leaves the click
 * listeners in place.
 */
package com.brivovex.post_login.explore.events_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class ExploreViewHolder$$ViewBinder<T extends com.brivovex.post_login.explore.events_list.adapter.ExploreViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the item view handed to ButterKnife.bind in the holder's constructor, and every id
   * below must exist in that layout or binding fails at the first missing one.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mb_image, "field 'mainImage'");
    target.mainImage = finder.<ImageView>castView(view, R.id.mb_image, "field 'mainImage'");
    view = finder.findRequiredView(source, R.id.mb_type_text, "field 'typeTv'");
    target.typeTv = finder.<TextView>castView(view, R.id.mb_type_text, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.mb_title_text, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.mb_title_text, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.mb_date1_text, "field 'date1Tv'");
    target.date1Tv = finder.<TextView>castView(view, R.id.mb_date1_text, "field 'date1Tv'");
    view = finder.findRequiredView(source, R.id.mb_date2_text, "field 'date2Tv'");
    target.date2Tv = finder.<TextView>castView(view, R.id.mb_date2_text, "field 'date2Tv'");
    view = finder.findRequiredView(source, R.id.mb_h_div, "field 'hDivider'");
    // The divider field is declared as View, so the found view is stored without a cast.
    target.hDivider = view;
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.<TextView>castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.mb_share_image, "field 'shareIv'");
    target.shareIv = finder.<ImageView>castView(view, R.id.mb_share_image, "field 'shareIv'");
    view = finder.findRequiredView(source, R.id.mb_distance_text, "field 'disntanceTv'");
    target.disntanceTv = finder.<TextView>castView(view, R.id.mb_distance_text, "field 'disntanceTv'");
    view = finder.findRequiredView(source, R.id.mb_v_div1, "field 'vDivider1'");
    target.vDivider1 = view;
    view = finder.findRequiredView(source, R.id.mb_v_div2, "field 'vDivider2'");
    target.vDivider2 = view;
    view = finder.findRequiredView(source, R.id.mb_live_text, "field 'liveTv'");
    target.liveTv = finder.<TextView>castView(view, R.id.mb_live_text, "field 'liveTv'");
    view = finder.findRequiredView(source, R.id.mb_bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = view;
    view = finder.findRequiredView(source, R.id.mb_right_layout, "field 'rightLayout'");
    target.rightLayout = view;
    view = finder.findRequiredView(source, R.id.startTv, "field 'startTv'");
    target.startTv = finder.<TextView>castView(view, R.id.startTv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.endTv, "field 'endTv'");
    target.endTv = finder.<TextView>castView(view, R.id.endTv, "field 'endTv'");
    view = finder.findRequiredView(source, R.id.date_layout, "field 'dateLayout'");
    target.dateLayout = view;
    view = finder.findRequiredView(source, R.id.compass_layout, "field 'compassLayout'");
    target.compassLayout = view;
    // share_layout is both stored in a field and given a listener, so its description names both
    // the field and the handler.
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onShareClick'");
    target.shareLayout = view;
    // The debouncing listener drops rapid repeat taps before they reach the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onShareClick is abstract in the holder, so each card type decides what sharing does; the
        // venue card leaves it empty.
        target.onShareClick();
      }
    });
    view = finder.findRequiredView(source, R.id.join_layout, "field 'joinLayout'");
    target.joinLayout = view;
    view = finder.findRequiredView(source, R.id.description_tv, "field 'descriptionTv'");
    target.descriptionTv = finder.<TextView>castView(view, R.id.description_tv, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.join_tv, "field 'joinTv'");
    target.joinTv = finder.<TextView>castView(view, R.id.join_tv, "field 'joinTv'");
    view = finder.findRequiredView(source, R.id.up_events_tv, "field 'UpEventsTv'");
    target.UpEventsTv = finder.<TextView>castView(view, R.id.up_events_tv, "field 'UpEventsTv'");
    view = finder.findRequiredView(source, R.id.join_screen_layout, "field 'joinScreenLayout'");
    target.joinScreenLayout = view;
    // The root card has no field; it is looked up only to attach the item click listener.
    view = finder.findRequiredView(source, R.id.mb_root_card, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  /**
   * Nulls each field in the order bind assigned it; the root card needs no entry because it was
   * never stored.
   */
  @Override public void unbind(T target) {
    target.mainImage = null;
    target.typeTv = null;
    target.titleTv = null;
    target.date1Tv = null;
    target.date2Tv = null;
    target.hDivider = null;
    target.locationTv = null;
    target.shareIv = null;
    target.disntanceTv = null;
    target.vDivider1 = null;
    target.vDivider2 = null;
    target.liveTv = null;
    target.bottomLayout = null;
    target.rightLayout = null;
    target.startTv = null;
    target.endTv = null;
    target.dateLayout = null;
    target.compassLayout = null;
    target.shareLayout = null;
    target.joinLayout = null;
    target.descriptionTv = null;
    target.joinTv = null;
    target.UpEventsTv = null;
    target.joinScreenLayout = null;
  }
}
