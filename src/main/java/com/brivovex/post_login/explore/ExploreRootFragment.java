/*
 * Hosts the explore section as a stack of child fragments in one container. On first creation it
 * puts in the events list as the base screen, then reads push arguments to open an event or
 * community announcement on top. Each open method hands Utils.changeFragment a new child fragment,
 * the container id and a tag. The events list replaces the container contents, while every other
 * screen is added above it. The EVENTS_LIST tag is what onViewCreated looks up to tell a fresh
 * start from a restored stack.
 */
package com.brivovex.post_login.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.community.community_details.CommunityBasicInfo;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;
import com.brivovex.post_login.explore.event_details.about.EventAboutFragment;
import com.brivovex.post_login.explore.event_details_map.EventDetailsMapFragment;
import com.brivovex.post_login.explore.events_list.EventCommunityCreateFragment;
import com.brivovex.post_login.explore.events_list.EventsListFragment;
import com.brivovex.post_login.explore.events_list.filter_fragments.CommunitiesFilterFragment;
import com.brivovex.post_login.explore.events_list.filter_fragments.CommunityMainChecker;
import com.brivovex.post_login.explore.events_list.filter_fragments.EventMainChecker;
import com.brivovex.post_login.explore.events_list.filter_fragments.EventsFilterFragment;
import com.brivovex.post_login.explore.venue_details.VenueDetailsFragment;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.push.PushHelper;
import com.brivovex.utils.push.PushType;

import java.util.List;

public class ExploreRootFragment extends MainRootBaseFragment implements ExploreRootView {


    /**
     * Creates the fragment without arguments, so processArgs opens nothing unless a caller sets a
     * Bundle on it.
     */
    public static ExploreRootFragment newInstance() {
        return new ExploreRootFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_explore_root, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The events list is placed first, so a screen opened from a push is added on top of it.
        // A restored child stack is kept as it is.
        if (getChildFragmentManager().findFragmentByTag(ExploreChild.EVENTS_LIST.toString()) == null) {
            openEventsList();

            processArgs();
        }
    }

    @Override
    public void openEventsList() {
        // Replace clears the container and tags the list EVENTS_LIST, the tag onViewCreated
        // checks. The two false flags differ from the true, true pair that every other open method
        // passes.
        Utils.changeFragment(EventsListFragment.newInstance(), getChildFragmentManager(), false, false, R.id.explore_root_container, FragmentFunction.Replace, ExploreChild.EVENTS_LIST.toString());
    }

    @Override
    public void openCommunityDetails(CommunityBasicInfo communityBasicInfo) {
        // Added over the current screen under the COMMUNITY_DETAILS tag, so the events list below
        // stays in the container.
        Utils.changeFragment(CommunityDetailsFragment.newInstance(communityBasicInfo), getChildFragmentManager(), true, true, R.id.explore_root_container, FragmentFunction.Add, ExploreChild.COMMUNITY_DETAILS.toString());
    }

    @Override
    public void openEventDetailsMap(Event event) {
        // The event is passed together with -1L, the same value the presenter's join calls send.
        Utils.changeFragment(EventDetailsMapFragment.newInstance(event, -1L), getChildFragmentManager(), true, true, R.id.explore_root_container, FragmentFunction.Add, ExploreChild.EVENT_DETAILS_MAP.toString());
    }

    @Override
    public void openEventAbout(Event event, AttendeesResponse attendees) {
        Utils.changeFragment(EventAboutFragment.newInstance(event, attendees), getChildFragmentManager(), true, true, R.id.explore_root_container, FragmentFunction.Add, ExploreChild.EVENT_ABOUT.toString());
    }

    @Override
    public void openVenueDetails(Venue venue) {
        // Added over the current screen under a plain string tag rather than an ExploreChild name.
        Utils.changeFragment(VenueDetailsFragment.newInstance(venue), getChildFragmentManager(), true, true, R.id.explore_root_container, FragmentFunction.Add, "CommunityAboutFragment");
    }

    public void openEventsFilter(List<Event> events, List<Community> communities, EventMainChecker mainChecker){
        // Opens the events filter over the list, giving it the loaded events and communities
        // together with the checker.
        Utils.changeFragment(EventsFilterFragment.newInstance(events, communities, mainChecker), getChildFragmentManager(), true, true, R.id.explore_root_container, FragmentFunction.Add, "CommunityAboutFragment");
    }

    public void openCommunitiesFilter(List<Community> communities, CommunityMainChecker mainChecker){
        Utils.changeFragment(CommunitiesFilterFragment.newInstance(communities, mainChecker), getChildFragmentManager(), true, true, R.id.explore_root_container, FragmentFunction.Add, "CommunityAboutFragment");
    }

    public void openEventCommunityCreate(){
        // Built with the constructor rather than a newInstance factory, so the fragment receives
        // no arguments.
        Utils.changeFragment(new EventCommunityCreateFragment(), getChildFragmentManager(), true, true, R.id.explore_root_container, FragmentFunction.Add, "EventCommunityCreateFragment");
    }

    @Override
    protected int getContainerLayoutId() {
        // Matches the container id that every open method in this class targets.
        return R.id.explore_root_container;
    }


    /**
     * Treats the fragment arguments as push extras and opens the announcement they point to. It
     * runs only on a fresh start, after the events list is in place.
     */
    private void processArgs() {
        if (getArguments() != null) {
            Bundle pushExtra = getArguments();
            PushType pushType = PushHelper.getType(pushExtra);

            if (pushType != null) {
                // Push types other than the two announcement kinds open nothing, leaving the
                // events list shown.
                switch (pushType) {
                    case EVENT_ANNOUNCEMENT:
                        String brivovexId = PushHelper.getValue(pushExtra, "BrivovexID");
                        // Both ids arrive as strings and are parsed to long; a missing or
                        // non-numeric value throws NumberFormatException.
                        long id = Long.valueOf(PushHelper.getValue(pushExtra, "AnnouncementID"));
                        openEventDetails(Long.parseLong(brivovexId), id);
                        break;
                    case COMMUNITY_ANNOUNCEMENT:
                        String communityId = PushHelper.getValue(pushExtra, "CommunityID");
                        // Same parsing as the event case, with CommunityID in place of BrivovexID.
                        long cId = Long.valueOf(PushHelper.getValue(pushExtra, "AnnouncementID"));
                        openCommunityDetails(Long.parseLong(communityId), cId);
                        break;
                }
            }
        }
    }
}
