/*
 * Wires the create-choice fragment's views and click handlers to its inflated layout, and clears
 * them again. bind looks up each required view by id and stores it in the target's field. It also
 * attaches click listeners that call the target's community or event create handler. unbind nulls
 * the three view fields so the fragment keeps no views after its view is gone. bind therefore has
 * to run after the layout is inflated, and unbind after the view is destroyed.
 */
package com.brivovex.post_login.explore.events_list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class EventCommunityCreateFragment$$ViewBinder<T extends EventCommunityCreateFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.community_create_btn, "field 'communityCreateBtn' and method 'onCreateCommunityClick'");
        target.communityCreateBtn = finder.castView(view, R.id.community_create_btn, "field 'communityCreateBtn'");
        // DebouncingOnClickListener ignores a second click that arrives before the first one is
        // handled, so a double tap does not open two create screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCreateCommunityClick();
            }
        });
        view = finder.findRequiredView(source, R.id.event_create_btn, "field 'eventCreateBtn' and method 'onCreateEventClick'");
        target.eventCreateBtn = finder.castView(view, R.id.event_create_btn, "field 'eventCreateBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCreateEventClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
        target.communityCreateBtn = null;
        target.eventCreateBtn = null;
    }
}
