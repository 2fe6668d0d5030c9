/*
 * Binds the three checkboxes in the filter list header to a FilterHeaderViewHolder: first_check to
 * nearMe, second_check to joined and third_check to myEvents. bind fails if any of these ids is
 * missing from the source view.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.brivovex.R;

public class EventsFilterFragment$FilterHeaderViewHolder$$ViewBinder<T extends EventsFilterFragment.FilterHeaderViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = (View) finder.findRequiredView(source, R.id.first_check, "field 'nearMe'");
    target.nearMe = finder.castView(view, R.id.first_check, "field 'nearMe'");

    view = (View) finder.findRequiredView(source, R.id.second_check, "field 'joined'");
    target.joined = finder.castView(view, R.id.second_check, "field 'joined'");

    view = (View) finder.findRequiredView(source, R.id.third_check, "field 'myEvents'");
    target.myEvents = finder.castView(view, R.id.third_check, "field 'myEvents'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the three checkbox fields are null, and the fragment's filter code reads them
    // without a check.
    target.nearMe = null;
    target.joined = null;
    target.myEvents = null;
  }
}
