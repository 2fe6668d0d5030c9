/*
 * Binds the header image, location text, attendee-count text and floating button of an
 * EventDetailsFragment to the fields the fragment reads, after the base class has bound its shared
 * views. unbind clears the same four fields so the fragment keeps no references to views once they
 * are released.
 */
package com.brivovex.post_login.explore.event_details;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.post_login.base_staff.SimpleListWithHeaderFragment$$ViewBinder;

public class EventDetailsFragment$$ViewBinder<T extends EventDetailsFragment> extends SimpleListWithHeaderFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so the toolbar, list and other inherited views are set before
    // the event-specific ones.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the layout, so each view listed here must exist.
    view = finder.findRequiredView(source, R.id.header_img, "field 'eventImage'");
    target.eventImage = finder.castView(view, R.id.header_img, "field 'eventImage'");
    view = finder.findRequiredView(source, R.id.header_location, "field 'eventLocationTv'");
    target.eventLocationTv = finder.castView(view, R.id.header_location, "field 'eventLocationTv'");
    view = finder.findRequiredView(source, R.id.header_members, "field 'attendingsCountTv'");
    target.attendingsCountTv = finder.castView(view, R.id.header_members, "field 'attendingsCountTv'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.eventImage = null;
    target.eventLocationTv = null;
    target.attendingsCountTv = null;
    target.fab = null;
  }
}
