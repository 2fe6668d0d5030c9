/*
 * Turns the live map's button taps and network replies into calls on the map view. Its floating
 * button toggles a menu open or closed with scale animations. Menu item taps flip their own
 * selected state, update their icon or label, call the matching view callback and then toggle the
 * menu again. Its request methods send the share, share-info, acknowledge and delete-pin calls,
 * and successful replies are sent by request type to the view. Nothing reaches the view once it
 * has detached.
 */
package com.brivovex.post_login.live_map.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.brivovex.R;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.live_map.AcknowledgeBody;
import com.brivovex.api.api_models.live_map.DeletePinBody;
import com.brivovex.api.api_models.live_map.LiveMapShareResponse;
import com.brivovex.api.api_models.live_map.LiveShareInfoResponse;
import com.brivovex.api.client.dummy_listeners.DummyErrorListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.anim.Animations;

public class LiveMapPresenter extends ApiBasePresenter<LiveMapView> {

    /**
     * Both drawables are loaded once in the constructor and reused to redraw the show-pins button
     * on every toggle.
     */
    private Drawable showPinsDrawable;
    private Drawable redCheckDrawable;

    public LiveMapPresenter(Activity activity) {
        super(new DummyProgressListener(), new DummyErrorListener());
        showPinsDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_show_pins_item);
        redCheckDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_red_check);
    }

    /**
     * Selection on the button records whether the menu is open. For example, an unselected button
     * becomes selected and the menu scales in over 300 ms, made visible when the animation starts;
     * the next tap scales it out and sets it to GONE when that animation ends.
     */
    public void fabClick(View fab, View fabMenu) {
        boolean selected = !fab.isSelected();
        fab.setSelected(selected);
        if (selected) {
            Animations.scaleXIn(fabMenu, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    fabMenu.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Animations.scaleXOut(fabMenu, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    fabMenu.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * With no attached view the tap is ignored entirely, including the menu toggle at the end.
     */
    public void fabMenuItemClick(View fab, View fabMenu, View item) {
        if (getView() != null) {
            // selected is the item's new state; only the show-pins and map-view branches store it
            // on the item.
            boolean selected = !item.isSelected();
            switch (item.getId()) {
                case R.id.friends_button:
                    getView().onFriendsClick();
                    break;
                case R.id.show_pins_button:
                    // A selected item means the pins are hidden. The first tap hides them and
                    // drops the red check; the next tap shows the pins again and puts the check
                    // back at the end of the button.
                    item.setSelected(selected);
                    if (selected) {
                        getView().onShowPinsClick(false);
                        ((Button)item).setCompoundDrawablesWithIntrinsicBounds(showPinsDrawable, null, null, null);
                    } else {
                        getView().onShowPinsClick(true);
                        ((Button)item).setCompoundDrawablesWithIntrinsicBounds(showPinsDrawable, null, redCheckDrawable, null);
                    }
                    break;
                case R.id.current_location_button:
                    getView().onCurrentLocationClick();
                    break;
                case R.id.map_view_button:
                    // A selected item switches to the normal map and labels the button with the
                    // satellite view text. Deselecting it switches to the hybrid map with the
                    // hybrid label.
                    item.setSelected(selected);
                    if (selected) {
                        getView().onMapViewClick(MapType.NORMAL);
                        ((Button)item).setText(R.string.satellite_map_view);
                    } else {
                        getView().onMapViewClick(MapType.HYBRID);
                        ((Button)item).setText(R.string.hybrid_map_view);
                    }
                    break;
            }
            // Toggling the button again collapses the menu in which the item was tapped.
            fabClick(fab, fabMenu);
        }
    }

    public void liveMapShare(String sessionId) {
        makeRequest(MBApi.getInstance().liveMapShare(sessionId), RequestType.LIVE_MAP_SHARE, pl, el);
    }

    public void acknowledge(String sessionId, long id) {
        AcknowledgeBody acknowledgeBody = new AcknowledgeBody();
        acknowledgeBody.setSessionID(sessionId);
        acknowledgeBody.setShareAppUserId(id);
        // The acknowledge call uses RequestType.UNSPECIFIED, which onRequestSuccess has no case
        // for, so its reply does not reach the view.
        makeRequest(MBApi.getInstance().acknowledge(acknowledgeBody), RequestType.UNSPECIFIED, pl, el);
    }

    public void deletePin(String sessionId, long pinId) {
        DeletePinBody deletePinBody = new DeletePinBody();
        deletePinBody.setSessionId(sessionId);
        deletePinBody.setPinId(pinId);
        // The DELETE_PIN type lets a successful reply reach onPinDeleted on the view.
        makeRequest(MBApi.getInstance().liveShareDeletePin(deletePinBody), RequestType.DELETE_PIN, pl, el);
    }

    public void liveShare(String sessionId, long liveShareId) {
        makeRequest(MBApi.getInstance().liveShareInfo(liveShareId, sessionId), RequestType.LIVE_SHARE_INFO, pl, el);
    }

    @Override
    public void onRequestSuccess(final RequestType requestType, final MBResponse<?> response) throws Throwable {
        // Replies that arrive after the view detaches are dropped. Each case casts the reply's
        // item to the model that its request returns.
        if (getView() != null) {
            switch (requestType) {
                case LIVE_MAP_SHARE:
                    LiveMapShareResponse mapShareResponse = (LiveMapShareResponse) response.getItem();
                    getView().onLiveMapShareReceived(mapShareResponse);
                    break;
                case DELETE_PIN:
                    getView().onPinDeleted();
                    break;
                case LIVE_SHARE_INFO:
                    LiveShareInfoResponse liveShareInfoResponse = (LiveShareInfoResponse) response.getItem();
                    getView().onLiveShareReceived(liveShareInfoResponse);
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed(final RequestType requestType) {
    }

    @Override
    public void onAllRequestsFinished() {
    }
}
