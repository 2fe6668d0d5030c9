/*
 * Hosts the Me tab's stack of child screens in R.id.me_root_container, managed through the child
 * fragment manager. When the view is first created, it installs the home screen under the ME_CHILD
 * tag. It then reads push-notification arguments and may open an event, a conversation, a group
 * chat or a community on top of it. Each open method builds the target fragment and passes it to
 * Utils.changeFragment with a tag taken from MeChild or from a class constant. Later lookups, such
 * as getInboxFragment and the forwarding in onActivityResult, find fragments by those same tags.
 * Renaming a tag therefore breaks the lookups that use it.
 */
package com.brivovex.post_login.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.Venue;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.community.community_details.CommunityBasicInfo;
import com.brivovex.post_login.community.community_details.CommunityDetailsFragment;
import com.brivovex.post_login.community.community_list.CommunityListFragment;
import com.brivovex.post_login.explore.event_details.EventDetailsFragment;
import com.brivovex.post_login.explore.event_details.about.EventAboutFragment;
import com.brivovex.post_login.explore.venue_details.VenueDetailsFragment;
import com.brivovex.post_login.me.edit_profile.EditProfileFragment;
import com.brivovex.post_login.me.friends.MyFriendsFragment;
import com.brivovex.post_login.me.friends.add_friends.AddFriendsFragment;
import com.brivovex.post_login.me.home.MeFragment;
import com.brivovex.post_login.me.messages.inbox_list.InboxFragment;
import com.brivovex.post_login.me.messages.message_list.MessageFragment;
import com.brivovex.post_login.me.messages.message_list.MessagesFragmentInfo;
import com.brivovex.post_login.me.messages.new_message_list.NewMessageFragment;
import com.brivovex.post_login.me.my_events.MyEventsFragment;
import com.brivovex.post_login.me.my_wallet.QrCodeFragment;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;
import com.brivovex.utils.push.PushHelper;
import com.brivovex.utils.push.PushType;

public class MeRootFragment extends MainRootBaseFragment {

    public static MeRootFragment newInstance() {
        return new MeRootFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_root, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the child manager already holds the home screen, as after it restores its own state,
        // nothing is rebuilt and the push arguments are not acted on a second time. openMe runs
        // first so any screen opened from a push stacks above home.
        if (getChildFragmentManager().findFragmentByTag(MeChild.ME_CHILD.toString()) == null) {
            openMe();
            processArgs();
            processCommunityArgs();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(EditProfileFragment.TAG);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Acts on three push types, each opening one screen. IDs come as strings, so a non-numeric
     * value makes Long.parseLong throw NumberFormatException. Example: EVENT_INVITE with
     * BrivovexID "42" opens event details for an Event whose only set field is the ID 42.
     */
    private void processArgs() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            PushType pushType = PushHelper.getType(bundle);
            if (pushType != null) {
                // BrivovexID is read before the type is known. NEW_MESSAGE ignores it and reads
                // ConvoID instead.
                String eventID = PushHelper.getValue(bundle, "BrivovexID");
                if (pushType == PushType.EVENT_INVITE) {
                    if (eventID != null) {
                        openEventDetailsMap(Long.parseLong(eventID));
                    }
                } else if (pushType == PushType.NEW_MESSAGE) {
                    String groupChatID = PushHelper.getValue(bundle, "ConvoID");
                    if (groupChatID != null) {
                        // The sender name from the push becomes the conversation header, and the
                        // ID goes to the long overload, which uses chat type 2.
                        String peterName = PushHelper.getMessageSender(bundle);
                        openManageMessages(peterName, Long.parseLong(groupChatID));
                    }
                } else if (pushType == PushType.NEW_EVENT_MESSAGE) {
                    if (eventID != null) {
                        // Group messaging for an event gets chat type 4 and an empty header.
                        openGroupMessaging(4, "", Long.parseLong(eventID));
                    }
                }
            }
        }
    }

    /**
     * Runs after processArgs on the same arguments. The two methods test different PushType
     * constants, so one push opens at most one screen. Without a CommunityID value, neither
     * community case opens anything.
     */
    private void processCommunityArgs() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            PushType pushType = PushHelper.getType(bundle);
            if (pushType != null) {
                String communityId = PushHelper.getValue(bundle, "CommunityID");
                if (communityId != null) {
                    if (pushType == PushType.COMMUNITY_INVITE) {
                        openCommunityDetails(Long.parseLong(communityId));
                    } else if (pushType == PushType.NEW_COMMUNITY_MESSAGE) {
                        // Community chat uses chat type 3 with an empty header and the community
                        // ID as its target.
                        openGroupMessaging(3, "", Long.parseLong(communityId));
                    }
                }
            }
        }
    }

    @Override
    protected int getContainerLayoutId() {
        return R.id.me_root_container;
    }

    public void openMe() {
        // Home is the only screen opened with Replace and both flags false; every other open
        // method uses Add with both flags true.
        Utils.changeFragment(MeFragment.newInstance(), getChildFragmentManager(), false, false,
                getContainerLayoutId(), FragmentFunction.Replace, MeChild.ME_CHILD.toString());
    }

    public void openMyEvents() {
        Utils.changeFragment(MyEventsFragment.newInstance(), getChildFragmentManager(), true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.MY_EVENTS.toString());
    }

    public void openEditProfile() {
        // Tagged with EditProfileFragment.TAG rather than a MeChild name, because onActivityResult
        // looks it up by that tag.
        Utils.changeFragment(EditProfileFragment.newInstance(), getChildFragmentManager(), true, true,
                getContainerLayoutId(), FragmentFunction.Add, EditProfileFragment.TAG);
    }

    public void openManageFriends() {
        Utils.changeFragment(MyFriendsFragment.newInstance(), getChildFragmentManager(), true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.MY_FRIEND_ROOT.toString());
    }

    @Override
    public void openManageInbox() {
        Utils.changeFragment(InboxFragment.newInstance(), getChildFragmentManager(), true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.INBOX_LIST.toString());
    }

    @Override
    public void openManageNewMessages() {
        Utils.changeFragment(NewMessageFragment.newInstance(), getChildFragmentManager(), true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.NEW_MESSAGE.toString());
    }

    @Override
    public void openManageMessages(String chatHeader, String appUserID) {
        // Direct chat with a user uses chat type 1 and an app user ID. The long overload below
        // uses type 2 with a conversation ID. Both share the MESSAGE tag, while group chats get
        // GROUP_MESSAGING.
        MessagesFragmentInfo messagesFragmentInfo = MessagesFragmentInfo.build(1, chatHeader)
                .addAppUserId(appUserID);

        Utils.changeFragment(MessageFragment.newInstance(messagesFragmentInfo),
                getChildFragmentManager(), true, true, getContainerLayoutId(),
                FragmentFunction.Add, MeChild.MESSAGE.toString());
    }

    @Override
    public void openManageMessages(String chatHeader, long convoID) {
        MessagesFragmentInfo messagesFragmentInfo = MessagesFragmentInfo.build(2, chatHeader)
                .addTargetId(convoID);

        Utils.changeFragment(MessageFragment.newInstance(messagesFragmentInfo),
                getChildFragmentManager(), true, true, getContainerLayoutId(),
                FragmentFunction.Add, MeChild.MESSAGE.toString());
    }

    public void openAddFriends() {
        Utils.changeFragment(AddFriendsFragment.newInstance(), getChildFragmentManager(), true, true,
                getContainerLayoutId(), FragmentFunction.Add, MeChild.ADD_FRIENDS.toString());
    }

    @Override
    public InboxFragment getInboxFragment() {
        // Returns null when no fragment carries the INBOX_LIST tag.
        return (InboxFragment) getChildFragmentManager().findFragmentByTag(MeChild.INBOX_LIST.toString());
    }

    public void openEventDetailsMap(long eventId) {
        // The Event passed on carries only the ID from the push; none of its other fields are set.
        Event event = new Event();
        event.setBrivovexId(eventId);
        openEventDetails(event);
    }

    @Override
    public void openEventDetails(Event event) {
        Utils.changeFragment(EventDetailsFragment.newInstance(event),
                getChildFragmentManager(), true, true, getContainerLayoutId(),
                FragmentFunction.Add, MeChild.EVENT_DETAILS.toString());
    }

    @Override
    public void openEventAbout(Event event, AttendeesResponse attendeesResponse) {
        Utils.changeFragment(EventAboutFragment.newInstance(event, attendeesResponse),
                getChildFragmentManager(), true, true, getContainerLayoutId(),
                FragmentFunction.Add, MeChild.EVENT_ABOUT.toString());
    }

    @Override
    public void openGroupMessaging(int chatType, String chatHeader, long targetId) {
        MessagesFragmentInfo messagesFragmentInfo = MessagesFragmentInfo.build(chatType, chatHeader)
                .addTargetId(targetId);

        Utils.changeFragment(MessageFragment.newInstance(messagesFragmentInfo),
                getChildFragmentManager(), true, true, getContainerLayoutId(),
                FragmentFunction.Add, MeChild.GROUP_MESSAGING.toString());
    }

    @Override
    public void openVenueDetails(Venue venue) {
        // The tag is a fixed literal rather than a MeChild name, so any lookup must use that exact
        // string.
        Utils.changeFragment(VenueDetailsFragment.newInstance(venue),
                getChildFragmentManager(), true, true, getContainerLayoutId(),
                FragmentFunction.Add, "CommunityAboutFragment");
    }

    public void openMyCommunities() {
        Utils.changeFragment(CommunityListFragment.newInstance(),
                getChildFragmentManager(), true, true, getContainerLayoutId(),
                FragmentFunction.Add, MeChild.COMMUNITY_LIST.toString());
    }

    public void openCommunityDetails(CommunityBasicInfo communityBasicInfo) {
        Utils.changeFragment(CommunityDetailsFragment.newInstance(communityBasicInfo),
                getChildFragmentManager(), true, true, getContainerLayoutId(),
                FragmentFunction.Add, MeChild.COMMUNITY_DETAILS.toString());
    }

    public void openQrCode(String qrCodeUrl) {
        Utils.changeFragment(QrCodeFragment.newInstance(qrCodeUrl),
                getChildFragmentManager(), true, true, getContainerLayoutId(),
                FragmentFunction.Add, MeChild.QR_CODE.toString());
    }

    @Override
    public void openCommunityDetails(long communityId) {
        // Builds a CommunityBasicInfo with only the group ID set, then delegates to the object
        // overload.
        CommunityBasicInfo communityBasicInfo = new CommunityBasicInfo();
        communityBasicInfo.setUserGroupID(communityId);
        openCommunityDetails(communityBasicInfo);
    }

}
