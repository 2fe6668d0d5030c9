/*
 * Sends the discover search requests and routes their replies back to a SearchView. search() picks
 * one of three requests from the current tab and stores the query in criteria, which
 * onRequestSuccess later logs with the result category. join() and left() accept either an event
 * or a community and keep that item in event or community. The success branch then builds its
 * EventBus notice from that stored item and, for communities, sets the joined flag. Every request
 * goes through makeRequest with a RequestType that onRequestSuccess switches on, so the type
 * chosen when sending decides how the reply is handled.
 */
package com.brivovex.post_login.discover.search;

import com.brivovex.App;
import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.communities.CommunitiesSubscribeBody;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreResponse;
import com.brivovex.api.api_models.search.SearchBody;
import com.brivovex.api.api_models.search.SearchResponse;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.api.client.listener_interfaces.ProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.post_login.community.community_details.CommunityBasicInfo;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.event_bus.CommunitySubscribeEvent;
import com.brivovex.utils.event_bus.CommunityUnSubscribeEvent;
import com.brivovex.utils.event_bus.BrivovexJoinEvent;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchPresenter extends ApiBasePresenter<SearchView> {

    /**
     * Query of the most recent search call, attached as the Criteria attribute of the Search event
     * logged when a search reply arrives.
     */
    private String criteria;
    /**
     * Community from the latest join() or left() call; onRequestSuccess sets its joined flag and
     * builds the bus notice from it.
     */
    private Community community;
    /**
     * Event from the latest join() or left() call; its id goes into the BrivovexJoinEvent posted
     * on success.
     */
    private Event event;

    public SearchPresenter(ProgressListener pl, ErrorListener el) {
        super(pl, el);
    }

    /**
     * Loads featured explore items using the stored session id and the last known location from
     * the app prefs. The reply is handled as GET_SEARCH_EXPLORE_ITEMS and passed to
     * onFeaturedLoaded. The caller supplies the progress listener, while errors go to the
     * presenter's el.
     */
    public void getFeatured(ProgressListener pl) {

        String sessionId = Credentials.getInstanse().getSessionID();
        String location = App.getInstance().getPrefs().getLastKnownLocation();
        makeRequest(MBApi.getInstance().getHomeExploreItems(sessionId, location),
                RequestType.GET_SEARCH_EXPLORE_ITEMS,
                pl,
                el);
    }

    /**
     * Runs the search for the visible tab; a tab value outside these three cases sends no request.
     */
    public void search(String criteria, SearchFragment.SearchTab currentTab, ProgressListener pl) {
        switch (currentTab) {
            case EVENTS:
                searchEvents(criteria, pl);
                break;
            case COMMUNITIES:
                searchCommunities(criteria, pl);
                break;
            case MAPS:
                searchMaps(criteria, pl);
                break;
        }
    }

    public void searchEvents(String criteria, ProgressListener pl) {
        this.criteria = criteria;
        // The four boolean flags differ per tab: events set the last two, communities only the
        // first, and maps only the second.
        SearchBody searchBody = SearchBody.newInstance(Credentials.getInstanse().getSessionID(), criteria, false, false, true, true);
        makeRequest(MBApi.getInstance().search(searchBody),
                RequestType.SEARCH_EVENTS,
                pl,
                el);
    }

    public void searchCommunities(String criteria, ProgressListener pl) {
        this.criteria = criteria;
        SearchBody searchBody = SearchBody.newInstance(Credentials.getInstanse().getSessionID(), criteria, true, false, false, false);
        makeRequest(MBApi.getInstance().search(searchBody),
                RequestType.SEARCH_COMMUNITIES,
                pl,
                el);
    }

    public void searchMaps(String criteria, ProgressListener pl) {
        this.criteria = criteria;
        SearchBody searchBody = SearchBody.newInstance(Credentials.getInstanse().getSessionID(), criteria, false, true, false, false);
        makeRequest(MBApi.getInstance().search(searchBody),
                RequestType.SEARCH_MAPS,
                pl,
                el);
    }

    /**
     * For an event, calls the join endpoint with true. For a community, sends a subscribe body
     * holding a one-element list with its user group id. Any other ExploreItem subclass sends
     * nothing. Both paths use the presenter's own pl and el rather than a caller's listener.
     */
    public void join(ExploreItem item) {
        if (item instanceof Event) {
            event = Event.class.cast(item);
            makeRequest(MBApi.getInstance().join(Credentials.getInstanse().getSessionID(),
                    event.getBrivovexId(), true, -1L),
                    RequestType.JOIN,
                    pl, el);
        } else if (item instanceof Community) {
            community = Community.class.cast(item);
            ArrayList<Long> ids = new ArrayList<Long>();
            ids.add(community.getUserGroupID());
            makeRequest(MBApi.getInstance().communitiesSubscribe(CommunitiesSubscribeBody.newInstanse(ids)),
                    RequestType.COMMUNITIES_SUBSCRIBE,
                    pl, el);
        }
    }

    /**
     * Mirror of join(): for events it calls the same join endpoint with false, and for communities
     * the unsubscribe endpoint with the same one-id body. The replies are tagged LEFT and
     * COMMUNITIES_UNSUBSCRIBE.
     */
    public void left(ExploreItem item) {
        if (item instanceof Event) {
            event = Event.class.cast(item);
            makeRequest(MBApi.getInstance().join(Credentials.getInstanse().getSessionID(),
                    event.getBrivovexId(), false, -1L),
                    RequestType.LEFT,
                    pl, el);
        } else if (item instanceof Community) {
            community = Community.class.cast(item);
            ArrayList<Long> ids = new ArrayList<Long>();
            ids.add(community.getUserGroupID());
            makeRequest(MBApi.getInstance().communitiesUnsubscribe(CommunitiesSubscribeBody.newInstanse(ids)),
                    RequestType.COMMUNITIES_UNSUBSCRIBE,
                    pl, el);
        }
    }

    /**
     * Casts the payload according to the request type. Each search branch shows the result list
     * first, then logs a Search event carrying criteria and its category name.
     */
    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        SearchResponse eventsSearch;
        SearchResponse mapsSearch;
        SearchResponse communitiesSearch;

        switch (requestType) {
            case GET_SEARCH_EXPLORE_ITEMS:
                ExploreResponse r = (ExploreResponse) response.getItem();
                getView().onFeaturedLoaded(r);

                BrivoVexLog.tagEvent("ExploreSearchHome");
                break;
            case SEARCH_EVENTS:
                eventsSearch = (SearchResponse) response.getItem();
                getView().onSearchResult(eventsSearch.getMeetballs());
                // The raw list is shown at once. Transformed events then come back one by one
                // through this listener and go to onExploreItemUpdated. The callback checks
                // isViewAttached, so one that lands after the view detaches does not reach it.
                ParseUtils.transformAndUpdateEvents(eventsSearch.getMeetballs(), new ParseUtils.EventItemTransformedListener() {
                    @Override
                    public void onEventItemTransformend(Event event) {
                        if (isViewAttached()) getView().onExploreItemUpdated(event);
                    }
                });
                Map<String, String> attrsEvent = new HashMap<>();
                attrsEvent.put("Criteria", criteria);
                attrsEvent.put("Category", "Events");
                BrivoVexLog.tagEvent("Search", attrsEvent);
                break;
            case SEARCH_COMMUNITIES:
                communitiesSearch = (SearchResponse) response.getItem();
                getView().onSearchResult(communitiesSearch.getCommunities());
                // Same pattern as events, using the generic item transform for the community list.
                ParseUtils.transformAndUpdateItems(communitiesSearch.getCommunities(), new ParseUtils.ExploreItemTransformedListener() {
                    @Override
                    public void onExploreItemTransformend(ExploreItem item) {
                        if (isViewAttached()) getView().onExploreItemUpdated(item);
                    }
                });
                Map<String, String> attrsCom = new HashMap<>();
                attrsCom.put("Criteria", criteria);
                attrsCom.put("Category", "Communities");
                BrivoVexLog.tagEvent("Search", attrsCom);
                break;
            case SEARCH_MAPS:
                mapsSearch = (SearchResponse) response.getItem();
                // Venues are shown as returned; unlike events and communities, no transform pass
                // follows.
                getView().onSearchResult(mapsSearch.getVenues());
                Map<String, String> attrsMap = new HashMap<>();
                attrsMap.put("Criteria", criteria);
                attrsMap.put("Category", "Maps");
                BrivoVexLog.tagEvent("Search", attrsMap);

                break;
            case JOIN:
                // A sticky post keeps the latest join state on the bus, so a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky(new BrivovexJoinEvent(event.getBrivovexId(), true));
                break;
            case LEFT:
                EventBus.getDefault().postSticky(new BrivovexJoinEvent(event.getBrivovexId(), false));
                break;
            case COMMUNITIES_SUBSCRIBE:
                // Marks the instance passed to join() as joined before other screens are notified
                // with its basic info. This post is not sticky, so only subscribers registered now
                // receive it.
                community.setJoined(true);
                EventBus.getDefault().post(new CommunitySubscribeEvent(CommunityBasicInfo.create(community)));
                break;
            case COMMUNITIES_UNSUBSCRIBE:
                community.setJoined(false);
                EventBus.getDefault().post(new CommunityUnSubscribeEvent(CommunityBasicInfo.create(community)));
                break;
            default:
                break;
        }
    }

    /**
     * A failed request leaves event, community and their joined flags untouched, since those
     * change only in onRequestSuccess.
     */
    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    @Override
    public void onAllRequestsFinished() {

    }
}
