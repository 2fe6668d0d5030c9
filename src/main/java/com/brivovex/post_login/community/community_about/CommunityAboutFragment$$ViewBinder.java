/*
 * Wires the community about screen's views and taps onto the fragment. bind looks up each required
 * view by id in the source, casts it into the matching field on the target, and attaches
 * debouncing click listeners that call back into the fragment. unbind clears those field
 * references. bind must run before any bound field is read, and the nulling in unbind is what lets
 * the fragment's delayed recycler update see that its views are gone.
 */
package com.brivovex.post_login.community.community_about;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class CommunityAboutFragment$$ViewBinder<T extends com.brivovex.post_login.community.community_about.CommunityAboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.description_text, "field 'descriptionText'");
    target.descriptionText = finder.castView(view, R.id.description_text, "field 'descriptionText'");
    view = finder.findRequiredView(source, R.id.description_delim_line, "field 'descriptionDelimLine'");
    // The divider is typed as a plain View, so it is stored without a cast.
    target.descriptionDelimLine = view;
    view = finder.findRequiredView(source, R.id.website_button, "field 'websiteButton' and method 'onWebsiteButtonClick'");
    target.websiteButton = finder.castView(view, R.id.website_button, "field 'websiteButton'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call the
    // handler twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onWebsiteButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.members_recycler, "field 'membersRecycler'");
    target.membersRecycler = finder.castView(view, R.id.members_recycler, "field 'membersRecycler'");
    view = finder.findRequiredView(source, R.id.delete_community_button, "field 'deleteCommunityButton' and method 'onDeleteCommunityButtonClick'");
    target.deleteCommunityButton = finder.castView(view, R.id.delete_community_button, "field 'deleteCommunityButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onDeleteCommunityButtonClick();
        }
      });
    // The members area is bound only for its click, and no field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.members_layout, "method 'onInviteesClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onInviteesClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here, and the click listeners set in bind stay on
    // their views.
    target.toolbar = null;
    target.descriptionText = null;
    target.descriptionDelimLine = null;
    target.websiteButton = null;
    target.membersRecycler = null;
    target.deleteCommunityButton = null;
  }
}
