/*
 * Shows a scavenger-hunt map screen. It requests venue map data through the API base class and
 * hands the decoded result to the attached view. It also opens and closes a floating action
 * button's menu with scale animations. Menu item clicks become view callbacks and then close the
 * menu by calling fabClick again. The fab's selected flag is the only record of whether the menu
 * is open, and results are dropped while no view is attached.
 */
package com.brivovex.post_login.scavenger_hunt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.brivovex.R;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.scavenger_hunt.VenueMapDataResult;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.anim.Animations;

public class ScavengerHuntPresenter extends ApiBasePresenter<ScavengerHuntView> {

    public ScavengerHuntPresenter(Activity activity) {
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        // With no view attached the response is discarded rather than queued.
        if (getView() != null) {
            switch (requestType) {
                case VENUE_MAP_DATA:
                    // The cast expects every VENUE_MAP_DATA response to carry a
                    // VenueMapDataResult. Any other item type throws ClassCastException, which the
                    // throws clause lets propagate.
                    VenueMapDataResult venueMapData = (VenueMapDataResult) response.getItem();
                    getView().onVenueMapDataReceived(venueMapData);
                    break;
            }
        }
    }

    public void fabClick(final View fab, final View fabMenu) {
        // Flipping the flag first means true now means "menu opening" and false means "menu
        // closing"; no other field stores this state.
        boolean isSelected = !fab.isSelected();
        fab.setSelected(isSelected);
        if (isSelected) {
            // The menu becomes VISIBLE when the 300 ms scale-in starts so it can be seen growing.
            // On close it becomes GONE only at the end of the scale-out, so it stays visible while
            // shrinking.
            Animations.scaleXIn(fabMenu, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    fabMenu.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Animations.scaleXOut(fabMenu, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    fabMenu.setVisibility(View.GONE);
                }
            });
        }
    }

    public void fabMenuItemClick(View fab, View fabMenu, View view) {
        if (getView() != null) {
            switch (view.getId()) {
                case R.id.map_view_button:
                    // The button's selected flag picks the map type: selected gives NORMAL, and
                    // the label then offers satellite as the next choice; unselected gives HYBRID
                    // with the label offering map. The cast assumes this id belongs to a Button.
                    boolean isSelected = !view.isSelected();
                    view.setSelected(isSelected);
                    if (isSelected) {
                        getView().onMapItemClick(MapType.NORMAL);
                        ((Button) view).setText(R.string.satellite);
                    } else {
                        getView().onMapItemClick(MapType.HYBRID);
                        ((Button) view).setText(R.string.map);
                    }
                    break;
                case R.id.jump_to_current_button:
                    getView().onCurrentItemClick();
                    break;
                case R.id.rewards_list_button:
                    getView().onRewardsListClick();
                    break;
            }
            // Runs after every click while a view is attached, including unmatched ids. It flips
            // the fab flag, so an open menu closes with its animation.
            fabClick(fab, fabMenu);
        }
    }

    /**
     * The session ID is read at call time. The reply comes back through onRequestSuccess as
     * VENUE_MAP_DATA.
     */
    public void getVenueMapData(long venueId, String location) {
        String sessionId = Credentials.getInstanse().getSessionID();
        makeRequest(MBApi.getInstance().venueMapData(venueId, sessionId, location), RequestType.VENUE_MAP_DATA, pl, el);
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
