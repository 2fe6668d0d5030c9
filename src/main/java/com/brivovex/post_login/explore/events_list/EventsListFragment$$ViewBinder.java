/*
 * Extends the base list-with-header binder with the home screen's header, feed toggle buttons,
 * filter button, refresh layout and add button. bind first lets the superclass bind its shared
 * views. It then finds each required view, stores it on the target, and attaches debouncing click
 * listeners for the two feed buttons, the filter and the add button. findRequiredView fails with
 * an error naming the field if an id is missing from the layout. unbind clears the superclass
 * fields first, then these seven, in the same order they were bound.
 */
package com.brivovex.post_login.explore.events_list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;
import com.brivovex.post_login.base_staff.BaseListWithHeaderFragment$$ViewBinder;

public class EventsListFragment$$ViewBinder<T extends EventsListFragment> extends BaseListWithHeaderFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder's views are bound before this class's own, so the shared list views
        // already exist when the header views are attached.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.explore_header_root, "field 'headerRoot'");
        // headerRoot, containerLayout and addFab are plain View fields, so the found view is
        // stored without castView.
        target.headerRoot = view;
        view = finder.findRequiredView(source, R.id.comm_btn, "field 'commBtn' and method 'onCommBtnClick'");
        target.commBtn = finder.castView(view, R.id.comm_btn, "field 'commBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommBtnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.events_btn, "field 'eventsBtn' and method 'onEventsBtnClick'");
        target.eventsBtn = finder.castView(view, R.id.events_btn, "field 'eventsBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEventsBtnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.container_layout, "field 'containerLayout'");
        target.containerLayout = view;
        view = finder.findRequiredView(source, R.id.filter_btn, "field 'filterBtn' and method 'onFilterClick'");
        target.filterBtn = finder.castView(view, R.id.filter_btn, "field 'filterBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClick();
            }
        });
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.add_fab, "field 'addFab' and method 'onAddClick'");
        target.addFab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind: the base class's fields are cleared before the seven fields this binder
        // sets.
        super.unbind(target);
        target.headerRoot = null;
        target.commBtn = null;
        target.eventsBtn = null;
        target.containerLayout = null;
        target.filterBtn = null;
        target.swipeRefreshLayout = null;
        target.addFab = null;
    }
}
