/*
 * Drives the event details map screen: it toggles the floating action menu, routes its item taps
 * to the view, and fetches event details or sends a join through the base presenter's makeRequest.
 * Responses come back in onRequestSuccess, which ignores them once no view is attached. The join
 * source is stored in a field before the request so that the success handler can pass it back to
 * the view, since the response itself does not carry it.
 */
package com.brivovex.post_login.explore.event_details_map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.brivovex.R;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.events.GetEventResult;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.MapType;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.anim.Animations;
import com.brivovex.utils.image_utils.ParseUtils;

public class EventDetailsMapPresenter extends ApiBasePresenter<EventDetailMapView> {
    /**
     * A value a caller can pass as the from argument of join; it is handed back unchanged through
     * onJoined.
     */
    public static final int JOIN_FROM_MESSAGES = 1;

    /**
     * Written by join and read by the JOIN success branch; a second join started before the first
     * answers overwrites it, so both answers report the later source.
     */
    private volatile int joinedFrom;

    public EventDetailsMapPresenter(Activity activity) {
        // Progress is not shown by default; errors go to a listener bound to the given activity.
        super(new DummyProgressListener(), new DefaultErrorListener(activity));
    }

    public void fabClick(final View fab, View fabMenu) {
        // The fab's selected state doubles as the open or closed flag of the menu; each call flips
        // it and animates to match.
        final boolean selected = !fab.isSelected();
        fab.setSelected(selected);

        if (selected) {
            // The menu is made visible as the 300 ms scale-in starts so it is on screen during the
            // animation, while on scale-out it is hidden only after the animation ends.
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

    public void fabMenuItemClick(View fab, View fabMenu, View item) {
        // Taps arriving after the view has detached are dropped without closing the menu.
        if (getView() == null){
            return;
        }

        switch (item.getId()) {
            case R.id.venues_button:
                getView().onVenuesItemClick();

                break;
            case R.id.brivovex_button:
                getView().onBrivovexItemClick();

                break;
            case R.id.map_button:
                // The map button carries its own selected state: going from unselected to selected
                // asks for a NORMAL map and sets the satellite label; the next tap asks for HYBRID
                // and sets the hybrid label.
                boolean selected = !item.isSelected();
                item.setSelected(selected);

                if (selected) {
                    getView().onMapItemClick(MapType.NORMAL);
                    ((Button) item).setText(R.string.satellite_map_view);
                } else {
                    getView().onMapItemClick(MapType.HYBRID);
                    ((Button) item).setText(R.string.hybrid_map_view);
                }
                break;
            case R.id.current_button:
                getView().onCurrentItemClick();
                break;
        }

        // After any item, including an unmatched id, fabClick flips the fab again, which closes
        // the menu when it was open.
        fabClick(fab, fabMenu);
    }

    public void getEventDetails(long brivoVexId, String locationGPXWKT, ProgressListener progressListener) {
        // The session id comes from the shared Credentials instance; the caller chooses the
        // progress listener for this request.
        makeRequest(MBApi.getInstance().getEventDetails(Credentials.getInstanse().getSessionID(),
                brivoVexId, locationGPXWKT), RequestType.GET_EVENT_DETAILS, progressListener, el);
    }

    public void join(long brivovexId, boolean accept, long communityID, int from) {
        joinedFrom = from;
        makeRequest(MBApi.getInstance().join(Credentials.getInstanse().getSessionID(), brivovexId,
                accept, communityID), RequestType.JOIN, pl, el);
    }

    @Override
    public void onRequestSuccess(RequestType type, MBResponse<?> response) throws Throwable {
        if (getView() == null) {
            return;
        }

        switch (type) {
            case GET_EVENT_DETAILS:
                // The item is cast to GetEventResult, which relies on the request type matching
                // the response shape.
                final GetEventResult eventResult = (GetEventResult) response.getItem();

                // The event is passed through ParseUtils first, and the view is notified only from
                // the listener, with the transformed event written back into the result.
                ParseUtils.transformAndUpdateEvent(eventResult.getEvent(), new ParseUtils.EventItemTransformedListener() {
                    @Override
                    public void onEventItemTransformend(Event event) {
                        eventResult.setEvent(event);
                        getView().onEventDetailsReceived(eventResult);
                    }
                });
                break;
            case JOIN:
                // Passes back the source recorded by the most recent join call.
                getView().onJoined(joinedFrom);
                break;
        }
    }

    @Override
    public void onRequestFailed(RequestType type) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
