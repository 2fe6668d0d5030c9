package com.brivovex.post_login.explore.events_list;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;

import com.brivovex.App;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreResponse;
import com.brivovex.api.api_models.explore.HomeLists;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.image_utils.ParseUtils;
import com.brivovex.utils.location.LocationUtils;
import com.brivovex.utils.location.NewLocationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for events list.
 */
public class EventsListPresenter extends ApiBasePresenter<EventsListView> {

    /**
     * Timeout handed to NewLocationManager.getLocationOnce when refreshing the home lists.
     */
    private static final int LOCATION_TIMEOUT = 15000;

    public EventsListPresenter(Activity activity) {
        super(new DefaultProgressListener(activity), new DefaultErrorListener(activity));
    }

    /**
     * Sends request to server when user join to event.
     */
    public void join(long brivovexId, long communityID) {
        // join and left share MBApi.join. The boolean is true here, and EVENT_JOIN sends the
        // result to onJoinOrLeft(true).
        makeRequest(MBApi.getInstance().join(Credentials.getInstanse().getSessionID(), brivovexId, true, communityID),RequestType.EVENT_JOIN, pl, el);
    }

    /**
     * Sends request to server when user Un-Join the event.
     */
    public void left(long brivovexId, long communityID) {
        // Same call with false. EVENT_LEFT sends the result to onJoinOrLeft(false).
        makeRequest(MBApi.getInstance().join(Credentials.getInstanse().getSessionID(), brivovexId, false, communityID), RequestType.EVENT_LEFT, pl, el);
    }

    /**
     * Sends request to server to get triple lists for home screen.
     *
     * @param progressListener progress listener
     * @param locationGpxwkt  user location to get items nearest to this location
     */
    public void getHomeExploreItems(ProgressListener progressListener, String locationGpxwkt) {
        makeRequest(MBApi.getInstance().getHomeExploreItems(Credentials.getInstanse().getSessionID(), locationGpxwkt),
                RequestType.GET_HOME_EXPLORE_ITEMS, progressListener, el);
    }

    /**
     * Sends request to server to get MyEvents & MyCommunities for home screen.
     *
     * @param progressListener progress listener
     * @param locationGpxwkt  user location to get items nearest to this location
     */
    public void getHomeLists(ProgressListener progressListener, String locationGpxwkt) {
        makeRequest(MBApi.getInstance().getHomeLists(Credentials.getInstanse().getSessionID(), locationGpxwkt),
                RequestType.GET_HOME_LISTS, progressListener, el);
    }

    /**
     * Triggers when request successfully finished.
     *
     * @param requestType type of finished request
     * @param response    response got from server
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        switch (requestType) {
            case GET_HOME_EXPLORE_ITEMS:
                // The merge runs even when no view is attached; the result is then dropped.
                List<ExploreItem> mergedItems = mergeItems((ExploreResponse) response.getItem());

                if (isViewAttached()) {
                    getView().onItemsLoaded(mergedItems);
                }
                break;

            case GET_HOME_LISTS:
                final HomeLists homeLists = (HomeLists) response.getItem();
                // Gets a copy of MyEvents, so the in-place sort below doesn't reorder the list
                // being transformed. Attachment is checked inside the callback, when each item
                // arrives.
                ParseUtils.transformAndUpdateItems(new ArrayList<ExploreItem>(homeLists.getMyEvents()), item -> {
                    if (isViewAttached()) {
                        getView().onItemUpdated(item);
                    }
                });

                // Sort lists
                Collections.sort(homeLists.getMyCommunities(), (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
                // Both sorts reorder the lists inside homeLists in place. Communities use
                // case-sensitive String order, and a null name throws NullPointerException. Events
                // need Event to be Comparable.
                Collections.sort(homeLists.getMyEvents());

                if (isViewAttached()) {
                    getView().onHomeListsLoaded(homeLists.getMyCommunities(), homeLists.getMyEvents());
                }
                // Logged whether or not a view is attached.
                BrivoVexLog.tagEvent("GetHomeLists");
                break;

            case EVENT_JOIN:
                if (isViewAttached()) {
                    getView().onJoinOrLeft(true);
                }
                Map<String, String> joinAttr = new HashMap<>();
                joinAttr.put("Status", "join");
                BrivoVexLog.tagEvent("UpdateEventStatus",  joinAttr);
                break;

            case EVENT_LEFT:
                if (isViewAttached()) {
                    getView().onJoinOrLeft(false);
                }
                Map<String, String> unjoinAttr = new HashMap<>();
                unjoinAttr.put("Status", "unjoined");
                BrivoVexLog.tagEvent("UpdateEventStatus",  unjoinAttr);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailed(RequestType requestType) {
        // Only a GET_HOME_LISTS failure shows the refresh control. Other failed types get no view
        // callback here.
        switch (requestType){

            case GET_HOME_LISTS:
                if (isViewAttached()) {
                    getView().setRefreshVisible(true);
                }
                break;
        }
    }

    /**
     * Triggers when all requests are finished.
     */
    @Override
    public void onAllRequestsFinished() {

    }

    /**
     * Merge items got from server. Items were divided by type.
     * Method creates one list of items by adding
     * 1 Event 1 Community 1 Venue
     * 2 Event 2 Community 2 Venue and so on
     */
    private List<ExploreItem> mergeItems(ExploreResponse er) {
        // Items are interleaved by index. Example: 2 events, 1 community and 3 venues give E0 C0
        // V0 E1 V1 V2. All lists empty gives an empty list.
        ArrayList<ExploreItem> mergedList = new ArrayList<>();
        int eSize = er.getEvents().size(), cSize = er.getCommunities().size(), vSize = er.getVenues().size();
        int maxSize = Math.max(eSize, Math.max(cSize, vSize));
        for (int i = 0; i < maxSize; i++) {
            if (i < eSize) mergedList.add(er.getEvents().get(i));
            if (i < cSize) mergedList.add(er.getCommunities().get(i));
            if (i < vSize) mergedList.add(er.getVenues().get(i));
        }
        return mergedList;
    }

    /**
     * Triggers when user taps explore item.
     * Depending on item type view calls method to show item details.
     */
    public void onExploreItemClick(ExploreItem item) {
        // The item's type must match its class, or Class.cast throws ClassCastException. A null
        // type throws NullPointerException in the switch.
        switch (item.getExploreItemType()) {

            case VENUE:
                if (isViewAttached()) {
                    getView().openVenueDetails(Venue.class.cast(item));
                }
                break;
            case COMMUNITY:
                if (isViewAttached()) {
                    getView().openCommunityDetails(Community.class.cast(item));
                }
                break;
            case EVENT:
                if (isViewAttached()) {
                    getView().openEventDetails(Event.class.cast(item));
                }
                break;
        }
    }


    /** get location and send to server */
    public void getLoactionAndRefresh(Context context, final ProgressListener progressListener) {
        // The chain is started before the location lookup, so progress shows while waiting up to
        // LOCATION_TIMEOUT.
        progressListener.onRequestChainStarted();

        new NewLocationManager().getLocationOnce(context, LOCATION_TIMEOUT, new NewLocationManager.LocationUpdateListener() {
            @Override
            public void onLocationUpdated(@NonNull Location location) {
                getHomeLists(progressListener, LocationUtils.buildGpxwkt(location));
            }

            @Override
            public void onNoPermission() {
                // Without location permission, it falls back to the location saved in prefs.
                getHomeLists(progressListener, App.getInstance().getPrefs().getLastKnownLocation());
            }
        });
    }
}
