/*
 * Shows one event as a collapsing header (image, title, location, attendee count, floating button)
 * above a list of menu items that grows as presenter callbacks arrive. onViewCreated starts
 * attendee, announcement and rich-details requests. The details callback replaces the event, fills
 * the list, and requests hash tags and the scavenger hunt, whose callback adds the ads. Taps on
 * list items go through onSimpleItemClick to the parent MainRootBaseFragment's navigation methods.
 * The join state lives in joined, drives the button, and is broadcast on EventBus.
 */
package com.brivovex.post_login.explore.event_details;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.api.api_models.events.EventAdData;
import com.brivovex.api.api_models.events.EventFeatureTypes;
import com.brivovex.api.api_models.events.RichEventDetails;
import com.brivovex.api.api_models.events.RichSubVenueType;
import com.brivovex.api.api_models.events.SubVenueType;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.common.BrivoVexLoadingProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.base_staff.SimpleListWithHeaderFragment;
import com.brivovex.post_login.community.community_details.NativeAdClickListener;
import com.brivovex.post_login.community.community_details.adapter.SimpleListItem;
import com.brivovex.post_login.community.community_details.adapter.SimpleListItemAdapter;
import com.brivovex.post_login.community.community_details.adapter.SimpleListItemClickListener;
import com.brivovex.post_login.community.community_details.adapter.SimpleListItemKey;
import com.brivovex.post_login.brivovex.CreateBrivovexActivity;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.StringUtils;
import com.brivovex.utils.Utils;
import com.brivovex.utils.WebViewHelper;
import com.brivovex.utils.event_bus.BrivovexJoinEvent;
import com.brivovex.utils.event_bus.BrivovexSubscribeEvent;
import com.brivovex.utils.event_bus.BrivovexUnsubscribeEvent;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class EventDetailsFragment extends SimpleListWithHeaderFragment<EventDetailsView, EventDetailsPresenter> implements EventDetailsView, SimpleListItemClickListener, NativeAdClickListener {

    private static final String EVENT = "EVENT";
    private static final String ANNOUNCEMENT_ID  = "ANNOUNCEMENT_ID";

    @Bind(R.id.header_img)
    ImageView eventImage;
    @Bind(R.id.header_location)
    TextView eventLocationTv;
    @Bind(R.id.header_members)
    TextView attendingsCountTv;
    @Bind(R.id.fab)
    FloatingActionButton fab;

    /**
     * Starts as the event passed to newInstance and is replaced by one built from the rich details
     * once they load, so later taps and sharing use the fuller data.
     */
    private Event event;
    /**
     * Stays -1 when the single-argument factory is used; any other value opens that announcement
     * as soon as the view is created.
     */
    private long announcementId;
    private List<ExploreItem> exploreItems;
    /**
     * Holds the starting list rows; the adapter receives this list when it is created.
     */
    private ArrayList<ExploreItem> simpleListItems;
    private SimpleListItemAdapter simpleListAdapter;
    private AttendeesResponse attendees;
    private BrivovexScavengerHunt scavengerHunt;
    private RichEventDetails richEventDetails;
    private List<Announcement> announcements;
    /**
     * Set from the details' registration flag and changed by the join and leave callbacks;
     * onMessagesItemClick reads it to decide whether to open messaging or ask the user to join.
     */
    private boolean joined;
    /**
     * Accumulates an " OR "-joined query from the loaded tags and is passed to the social feed
     * screen; it starts empty and each load appends to it.
     */
    private String hashTags = "";
    /**
     * Index where the social feed row is inserted once the hash tags arrive; initFeatures sets it
     * and moves it past the messages row.
     */
    private int socialPosition = 0;

    public static EventDetailsFragment newInstance(Event event) {
        // -1 marks "no announcement to open", as checked by openAnnouncement.
        return newInstance(event, -1);
    }

    public static EventDetailsFragment newInstance(Event event, long announcementId) {
        Bundle args = new Bundle();
        // The event is wrapped with Parceler because it is not itself Parcelable; onCreate unwraps
        // it.
        args.putParcelable(EVENT, Parcels.wrap(event));
        args.putLong(ANNOUNCEMENT_ID, announcementId);
        EventDetailsFragment fragment = new EventDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            event = Parcels.unwrap(args.getParcelable(EVENT));
            announcementId = args.getLong(ANNOUNCEMENT_ID);
        }
        // Needed so the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are called and the
        // share item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAppBarExpanded(true);
        setHasToolbarLogo(false);

        // The toolbar and header must be set up before the requests below, whose callbacks write
        // into the header views.
        configureToolbar();
        initHeader();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        simpleListAdapter = new SimpleListItemAdapter(createSimpleListItems(), this, this);
        recyclerView.setAdapter(simpleListAdapter);
        long brivovexId = event.getBrivovexId();
        presenter.getAttendees(Credentials.getInstanse().getSessionID(), brivovexId);
        presenter.getAnnouncements(brivovexId);
        if (openAnnouncement()){
            // When an announcement is to be opened on top, details load with no loading dialog,
            // and the parent opens the announcement at once.
            presenter.getRichEventDetails(brivovexId, App.getInstance().getPrefs().getLastKnownLocation(), new DummyProgressListener());
            ((MainRootBaseFragment)getParentFragment()).openAnnouncements(announcementId);
        } else {
            presenter.getRichEventDetails(brivovexId, App.getInstance().getPrefs().getLastKnownLocation(), new BrivoVexLoadingProgressListener(getActivity(), R.string.gathering_event_data));
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items placed by the activity or other fragments so only the share item remains.
        menu.clear();
        inflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem shareItem = menu.findItem(R.id.item_share);
        if (shareItem != null) {
            shareItem.setOnMenuItemClickListener(item -> {
                // Reads the event when the item is tapped, so it shares the version rebuilt from
                // the rich details if those have loaded.
                String shareText = Event.getShareContent(event);
                Utils.share(getActivity(), shareText);
                return true;
            });
        }
    }

    @Override
    protected void onSwipeRefreshEvent() {

    }

    @Override
    protected void onAppBarCollapsed() {

    }

    @Override
    protected void onAppBarExpanded() {

    }

    @Override
    public void onTryAgainClicked() {

    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.community_details_header_2;
    }

    @NonNull
    @Override
    public EventDetailsPresenter createPresenter() {
        return new EventDetailsPresenter(getActivity());
    }

    @Override
    public void onJoined() {
        joined = true;
        updateJoinButton(false, true);
        // Sticky, so screens created after this one still receive the latest join state for this
        // event.
        EventBus.getDefault().postSticky(new BrivovexJoinEvent(event.getBrivovexId(), true));
        // Not sticky: only screens open now (home list, event map) reload or start broadcasting.
        EventBus.getDefault().post(new BrivovexSubscribeEvent());
    }

    @Override
    public void onLeft() {
        joined = false;
        updateJoinButton(false, false);
        EventBus.getDefault().postSticky(new BrivovexJoinEvent(event.getBrivovexId(), false));
        // Mirrors onJoined: the sticky event records the left state, and the plain unsubscribe
        // event reaches only screens already open.
        EventBus.getDefault().post(new BrivovexUnsubscribeEvent());
    }

    @Override
    public void onAttendeesReceived(AttendeesResponse attendees) {
        this.attendees = attendees;
        attendingsCountTv.setText(attendees.getAllAttendeesCount() + " " + getString(R.string.attending));
        // The info row goes to the top of the list, above the map row added at creation.
        simpleListAdapter.addSimpleItem(0, new SimpleListItem(SimpleListItemKey.INFO, getString(R.string.event_info), R.drawable.ic_com_info));
    }

    @Override
    public void loadHashTagsCompleted(List<String> hashTagsArray) {
        for (int x = 0; x < hashTagsArray.size(); ++x) {
            if (x < (hashTagsArray.size() - 1)) {
                hashTags += hashTagsArray.get(x) + " OR ";
                if (StringUtils.isSocialHandle(hashTagsArray.get(x))) {
                    hashTags += StringUtils.createSocialHandle(hashTagsArray.get(x)) + " OR ";
                }
            } else {
                hashTags += hashTagsArray.get(x);
                if (StringUtils.isSocialHandle(hashTagsArray.get(x))) {
                    hashTags += " OR " + StringUtils.createSocialHandle(hashTagsArray.get(x));
                }
            }
        }

        if (socialPosition < simpleListAdapter.getItemCount() && richEventDetails.getFeatureTypes().isHasSocialStream() &&
                (!simpleListAdapter.containsItem(SimpleListItemKey.SOCIAL))) {

            simpleListAdapter.addSimpleItem(socialPosition, new SimpleListItem(SimpleListItemKey.SOCIAL, getString(R.string.social_feed), R.drawable.ic_com_messages));
        }
    }

    @Override
    public void initRichEventDetails(RichEventDetails richEventDetails) {
        this.richEventDetails = richEventDetails;
        // An event opened by id alone (push, notification) has no name yet; its header is drawn
        // again from the details.
        boolean onlyId = event.getBrivovexName() == null;
        initEvent(richEventDetails);

        // Owner is found by comparing the stored app user id with the owner of the event just
        // rebuilt, which decides between the edit button and join/leave.
        long userId = UserInfo.restore().getAppUserId();
        long ownerId = event.getOwnerId();
        if (onlyId) {
            initHeader();
        }
        exploreItems = new ArrayList<>(richEventDetails.getSubEvents());

        updateJoinButton(userId == ownerId, richEventDetails.userIsRegistered);
        initFeatures(richEventDetails.getFeatureTypes());
        // Requested only after richEventDetails is set, because loadHashTagsCompleted reads its
        // feature flags.
        presenter.getHashTags(event.getBrivovexId());
    }

    void onSocialItemClick() {
        ((MainRootBaseFragment) getParentFragment()).openTwitterFragment(2, hashTags);
    }

    void onAboutItemClick(){
        // Does nothing until the attendee list has loaded, since the about screen needs it.
        if (event != null && attendees != null) {
            ((MainRootBaseFragment) getParentFragment()).openEventAbout(event, attendees);
        }
    }

    void onEventScheduleItemClick() {
        ((MainRootBaseFragment) getParentFragment()).openSubEventsList(richEventDetails.getSubEvents(),
                richEventDetails.getAdData(),
                richEventDetails.getBrivovexName());
    }

    void onVenueItemClick() {
        ((MainRootBaseFragment) getParentFragment()).openSubVenueList(event.getBrivovexName(),
                new ArrayList<>(createSubVenueTypes()), richEventDetails.getSubVenues());
    }

    void onMessagesItemClick() {
        // If the user has not joined, a dialog asks them to. Its positive button calls join, and
        // onJoined then sets joined, so the next tap opens messaging.
        if (joined) {
            ((MainRootBaseFragment) getParentFragment()).openGroupMessaging(4, event.getBrivovexName(), event.getBrivovexId());
        } else {
            String title = getString(R.string.hold_on);
            String message = getString(R.string.join_message_messages);
            String posText = getString(R.string.ok_join);
            String negText = getString(R.string.cancel);
            long communityId = -1;
            DialogUtils.showAlertDialog(getActivity(), 0, title, message, posText, negText, (dialog, which) -> presenter.join(event.getBrivovexId(), communityId), null);
        }
    }

    private void configureToolbar(){
        ((AppCompatActivity) getActivity()).setSupportActionBar(headerToolbar);
        headerToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        headerToolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        setCollapsingToolbarTypeFace(Typeface.createFromAsset(getActivity().getAssets(), "fonts/fugazone_regular.ttf"));
        // Puts the expanded title 52 dp above the bottom of the collapsing toolbar.
        collapsingToolbarLayout.setExpandedTitleMarginBottom(Utils.dp2px(getActivity(), 52));
        recyclerView.setPadding(0, 0, 0, 0);
    }


    /**
     * Fills the header from the current event. It runs again from initRichEventDetails for an
     * event opened by id alone, so every view it touches is set in both branches.
     */
    private void initHeader(){
        String imageUrl = event.getBackgroundLink();
        if (imageUrl == null) {
            // With no background link, ParseUtils is asked to fill in the event, and the image is
            // loaded from the link on the item it hands back.
            ParseUtils.transformAndUpdateEvent(event, item -> ImageUtils.loadExploreImage(eventImage, item.getBackgroundLink(), R.drawable.explore_item_placeholder));
        } else {
            ImageUtils.loadExploreImage(eventImage, imageUrl, R.drawable.explore_item_placeholder);
        }
        if (event.getBrivovexName() != null) {
            collapsingToolbarLayout.setTitle(event.getBrivovexName().toUpperCase());
        }

        if (event.getLocationName() != null && !event.getLocationName().isEmpty()){
            eventLocationTv.setText(event.getLocationName());
            // Shown again when the header is redrawn for an event opened by id alone.
            eventLocationTv.setVisibility(View.VISIBLE);
        } else eventLocationTv.setVisibility(View.GONE);
        // Pull-to-refresh is turned off; onSwipeRefreshEvent has no work to do.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Sets icon and click action in priority order: owner gets edit even when also registered,
     * then joined gets leave, else join. It also records isJoined in joined, so callers keep that
     * field in step with the button.
     */
    public void updateJoinButton(boolean isOwner, boolean isJoined){
        if (fab.getVisibility() == View.GONE) {
            fab.show();
        }
        joined = isJoined;
        if (isOwner){
            fab.setImageResource(R.drawable.ic_edit_white);
            fab.setOnClickListener(v -> {
                // Edit does nothing until the attendees have loaded, since the editor receives
                // them along with the event.
                if (event != null && attendees != null) {
                    Intent editBrivovex = new Intent(getActivity(), CreateBrivovexActivity.class);
                    editBrivovex.putExtra("EDIT_BRIVOVEX", Parcels.wrap(event));
                    editBrivovex.putExtra("ATTENDEES", Parcels.wrap(attendees));
                    startActivity(editBrivovex);
                    // Closes this screen after starting the editor, so the details are not shown
                    // stale when the user returns.
                    getActivity().onBackPressed();
                }
            });
        } else if (isJoined) {
            fab.setImageResource(R.drawable.ic_check_white);
            fab.setOnClickListener(v ->{
                long brivovexId = event.getBrivovexId();
                long communityId = -1;
                // -1 is passed as the community id here, as in every join and leave call in this
                // class.
                presenter.left(brivovexId, communityId);
            });
        } else {
            fab.setImageResource(R.drawable.ic_add);
            fab.setOnClickListener(v ->{
                long brivovexId = event.getBrivovexId();
                long communityId = -1;
                presenter.join(brivovexId, communityId);
            });
        }
    }

    /**
     * The map row is the only one present before any data arrives; every other row is added by
     * callbacks.
     */
    private ArrayList<ExploreItem> createSimpleListItems(){
        simpleListItems = new ArrayList<>();
        simpleListItems.add(new SimpleListItem(SimpleListItemKey.VIEW_MAP, getString(R.string.view_map), R.drawable.ic_location_circle));
        return simpleListItems;
    }

    @Override
    public void onSimpleItemClick(SimpleListItem simpleListItem) {
        // LINK, SPONSOR, EVENT_SCHEDULE, POINT_INTEREST, SOCIAL and SCAVENGER rows are added only
        // after richEventDetails is set, so their handlers can read it.
        switch (simpleListItem.getSimpleListItemKey()) {
            case VIEW_MAP:
                ((MainRootBaseFragment) getParentFragment()).openEventDetailsMap(event);
                break;
            case INFO:
                onAboutItemClick();
                break;
            case EVENT_SCHEDULE:
                onEventScheduleItemClick();
                break;
            case POINT_INTEREST:
                onVenueItemClick();
                break;
            case MESSAGES:
                onMessagesItemClick();
                break;
            case SOCIAL:
                onSocialItemClick();
                break;
            case LINK:
                WebViewHelper.openWebPage(getActivity(), richEventDetails.getLinkURL());
                break;
            case SPONSOR:
                ((MainRootBaseFragment) getParentFragment()).openSponsorListFragment(richEventDetails.getAdData().getSponsorList());
                break;
            case SCAVENGER:
                onScavengerHuntItemClick();
                break;
            case ANNOUNCEMENTS:
                ((MainRootBaseFragment)getParentFragment()).openAnnouncements(announcements);
                break;
        }
    }

    /**
     * true places the top ad and false the bottom one; a missing ad block or missing ad is
     * skipped.
     */
    private void processCommAdData(EventAdData adData) {
        if (adData != null) {
            NativeAd nativeAdEventGuideTop = adData.getNativeAdEventGuideTop();
            NativeAd nativeNativeAdEventGuideBottom = adData.getNativeAdEventGuideBottom();

            if (nativeAdEventGuideTop != null) {
                simpleListAdapter.adNativeAd(true, nativeAdEventGuideTop);
            }

            if (nativeNativeAdEventGuideBottom != null) {
                simpleListAdapter.adNativeAd(false, nativeNativeAdEventGuideBottom);
            }
        }
    }


    private void initFeatures(EventFeatureTypes featureTypes) {
        // Rows added without an index go to the end, so their order follows the order of these
        // checks.
        if (richEventDetails.getSubEvents().size() > 0) {
            simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.EVENT_SCHEDULE, getString(R.string.event_schedule),
                    R.drawable.ic_upcom_events));
        }

        if (richEventDetails.getSubVenueTypes() != null && !richEventDetails.getSubVenueTypes().isEmpty()) {
            simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.POINT_INTEREST, getString(R.string.points_of_interest),
                    R.drawable.points_of_interest_big));
        }

        // The social feed item is inserted later, once the hash tags are loaded
        socialPosition = simpleListAdapter.getItemCount() - 1;

        if (featureTypes.isHasGroupChat() && (!simpleListAdapter.containsItem(SimpleListItemKey.MESSAGES))) {
            simpleListAdapter.addSimpleItem(socialPosition, new SimpleListItem(SimpleListItemKey.MESSAGES, getString(R.string.group_messaging),
                    R.drawable.ic_com_messages));

            socialPosition++;
        }

        if (!simpleListAdapter.containsItem(SimpleListItemKey.LINK) && richEventDetails.getFeatureTypes().isHasExternalLink()) {
            simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.LINK, richEventDetails.getLinkText(), R.drawable.ic_donate));
        }

        if (!simpleListAdapter.containsItem(SimpleListItemKey.SPONSOR) && richEventDetails.getFeatureTypes().isHasSponsorList()) {
            simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.SPONSOR, getString(R.string.sponsor_info), R.drawable.ic_donate));
        }

        // Requested here, after the feature rows exist, so the hunt row's index below counts them.
        presenter.getScavengerHunt(event.getBrivovexId());
    }

    private void onScavengerHuntItemClick() {
        MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
        parent.openScavengerHunt(scavengerHunt);

        BrivoVexLog.getInstance().eventScavengerHuntOpened(event.getBrivovexId());
    }

    @Override
    public void onScavengerHuntLoaded(BrivovexScavengerHunt scavengerHunt) {
        this.scavengerHunt = scavengerHunt;

        // An active hunt goes in at index 4 when the list has more than four rows, otherwise at
        // the end; an inactive one adds no row.
        if (scavengerHunt.isActive() && !simpleListAdapter.containsItem(SimpleListItemKey.SCAVENGER)) {
            if (simpleListAdapter.getItemCount() > 4 && !simpleListAdapter.containsItem(SimpleListItemKey.SCAVENGER)) {
                simpleListAdapter.addSimpleItem(4, new SimpleListItem(SimpleListItemKey.SCAVENGER, scavengerHunt.getDisplayName(), R.drawable.ic_red_scavenger));
            } else {
                simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.SCAVENGER, scavengerHunt.getDisplayName(), R.drawable.ic_red_scavenger));
            }
        }

        // Ads are added last, after the hunt row, using the stored details' ad data.
        processCommAdData(richEventDetails.getAdData());
    }

    @Override
    public void onAnnouncementsLoaded(List<Announcement> announcements) {
        this.announcements = announcements;
        // The announcements row is added only for a non-empty list; the list is kept either way
        // for the announcements screen.
        if (announcements != null && !announcements.isEmpty()){
            simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.ANNOUNCEMENTS, getString(R.string.announcements), R.drawable.ic_announcement));
        }
    }

    /**
     * Converts each rich sub-venue type for the venue list screen. It is only reached from the
     * points-of-interest row, which exists only when these types are non-empty.
     */
    private List<SubVenueType> createSubVenueTypes() {
        List<SubVenueType> subVenueTypes = new ArrayList<>();
        for (RichSubVenueType subVenueType : richEventDetails.getSubVenueTypes()) {
            subVenueTypes.add(new SubVenueType(subVenueType));
        }

        return subVenueTypes;
    }

    @Override
    public void onNativeAdClick(NativeAd nativeAd) {
        ((MainRootBaseFragment) getParentFragment()).openNativeAd(nativeAd);
    }

    private void initEvent(RichEventDetails richEventDetails){
        // Replaces the event passed in arguments, so every later read of event uses the details'
        // data.
        event = new Event(richEventDetails);
    }

    private boolean openAnnouncement(){
        return announcementId != -1;
    }
}
