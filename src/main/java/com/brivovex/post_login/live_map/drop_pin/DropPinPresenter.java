/*
 * Presenter for the drop-pin screen. It opens and closes the fab menu with a horizontal scale
 * animation and handles that menu's two items. It also validates the pin input and sends the
 * drop-pin API request, then tells the view to finish once the request succeeds. Each call to the
 * view is guarded by getView() != null, so nothing reaches a detached view.
 */
package com.brivovex.post_login.live_map.drop_pin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.live_map.DropPinBody;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.anim.Animations;
import com.brivovex.utils.location.LocationUtils;

public class DropPinPresenter extends ApiBasePresenter<DropPinView>
{
    public DropPinPresenter(Activity activity) {
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    // ------------------------ Actions ------------------------------------------------------------

    public void fabClick(final View fab, final View fabMenu)
    {
        // The fab's selected state doubles as the menu-open flag, so each click flips it and
        // animates to match.
        boolean isSelected = !fab.isSelected();
        fab.setSelected(isSelected);

        if (isSelected) {
            Animations.scaleXIn(fabMenu, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The menu is made visible when the scale-in starts, so the user sees it grow.
                    fabMenu.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Animations.scaleXOut(fabMenu, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The menu is hidden only once the scale-out ends, so the shrinking animation
                    // stays visible.
                    fabMenu.setVisibility(View.GONE);
                }
            });
        }
    }

    public void fabMenuItemClick(View fab, View fabMenu, View item)
    {
        if (getView() != null)
        {
            // This is computed for both items but is only used by the map view button.
            boolean isSelected = !item.isSelected();

            switch (item.getId())
            {
                case R.id.jump_to_current_button:
                    getView().onJumpToCurrentClick();
                    break;
                case R.id.map_view_button:
                    // As a worked example, the first click selects the button, sets NORMAL, and
                    // shows the satellite_map_view label; the next click deselects it, sets
                    // HYBRID, and shows hybrid_map_view.
                    item.setSelected(isSelected);
                    if (isSelected) {
                        getView().onMapViewClick(MapType.NORMAL);
                        ((Button) item).setText(R.string.satellite_map_view);
                    } else {
                        getView().onMapViewClick(MapType.HYBRID);
                        ((Button) item).setText(R.string.hybrid_map_view);
                    }
                    break;
            }

            // Any item click also toggles the fab, which closes the menu because it was open when
            // the item was tapped.
            fabClick(fab, fabMenu);
        }
    }

    public void dropPin(String sessionID, String pinName, LatLng location, boolean shared)
    {
        if (getView() != null)
        {
            // A null, empty or whitespace-only name is rejected with provide_name before the
            // location is checked; a valid name is sent untrimmed.
            if (pinName != null && !pinName.trim().isEmpty())
            {
                if (location == null)     getView().onPinDropError(R.string.something_went_wrong);
                else
                {
                    // The location is converted to a string by LocationUtils.buildGpxwkt before it
                    // goes into the request body.
                    DropPinBody request = new DropPinBody(sessionID, pinName, LocationUtils.buildGpxwkt(location), shared);
                    makeRequest(MBApi.getInstance().liveShareDropPin(request), RequestType.DROP_PIN, pl, el);
                }
            }
            else getView().onPinDropError(R.string.provide_name);
        }
    }

    // ------------------------ Network ------------------------------------------------------------

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable
    {
        if (getView() != null)
        {
            switch (requestType) {
                // DROP_PIN is the only request type handled; a success closes the screen through
                // onPinDropped.
                case DROP_PIN:      getView().onPinDropped();        break;
            }
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {}

    @Override
    public void onAllRequestsFinished() {}
}
