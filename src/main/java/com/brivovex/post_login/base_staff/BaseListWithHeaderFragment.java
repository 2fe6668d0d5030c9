/*
 * Abstract base for list screens that show a collapsing header above a RecyclerView, with
 * swipe-to-refresh and a try-again panel. onCreateView inflates the shared layout, places the
 * subclass's header layout inside it, binds the views and tunes the list. onViewCreated then hooks
 * pull-to-refresh and asks the subclass to set up the toolbar. Subclasses provide the header
 * layout, toolbar setup, refresh and retry handling. Bound fields are only valid between
 * onCreateView and onDestroyView, so the helper methods must be called within that window.
 */
package com.brivovex.post_login.base_staff;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.explore.events_list.RvScrollListener;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;

public abstract class BaseListWithHeaderFragment<V extends ApiBaseView, P extends ApiBasePresenter<V>>
        extends ApiBaseFragment<V, P> implements ApiBaseView {

    /**
     * The bound fields are protected rather than private because the binder in this package
     * assigns them directly.
     */
    protected @Bind(R.id.base_recycler) RecyclerView recyclerView;
    protected @Bind(R.id.loader_1_layout) View customProgress;

    protected @Bind(R.id.header_list_appbar) AppBarLayout appBarLayout;
    protected @Bind(R.id.toolbar) Toolbar toolbar;
    protected @Bind(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    protected @Bind(R.id.header_list_collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    protected @Bind(R.id.refresh_layout) View tryAgainView;

    protected @Bind(R.id.header_toolbar_recent_notifications) ImageButton headerToolbarRecentNotifications;
    protected @Bind(R.id.header_title) TextView headerTitle;
    protected @Bind(R.id.header_list_logo) ImageView toolbarLogo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_list_with_header, container, false);
        // The header is inflated before binding so that the view tree the binder searches is
        // complete.
        ViewGroup headerContainer = (ViewGroup) view.findViewById(R.id.header_list_header_container);
        // attachToRoot is true, so the header is added straight into the container and the
        // returned view can be ignored.
        inflater.inflate(getHeaderLayoutRes(), headerContainer, true);

        // Binding must come before tuneRecyclerView, because recyclerView and appBarLayout stay
        // null until bind runs.
        ButterKnife.bind(this, view);
        tuneRecyclerView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated runs after onCreateView has returned, so every bound field is already set
        // here.
        initSwipeLayout();
        configureToolbar();
    }

    private void tuneRecyclerView() {
        // A DefaultItemAnimator is installed, and then change animations are turned off so that
        // updating an item does not cross-fade it. The cast holds because DefaultItemAnimator
        // extends SimpleItemAnimator.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // List scroll events go to RvScrollListener, which is given the app bar.
        recyclerView.addOnScrollListener(new RvScrollListener(appBarLayout));
    }

    private void initSwipeLayout() {
        // A pull gesture only calls onSwipeRefreshEvent. Nothing here stops the spinner, so the
        // subclass has to end the refresh through swipeRefreshLayout.
        swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefreshEvent());
    }

    protected abstract void onSwipeRefreshEvent();
    protected abstract void configureToolbar();
    protected abstract @LayoutRes int getHeaderLayoutRes();

    /**
     * The binder wires this click to the abstract method, so the click dispatches to whichever
     * subclass override exists.
     */
    @OnClick(R.id.refresh_layout_btn) public abstract void onTryAgainClicked();

    /**
     * The icon is made visible and registered with the shared RecentNotificationsManager. The
     * parent check runs on each click, not at registration. A click opens notifications only when
     * the parent is a MainRootBaseFragment, and otherwise does nothing.
     */
    protected void enableRecentNotificationsIcon() {
        headerToolbarRecentNotifications.setVisibility(View.VISIBLE);
        RecentNotificationsManager.getInstance().addToolbarItem(headerToolbarRecentNotifications, view -> {
            if (getParentFragment() instanceof MainRootBaseFragment) {
                MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
                parent.openRecentNotifications();
            }
        });
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden panel takes no layout space.
     */
    public void setRefreshVisible(boolean enable) {
        if (enable) {
            tryAgainView.setVisibility(View.VISIBLE);
        } else {
            tryAgainView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes after super, which clears the view fields once the view hierarchy is
        // gone.
        ButterKnife.unbind(this);
    }
}
