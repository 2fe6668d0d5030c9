/*
 * Serves as the shared base for root screens that stack detail screens inside themselves. Once
 * attached, it holds the host activity as a MainActivityCallback, which onBackPressed uses and
 * getCallback exposes. Each open method builds one screen with that screen's newInstance factory.
 * It then hands the screen to Utils.changeFragment with this fragment's child fragment manager,
 * the container id a subclass supplies through getContainerLayoutId, an Add or Replace choice and
 * a tag. Back presses pop that child back stack first and reach the activity only when it is
 * empty, so screens opened here are unwound before the root itself is left.
 */
package com.brivovex.post_login;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;

import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.api_models.communities.AdData;
import com.brivovex.api.api_models.communities.AdDetail;
import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.api.api_models.communities.UserGroupDetailModel;
import com.brivovex.api.api_models.events.EventAdData;
import com.brivovex.api.api_models.events.SubVenue;
import com.brivovex.api.api_models.events.SubVenueType;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.api.api_models.live_map.FriendPosition;
import com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward;
import com.brivovex.common.announcement.AnnouncementFragment;
import com.brivovex.common.invitees.InviteeItem;
import com.brivovex.common.invitees.InviteesListFragment;
import com.brivovex.post_login.community.community_about.CommunityAboutFragment;
import com.brivovex.post_login.community.community_details.AdDataHelper;
import com.brivovex.post_login.community.community_details.CommunityBasicInfo;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;
import com.brivovex.post_login.community.community_details.RichAdMapDetailsFragment;
import com.brivovex.post_login.community.community_details.SponsorListFragment;
import com.brivovex.post_login.community.community_details.UpcomingEventsFragment;
import com.brivovex.post_login.explore.ExploreChild;
import com.brivovex.post_login.explore.event_details.EventDetailsFragment;
import com.brivovex.post_login.explore.event_details.SubEventsListFragment;
import com.brivovex.post_login.explore.event_details.about.EventAboutFragment;
import com.brivovex.post_login.explore.event_details_map.EventDetailsMapFragment;
import com.brivovex.post_login.explore.event_details_map.sub_venue_list.SubVenueListFragment;
import com.brivovex.post_login.explore.venue_details.VenueDetailsFragment;
import com.brivovex.post_login.live_map.live_friends.LiveFriendsListFragment;
import com.brivovex.post_login.live_map.map.LiveMapFragment;
import com.brivovex.post_login.me.MeChild;
import com.brivovex.post_login.me.messages.inbox_list.InboxFragment;
import com.brivovex.post_login.me.messages.message_list.MessageFragment;
import com.brivovex.post_login.me.messages.message_list.MessagesFragmentInfo;
import com.brivovex.post_login.me.messages.new_message_list.NewMessageFragment;
import com.brivovex.post_login.recent_notifications.RecentNotificationsFragment;
import com.brivovex.post_login.scavenger_hunt.ScavengerHuntFragment;
import com.brivovex.post_login.scavenger_hunt.reward.ScavengerHuntRewardInfo;
import com.brivovex.post_login.scavenger_hunt.reward.ScavengerHuntRewardsFragment;
import com.brivovex.post_login.twitter.TwitterFragment;
import com.brivovex.post_login.twitter.TwitterFragmentInfo;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.WebViewHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class MainRootBaseFragment extends Fragment {

    /**
     * Set only in onAttach, so it is null before the fragment is attached; onBackPressed
     * dereferences it without a check and so needs attach to have run.
     */
    protected MainActivityCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is the check: a host context that does not implement MainActivityCallback fails
        // attach right away with a ClassCastException carrying a plain message, rather than
        // failing later at the first use of the callback.
        try {
            callback = (MainActivityCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Must implement MainActivityCallback");
        }
    }

    /**
     * This is here because it is shared by all MainRootFragments.
     * They all have a host Activity that implements the interface MainActivityCallback
     */
    public MainActivityCallback getCallback() {
        // Returns null if called before onAttach has run, since the field is only assigned there.
        return callback;
    }

    @CallSuper
    public void onBackPressed() {
        // popBackStackImmediate runs the pop synchronously and returns false when the child back
        // stack is empty. For example, with two entries on the child back stack, two presses pop
        // them and only the third reaches the activity.
        if (!getChildFragmentManager().popBackStackImmediate()) {
            // if there is nothing on that one's backstack, defer to Activity level
            callback.handleBackPressedInActivity();
        }
    }

    /**
     * Empty hooks marked CallSuper, so a subclass that overrides either one has to call through to
     * super, and lint flags an override that does not.
     */
    @CallSuper
    public void onFragmentShown() {
    }

    @CallSuper
    public void onFragmentHidden() {
    }

    /**
     * The background string is passed straight to the about screen's factory, and the tag here is
     * a string literal rather than an enum value.
     */
    public void openCommunityAbout(UserGroupDetailModel userGroupDetailModel, String sponserBackground) {
        Fragment fragment = CommunityAboutFragment.newInstance(userGroupDetailModel, sponserBackground);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, "CommunityAboutFragment");
    }

    public void openUpcomingEvents(List<ExploreItem> upcomingEvents, AdData sponserAdData, CommunityBasicInfo communityBasicInfo) {
        Fragment fragment = UpcomingEventsFragment.newInstance(upcomingEvents, sponserAdData, communityBasicInfo);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, "UpcomingEventsFragment");
    }

    /**
     * The int type and the hashtag are wrapped by TwitterFragmentInfo.build, and that one object
     * is what reaches the factory.
     */
    public void openTwitterFragment(int twitterFragmentChildEnumType, String twitterHashTag) {
        Fragment fragment = TwitterFragment.newInstance(TwitterFragmentInfo
                .build(twitterFragmentChildEnumType, twitterHashTag));
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, "TwitterFragment");
    }

    /**
     * Here the chat type comes from the caller, while openManageMessages fixes it; the group id is
     * attached as the target id.
     */
    public void openGroupMessaging(int chatTypeEnumValue, String pageTopTitle, long userGroupId) {
        Fragment fragment = MessageFragment.newInstance(MessagesFragmentInfo
                .build(chatTypeEnumValue, pageTopTitle).addTargetId(userGroupId));
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.MESSAGE.toString());
    }


    public void openNativeAd(NativeAd nativeAd) {
        // A rich ad stays in the app and opens its ad details list as a child screen. Any other ad
        // goes to a web page at the link AdDataHelper derives from the ad, so no child screen is
        // added and the back stack is unchanged.
        if (nativeAd.isReachAd()) {
            openRichAdMapDetailsFragment(nativeAd.getAdDetails());
        } else {
            WebViewHelper.openWebPage(getActivity(), AdDataHelper.getLinkUrl(nativeAd));
        }
    }

    public void openRichAdMapDetailsFragment(List<AdDetail> adDetailList) {
        Fragment fragment = RichAdMapDetailsFragment.newInstance(adDetailList);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.MESSAGE.toString());
    }


    public void openSponsorListFragment(List<NativeAd> sponsors) {
        Fragment fragment = SponsorListFragment.newInstance(sponsors);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.MESSAGE.toString());
    }

    public void openSubVenueList(String eventName, ArrayList<SubVenueType> subVenues, List<SubVenue> subVenueList) {
        Fragment fragment = SubVenueListFragment.newInstance(eventName, subVenues, subVenueList);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MeChild.SUB_VENUE_LIST.toString());
    }

    public void openEventAbout(Event exploreItem, AttendeesResponse attendeesResponse) {
        Fragment fragment = EventAboutFragment.newInstance(exploreItem, attendeesResponse);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MeChild.EVENT_ABOUT.toString());
    }

    public void openSubEventsList(List<Event> subEvents, EventAdData eventAdData, String eventName) {
        Fragment fragment = SubEventsListFragment.newInstance(subEvents, eventAdData, eventName);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.EVENT_ABOUT.toString());
    }

    /**
     * Only the id is set on a fresh CommunityBasicInfo, so the details screen starts from the id
     * alone.
     */
    public void openCommunityDetails(long communityId) {
        CommunityBasicInfo communityBasicInfo = new CommunityBasicInfo();
        communityBasicInfo.setUserGroupID(communityId);
        Fragment fragment = CommunityDetailsFragment.newInstance(communityBasicInfo);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MeChild.COMMUNITY_DETAILS.toString());
    }

    /**
     * Same as the one-argument form, plus the announcement id handed on to the details factory.
     */
    public void openCommunityDetails(long communityId, long announcementId) {
        CommunityBasicInfo communityBasicInfo = new CommunityBasicInfo();
        communityBasicInfo.setUserGroupID(communityId);
        Fragment fragment = CommunityDetailsFragment.newInstance(communityBasicInfo, announcementId);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MeChild.COMMUNITY_DETAILS.toString());
    }

    public void openEventDetails(Event exploreItem) {
        Fragment fragment = EventDetailsFragment.newInstance(exploreItem);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                ExploreChild.EVENT_DETAILS.toString());
    }

    public void openEventDetails(long eventId, long announcementId) {
        // This is a bare Event carrying only its brivovexId, not a full event from the server.
        // Keep it that way so the details fragment is given nothing but the ID.
        Event event = new Event();
        event.setBrivovexId(eventId);
        // The announcement id travels alongside the bare event into the details screen's factory.
        Fragment fragment = EventDetailsFragment.newInstance(event, announcementId);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                ExploreChild.EVENT_DETAILS.toString());
    }

    public void openVenueDetails(Venue exploreItem) {
        Fragment fragment = VenueDetailsFragment.newInstance(exploreItem);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                "CommunityAboutFragment");
    }

    public void openManageInbox() {
        Fragment fragment = InboxFragment.newInstance();
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.INBOX_LIST.toString());
    }

    /**
     * Uses chat type 2 with the group id as target, while the overload below uses type 1 with an
     * app user id; both open the screen under the MeChild.MESSAGE tag.
     */
    public void openManageMessages(String headerTitle, long groupId) {
        Fragment fragment = MessageFragment.newInstance(MessagesFragmentInfo
                .build(2, headerTitle).addTargetId(groupId));

        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.MESSAGE.toString());
    }

    public void openManageMessages(String headerTitle, String newMemberId) {
        Fragment fragment = MessageFragment.newInstance(MessagesFragmentInfo
                .build(1, headerTitle).addAppUserId(newMemberId));

        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.MESSAGE.toString());
    }

    public void openManageNewMessages() {
        Fragment fragment = NewMessageFragment.newInstance();
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.NEW_MESSAGE.toString());

    }


    /**
     * Finds the inbox by the same tag openManageInbox adds it under. findFragmentByTag returns
     * null when no child has that tag, and the cast passes that null through to the caller.
     */
    public InboxFragment getInboxFragment() {

        Fragment fragment = getChildFragmentManager().findFragmentByTag(
                MeChild.INBOX_LIST.toString()
        );
        return (InboxFragment) fragment;
    }

    //NOTIFICATIONS
    public void openRecentNotifications() {
        // Screens owned by the main root, like this one, are tagged with MainRootChild values,
        // while the earlier methods reuse MeChild or ExploreChild values or string literals.
        Fragment fragment = RecentNotificationsFragment.newInstance();
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MainRootChild.RECENT_NOTIFICATIONS.toString());
    }

    /**
     * Unlike the other open methods, this passes false for both flags and
     * FragmentFunction.Replace, which is the same call openLiveMap(id, false) makes.
     */
    public void openLiveMap() {
        Fragment fragment = LiveMapFragment.newInstance();
        Utils.changeFragment(fragment, getChildFragmentManager(),
                false, false,
                getContainerLayoutId(), FragmentFunction.Replace,
                MainRootChild.LIVE_MAP.toString());
    }


    /**
     * Both flags take the addToBackStack value, and it also picks the function. True gives true,
     * true and Add, like the other open methods; false gives false, false and Replace, like
     * openLiveMap().
     */
    public void openLiveMap(long id, boolean addToBackStack) {
        Fragment fragment = LiveMapFragment.newInstance(id);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                addToBackStack, addToBackStack,
                getContainerLayoutId(),
                addToBackStack ? FragmentFunction.Add : FragmentFunction.Replace,
                MainRootChild.LIVE_MAP.toString());
    }

    public void openLiveFriendsList(FriendPosition[] liveFriendsList) {
        Fragment fragment = LiveFriendsListFragment.newInstance(liveFriendsList);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MainRootChild.LIVE_FRIENDS_LIST.toString());
    }

    public void openScavengerHunt(BrivovexScavengerHunt scavengerHunt) {
        Fragment fragment = ScavengerHuntFragment.newInstance(scavengerHunt);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MainRootChild.SCAVENGER_HUNT.toString());
    }

    /**
     * The list holds the scavenger hunt model's SubVenue, a different type from the events
     * SubVenue imported at the top, hence the fully qualified name.
     */
    public void openScavengerHuntRewards(long brivovexId, List<com.brivovex.api.api_models.scavenger_hunt.SubVenue> subVenues) {
        Fragment fragment = ScavengerHuntRewardsFragment.newInstance(brivovexId, subVenues);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MainRootChild.SCAVENGER_HUNT_REWARDS.toString());
    }

    public void openScavengerHuntRewardInfo(long brivovexId, com.brivovex.api.api_models.scavenger_hunt.SubVenue subVenue, ScavengerHuntReward reward) {
        Fragment fragment = ScavengerHuntRewardInfo.newInstance(brivovexId, subVenue, reward);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MainRootChild.SCAVENGER_HUNT_REWARD_INFO.toString());
    }

    /**
     * Passes a fixed -1L as the factory's second argument, so callers supply only the event.
     */
    public void openEventDetailsMap(Event event) {
        Fragment fragment = EventDetailsMapFragment.newInstance(event, -1l);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MeChild.EVENT_DETAILS_MAP.toString());
    }

    public void openInviteesList(String toolbarTitle, ArrayList<InviteeItem> invitees) {
        Fragment fragment = InviteesListFragment.newInstance(toolbarTitle, invitees);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MainRootChild.INVITEES_LIST.toString());
    }

    /**
     * Both overloads use the ANNOUNCEMENTS tag; this one hands over the full list, the one below
     * only an id.
     */
    public void openAnnouncements(List<Announcement> announcements) {
        Fragment fragment = AnnouncementFragment.newInstance(announcements);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MainRootChild.ANNOUNCEMENTS.toString());
    }

    public void openAnnouncements(long announcementId) {
        Fragment fragment = AnnouncementFragment.newInstance(announcementId);
        Utils.changeFragment(fragment, getChildFragmentManager(),
                true, true,
                getContainerLayoutId(), FragmentFunction.Add,
                MainRootChild.ANNOUNCEMENTS.toString());
    }

    /**
     * Every open method reads this at call time and passes it to Utils.changeFragment as the
     * container for the new screen.
     */
    protected abstract int getContainerLayoutId();
}
