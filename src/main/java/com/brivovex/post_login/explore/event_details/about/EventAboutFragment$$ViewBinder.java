/*
 * Wires the event-about fragment's fields to views in its inflated layout and routes taps on three
 * views to its handler methods; bind fills the fields and unbind clears them again.
 */
package com.brivovex.post_login.explore.event_details.about;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class EventAboutFragment$$ViewBinder<T extends EventAboutFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id, and ButterKnife throws if it is absent, naming the
   * quoted field or method in the error. Plain View fields take the result as is, while typed
   * fields go through castView first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.event_about_toolbar, "field 'toolbarLayout'");
    target.toolbarLayout = view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.start_time_text, "field 'startTimeText'");
    target.startTimeText = finder.castView(view, R.id.start_time_text, "field 'startTimeText'");
    view = finder.findRequiredView(source, R.id.end_time_text, "field 'endTimeText'");
    target.endTimeText = finder.castView(view, R.id.end_time_text, "field 'endTimeText'");
    view = finder.findRequiredView(source, R.id.description_text, "field 'descriptionText'");
    target.descriptionText = finder.castView(view, R.id.description_text, "field 'descriptionText'");
    view = finder.findRequiredView(source, R.id.description_delim_line, "field 'descriptionDelimLine'");
    target.descriptionDelimLine = view;
    view = finder.findRequiredView(source, R.id.website_button, "field 'websiteButton' and method 'onWebsiteButtonClick'");
    target.websiteButton = finder.castView(view, R.id.website_button, "field 'websiteButton'");
    // The debouncing listener collapses rapid repeat taps, so one burst of clicks reaches
    // onWebsiteButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onWebsiteButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.invitees_recycler, "field 'inviteesRecycler'");
    target.inviteesRecycler = finder.castView(view, R.id.invitees_recycler, "field 'inviteesRecycler'");
    view = finder.findRequiredView(source, R.id.delete_event_button, "field 'deleteEventButton' and method 'onDeleteEventButtonClick'");
    target.deleteEventButton = finder.castView(view, R.id.delete_event_button, "field 'deleteEventButton'");
    // The delete handler only opens a confirmation dialog, and debouncing keeps a double tap from
    // stacking two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onDeleteEventButtonClick();
      }
    });
    // The invitees container has no field, only a click handler, so it is looked up for the
    // listener alone and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.invitees_layout, "method 'onInviteesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onInviteesClick();
      }
    });
  }

  /**
   * Clearing the fields lets the fragment tell an unbound view from a live one; its delayed
   * invitee task checks inviteesRecycler for null before touching it.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarLayout = null;
    target.titleText = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.descriptionText = null;
    target.descriptionDelimLine = null;
    target.websiteButton = null;
    target.inviteesRecycler = null;
    target.deleteEventButton = null;
  }
}
