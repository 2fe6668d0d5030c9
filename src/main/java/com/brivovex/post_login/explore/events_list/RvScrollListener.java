/*
 * Expands the AppBarLayout, animated, when the list comes to rest with its first item fully shown
 * after an upward scroll. onScrolled records the direction of the latest vertical movement, and
 * onScrollStateChanged checks that flag with the list position once scrolling stops.
 */
package com.brivovex.post_login.explore.events_list;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Custom RecyclerView scroll listener which expands AppBarLayout when user scrolls back to the top of the list.
 */
public class RvScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Holds the direction of the last onScrolled call only: a negative dy makes it true, and any
     * zero or positive dy makes it false again.
     */
    private boolean scrollingToTop = false;
    private AppBarLayout appBarLayout;

    public RvScrollListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollingToTop = dy < 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Layout managers that do not extend LinearLayoutManager leave the app bar unchanged.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                int firstVisiblePosition =
                        ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .findFirstCompletelyVisibleItemPosition();
                // The result is -1 when no item is fully visible. Requiring scrollingToTop stops
                // the bar from expanding when the list settles at position 0 after a downward or
                // zero movement.
                if (firstVisiblePosition == 0 && scrollingToTop) {
                    appBarLayout.setExpanded(true, true);
                }
            }
        }
    }
}
