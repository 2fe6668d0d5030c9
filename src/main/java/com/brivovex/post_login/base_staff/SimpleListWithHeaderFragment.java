/*
 * Abstract base for list screens with a collapsing header, swipe-to-refresh and a try-again panel.
 * It also forwards app-bar collapse and expand events to the subclass. onCreateView inflates the
 * shared layout and the subclass header, binds views, caches the activity callback from the parent
 * fragment and attaches the list scroll listener. onViewCreated then hooks app-bar state and
 * pull-to-refresh. Protected helpers let subclasses switch between logo and title, set the title
 * typeface, expand or collapse the bar and show the retry panel. All of them depend on fields that
 * are bound only between onCreateView and onDestroyView.
 */
package com.brivovex.post_login.base_staff;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.custom_views.AppBarStateChangeListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;
import com.brivovex.post_login.MainActivityCallback;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.explore.events_list.RvScrollListener;
import com.brivovex.post_login.recent_notifications.manager.RecentNotificationsManager;

public abstract class SimpleListWithHeaderFragment<V extends ApiBaseView, P extends ApiBasePresenter<V>>
        extends ApiBaseFragment<V, P> implements ApiBaseView {

    /**
     * These fields are protected rather than private because the binder in this package writes
     * them directly.
     */
    protected @Bind(R.id.header_list_rv) RecyclerView recyclerView;
    protected @Bind(R.id.loader_1_layout) View customProgress;

    protected @Bind(R.id.header_list_appbar) AppBarLayout appBarLayout;
    protected @Bind(R.id.header_list_logo) ImageView toolbarLogo;
    protected @Bind(R.id.header_list_toolbar) Toolbar headerToolbar;
    protected @Bind(R.id.header_toolbar_recent_notifications) ImageButton headerToolbarRecentNotifications;

    protected @Bind(R.id.header_list_swipe_container) SwipeRefreshLayout swipeRefreshLayout;
    protected @Bind(R.id.header_list_collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    protected @Bind(R.id.header_toolbar_right_iv) ImageView toolbarRightIv;
    protected @Bind(R.id.refresh_layout) View tryAgainView;

    /**
     * The callback is set in onCreateView from the parent fragment and stays null before that.
     */
    protected MainActivityCallback callback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_list_with_header, container, false);
        ViewGroup headerContainer = (ViewGroup) view.findViewById(R.id.header_list_header_container);
        // The header goes into its container before binding, so the binder searches the full view
        // tree.
        inflater.inflate(getHeaderLayoutRes(), headerContainer, true);

        ButterKnife.bind(this, view);

        // This requires the parent fragment to be a MainRootBaseFragment. Any other parent fails
        // the cast, and having no parent fails the call.
        callback = ((MainRootBaseFragment) getParentFragment()).getCallback();
        tuneRecyclerView();

        return view;
    }

    private void tuneRecyclerView() {
        // Unlike the other base fragment, this one leaves the RecyclerView's default item animator
        // unchanged.
        recyclerView.addOnScrollListener(new RvScrollListener(appBarLayout));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The right toolbar image is hidden on every stop. A subclass that uses it must show it
        // again when the screen returns.
        toolbarRightIv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every view field, so helpers called later will hit null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initAppBarLayout();
        initSwipeLayout();
    }

    private void initAppBarLayout() {
        // The listener turns offset changes into states. Only COLLAPSED and EXPANDED reach the
        // subclass, and any other state falls through the switch with no action.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case COLLAPSED:
                        onAppBarCollapsed();
                        break;

                    case EXPANDED:
                        onAppBarExpanded();
                        break;
                }
            }
        });
    }

    private void initSwipeLayout() {
        swipeRefreshLayout.setOnRefreshListener(() -> onSwipeRefreshEvent());
    }

    /**
     * Nothing here stops the refresh spinner after onSwipeRefreshEvent. The subclass must end it
     * through swipeRefreshLayout.
     */
    protected abstract void onSwipeRefreshEvent();
    protected abstract void onAppBarExpanded();
    protected abstract void onAppBarCollapsed();
    protected abstract @LayoutRes int getHeaderLayoutRes();

    @OnClick(R.id.refresh_layout_btn) public abstract void onTryAgainClicked();

    protected void setAppBarExpanded(final boolean value) {
        appBarLayout.setExpanded(value);
    }

    /**
     * The logo and the collapsing title are exclusive. Passing true shows the logo and disables
     * the title, and passing false does the reverse.
     */
    protected void setHasToolbarLogo(final boolean value) {
        if (value) {
            toolbarLogo.setVisibility(View.VISIBLE);
            collapsingToolbarLayout.setTitleEnabled(false);
        } else {
            toolbarLogo.setVisibility(View.GONE);
            collapsingToolbarLayout.setTitleEnabled(true);
        }
    }

    /**
     * GONE removes the panel from layout, so the list below it can take its space.
     */
    protected void setTryAgainVisible(boolean enable) {
        if (enable) {
            tryAgainView.setVisibility(View.VISIBLE);
        } else {
            tryAgainView.setVisibility(View.GONE);
        }
    }

    /**
     * Both title states get the same typeface, so the font does not change as the bar collapses or
     * expands.
     */
    protected void setCollapsingToolbarTypeFace(final Typeface typeFace) {
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeFace);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeFace);
    }

    /**
     * The manager registers the icon, and on click the parent is checked again before
     * notifications open. Unlike the other base fragment, this method does not change the icon's
     * visibility.
     */
    protected void enableRecentNotificationsIcon() {
        RecentNotificationsManager.getInstance().addToolbarItem(headerToolbarRecentNotifications, view -> {
            if (getParentFragment() instanceof MainRootBaseFragment) {
                MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
                parent.openRecentNotifications();
            }
        });
    }
}
