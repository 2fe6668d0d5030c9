/*
 * Drives the floating-button menu on the venue details screen. fabClick toggles the button's
 * selected state and animates the menu in or out. fabMenuItemClick dispatches a menu button by id
 * to the view and then toggles the menu closed. No requests are issued here, so the request
 * callbacks are empty and the progress listener is a dummy.
 */
package com.brivovex.post_login.explore.venue_details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.anim.Animations;

public class VenueDetailsPresenter extends ApiBasePresenter<VenueDetailsView> {

    public VenueDetailsPresenter(Activity activity) {
        super(new DummyProgressListener(), new DefaultErrorListener(activity));
    }

    /**
     * The fab's selected flag is the only record of whether the menu is open. Visibility is set at
     * the start of the opening animation and at the end of the closing one, so the menu stays
     * visible while it shrinks.
     */
    public void fabClick(View fab, View fabMenu) {
        boolean selected = !fab.isSelected();
        fab.setSelected(selected);
        if (selected) {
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

    public void fabMenuItemClick(View fab, View fabMenu, View item) {
        if (getView() != null) {
            switch (item.getId()) {
                case R.id.map_button:
                    // The map button alternates between two map types. When it is selected the
                    // normal map shows, and its label then offers satellite as the next choice.
                    boolean selected = !item.isSelected();
                    item.setSelected(selected);
                    if (selected) {
                        getView().onMapItemClick(MapType.NORMAL);
                        ((Button) item).setText(R.string.satellite);
                    } else {
                        getView().onMapItemClick(MapType.HYBRID);
                        ((Button) item).setText(R.string.map);
                    }
                    break;
                case R.id.current_button:
                    getView().onCurrentItemClick();
                    break;
                case R.id.brivovex_button:
                    getView().onBrivovexItemClick();
                    break;
            }
            // Every id ends here, flipping the fab's selected state; while the menu is open, this
            // hides it.
            fabClick(fab, fabMenu);
        }
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {

    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
