/*
 * Loads the user's events and sends join or leave requests through the base presenter, turning
 * each success into view calls or bus posts. getMyEvents reports to the caller's progress
 * listener, while join and left use the presenter's own pl and remember their event in a field for
 * the success handler. onRequestSuccess switches on the request type to choose the branch.
 */
package com.brivovex.post_login.me.my_events;

import android.app.Activity;

import com.brivovex.App;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.HomeLists;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.event_bus.BrivovexJoinEvent;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyEventsPresenter extends ApiBasePresenter<MyEventsView> {

    /**
     * This is the last event passed to join. A JOIN success updates whichever event is stored
     * here at that moment.
     */
    private Event event;

    /**
     * This is the last event passed to left. A LEFT success updates whichever event is stored
     * here at that moment.
     */
    private Event leftEvent;

    public MyEventsPresenter(Activity activity) {
        // The activity is used only to build the default progress and error listeners handed to
        // the base.
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    public void getMyEvents(ProgressListener pl) {
        // Sends the session ID and the last known location stored in prefs, and reports progress
        // to the caller's pl instead of the default; errors still go to el.
        makeRequest(MBApi.getInstance()
                        .getHomeLists(Credentials.getInstanse().getSessionID(),
                                App.getInstance().getPrefs().getLastKnownLocation()),
                RequestType.GET_HOME_LISTS,
                pl,
                el);
    }

    public void join(Event event) {
        this.event = event;
        // Join and leave share one API call, with true for join and false for leave; the request
        // type JOIN or LEFT decides which success branch runs.
        makeRequest(MBApi.getInstance().join(Credentials.getInstanse().getSessionID(), event.getBrivovexId(), true, -1L),
                RequestType.JOIN, pl, el);
    }

    public void left(Event event) {
        this.leftEvent = event;
        makeRequest(MBApi.getInstance().join(Credentials.getInstanse().getSessionID(), event.getBrivovexId(), false, -1L),
                RequestType.LEFT, pl, el);
    }

    @Override
    public void onAllRequestsFinished() {

    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        // A home-lists response that arrives while no view is attached is ignored. Join and leave
        // results still update the join state and are posted to the bus.
        if (getView() != null || requestType != RequestType.GET_HOME_LISTS) {
            HomeLists homeLists;
            List<Event> joinedOwnedEvents;
            switch (requestType) {
                case GET_HOME_LISTS:
                    homeLists = (HomeLists) response.getItem();
                    joinedOwnedEvents = new ArrayList<>();
                    // Keeps only events that are joined or owned: A joined, B neither and C owned
                    // gives [A, C], which is then sorted by Event's natural order.
                    for (Event event : homeLists.getMyEvents()) {
                        if (event.isJoined() || event.isOwner()) {
                            joinedOwnedEvents.add(event);
                        }
                    }
                    Collections.sort(joinedOwnedEvents);
                    // The list is shown first; the transform step then refines each event and
                    // pushes it through onEventUpdated only while the view is still attached.
                    getView().onMyEventsReceived(joinedOwnedEvents);
                    ParseUtils.transformAndUpdateEvents(joinedOwnedEvents, new ParseUtils.EventItemTransformedListener() {
                        @Override
                        public void onEventItemTransformend(Event event) {
                            if (isViewAttached()) getView().onEventUpdated(event);
                        }
                    });
                    break;
                case JOIN:
                    event.setJoined(true);
                    // Sticky, so a screen that registers later still receives the new join state.
                    EventBus.getDefault().postSticky(new BrivovexJoinEvent(event.getBrivovexId(), true));
                    break;
                case LEFT:
                    leftEvent.setJoined(false);
                    EventBus.getDefault().postSticky(new BrivovexJoinEvent(leftEvent.getBrivovexId(), false));
                    break;
            }
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {

    }
}
