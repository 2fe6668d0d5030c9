/*
 * ButterKnife binder for RecentNotificationsFragment. bind looks up each annotated view by id in
 * the inflated layout and assigns it to the fragment's field, and unbind nulls those fields. The
 * fragment calls these through ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView.
 */
package com.brivovex.post_login.recent_notifications;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivovex.R;

public class RecentNotificationsFragment$$ViewBinder<T extends RecentNotificationsFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description is used in ButterKnife's error when a required view id is missing
        // from the layout.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title_text, "field 'toolbarTitle'");
        target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title_text, "field 'toolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.notifications_recycler, "field 'notificationsRecycler'");
        target.notificationsRecycler = (RecyclerView) finder.castView(view, R.id.notifications_recycler, "field 'notificationsRecycler'");
        view = (View) finder.findRequiredView(source, R.id.loader_1_layout, "field 'progressView'");
        // progressView is a plain View, so it is assigned without a cast.
        target.progressView = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.swipeRefreshLayout = null;
        target.notificationsRecycler = null;
        target.progressView = null;
    }
}
