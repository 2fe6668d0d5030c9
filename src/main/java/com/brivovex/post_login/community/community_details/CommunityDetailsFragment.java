/*
 * Shows one community: a collapsing header, a floating join or edit button, and a list of rows
 * that grows as data arrives. newInstance packs the community's basic info and an optional
 * announcement id into the arguments, and onCreate unpacks them. onViewCreated draws the header
 * when a name is already known, starts the list with a single info row, and asks the presenter for
 * announcements and for the community details. The details callback fills the shared model, owner
 * flag and header, inserts rows, and then requests the scavenger hunt; that callback in turn adds
 * the hunt row and the native ads. Row, ad and button clicks either open screens through the
 * parent MainRootBaseFragment or send subscribe, unsubscribe and edit actions to the presenter.
 */
package com.brivovex.post_login.community.community_details;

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
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.api_models.communities.AdData;
import com.brivovex.api.api_models.communities.FeatureTypes;
import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.api.api_models.communities.UserGroupDetailModel;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt;
import com.brivovex.api.client.custom_loader_listeners.SwipeRefreshProgressListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.common.BrivoVexLoadingProgressListener;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.base_staff.SimpleListWithHeaderFragment;
import com.brivovex.post_login.community.community_about.CommunityAboutFragment;
import com.brivovex.post_login.community.community_details.adapter.SimpleListItem;
import com.brivovex.post_login.community.community_details.adapter.SimpleListItemAdapter;
import com.brivovex.post_login.community.community_details.adapter.SimpleListItemClickListener;
import com.brivovex.post_login.community.community_details.adapter.SimpleListItemKey;
import com.brivovex.post_login.community.create_community.CreateCommunityActivity;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.BrivovexUtils;
import com.brivovex.utils.StringUtils;
import com.brivovex.utils.Utils;
import com.brivovex.utils.WebViewHelper;
import com.brivovex.utils.event_bus.CommunitySubscribeEvent;
import com.brivovex.utils.event_bus.CommunityUnSubscribeEvent;
import com.brivovex.utils.image_utils.ImageUtils;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * This one object is the presenter's view, the list row click listener and the native ad click
 * listener, so callbacks from both the presenter and the adapter land here.
 */
public class CommunityDetailsFragment extends SimpleListWithHeaderFragment<CommunityDetailsView, CommunityDetailsPresenter> implements CommunityDetailsView, SimpleListItemClickListener, NativeAdClickListener {

    private static final String ANNOUNCEMENT_ID = "ANNOUNCEMENT_ID";
    /**
     * Request code passed to startActivityForResult when opening the edit screen.
     */
    private static final int EDIT_COMMUNITY_REQUEST = 0;

    /**
     * Header data from the arguments. It may carry only an id (null name); in that case
     * initCommunityDetails fills it from the server model. Its member count is also changed
     * locally on subscribe and unsubscribe.
     */
    private CommunityBasicInfo communityBasicInfo;
    private BrivovexScavengerHunt scavengerHunt;

    @Bind(R.id.header_img) ImageView commIv;
    @Bind(R.id.header_location) TextView commLocationTv;
    @Bind(R.id.header_members) TextView commMembersCountTv;
    @Bind(R.id.comm_pro_iv) ImageView commProIv;
    @Bind(R.id.fab) FloatingActionButton fab;

    private SimpleListItemAdapter simpleListAdapter;
    /**
     * Stays null until the first details response arrives; the fab and several row handlers do
     * nothing while it is null.
     */
    private UserGroupDetailModel userGroupDetailModel;

    private ArrayList<ExploreItem> simpleListItems;
    List<ExploreItem> exploreItems;
    private List<Announcement> announcements;
    /**
     * -1 means no announcement should be opened on start; see openAnnouncement.
     */
    private long announcementId;

    /**
     * Set once details load, by comparing the owner id with the stored user's app id. It decides
     * whether the fab edits the community or toggles membership.
     */
    private boolean isCreatedCommunity = false;

    @NonNull
    @Override
    public CommunityDetailsPresenter createPresenter() {
        return new CommunityDetailsPresenter(getActivity());
    }

    public static CommunityDetailsFragment newInstance(CommunityBasicInfo communityBasicInfo, long announcementId) {
        CommunityDetailsFragment fragment = new CommunityDetailsFragment();
        Bundle args = new Bundle();
        // Parceler wraps the basic info so it can go into the Bundle; onCreate reads it back with
        // the same key string.
        args.putParcelable("com.brivovex.api.api_models.explore.Community_key", Parcels.wrap(communityBasicInfo));
        args.putLong(ANNOUNCEMENT_ID, announcementId);
        fragment.setArguments(args);
        return fragment;
    }

    public static CommunityDetailsFragment newInstance(CommunityBasicInfo communityBasicInfo) {
        // -1 is the sentinel that openAnnouncement treats as no announcement to open.
        return newInstance(communityBasicInfo, -1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, both fields keep their defaults (null info and 0 id).
        if (getArguments() != null) {
            communityBasicInfo = Parcels.unwrap(getArguments().getParcelable("com.brivovex.api.api_models.explore.Community_key"));
            announcementId = getArguments().getLong(ANNOUNCEMENT_ID);
        }

        // Needed so onCreateOptionsMenu and onPrepareOptionsMenu are called and the share item
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setAppBarExpanded(true);
        setHasToolbarLogo(false);

        configureToolbar();

        // A null name means only the id is known, so the header is drawn later, in
        // initCommunityDetails, after the details arrive.
        if (!containsOnlyId(communityBasicInfo)) {
            initHeader();
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are switched off so that updating a row in place does not cross-fade.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The list starts as [INFO]; later rows are inserted at positions counted from this
        // starting state.
        simpleListAdapter = new SimpleListItemAdapter(createSimpleListItems(), this, this);
        recyclerView.setAdapter(simpleListAdapter);

        // Announcements are requested separately from the details, so their row can arrive before
        // or after the others.
        presenter.getAnnouncements(communityBasicInfo.getUserGroupID());


        // When an announcement id was given, the details load with a no-op progress listener and
        // the parent opens that announcement at once. Otherwise the load uses a progress listener
        // tied to the activity and the loading_community text.
        if (openAnnouncement()) {
            presenter.getCommunityDetails(String.valueOf(communityBasicInfo.getUserGroupID()), new DummyProgressListener());
            ((MainRootBaseFragment) (getParentFragment())).openAnnouncements(announcementId);
        } else {
            presenter.getCommunityDetails(String.valueOf(communityBasicInfo.getUserGroupID()), new BrivoVexLoadingProgressListener(getActivity(), R.string.loading_community));
        }
    }

    @Override
    public void onTryAgainClicked() {
        // Hides the retry control and reloads the details without a visible progress indicator.
        setTryAgainVisible(false);
        presenter.getCommunityDetails(String.valueOf(communityBasicInfo.getUserGroupID()), new DummyProgressListener());
    }

    private void configureToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(headerToolbar);
        headerToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The toolbar's back arrow behaves like the system back button.
        headerToolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        setCollapsingToolbarTypeFace(Typeface.createFromAsset(getActivity().getAssets(), "fonts/fugazone_regular.ttf"));
        // 52 dp is converted to pixels for the device density before it is used as the expanded
        // title's bottom margin.
        collapsingToolbarLayout.setExpandedTitleMarginBottom(Utils.dp2px(getActivity(), 52));

        recyclerView.setPadding(0, 0, 0, 0);

    }

    private void initHeader() {
        // With no background link, one is built from the group id and stored back into the basic
        // info, so later reads see the same URL.
        if (communityBasicInfo.getBackgroundLink() == null) {
            communityBasicInfo.setBackgroundLink(ParseUtils.getCommunityParseImageUrl(communityBasicInfo.getUserGroupID()));
        }

        ImageUtils.loadExploreImage(commIv, communityBasicInfo.getBackgroundLink(), R.drawable.explore_item_placeholder);

        collapsingToolbarLayout.setTitle(communityBasicInfo.getName().toUpperCase());
        // A null or empty location hides the label (GONE), so it takes no space.
        if (communityBasicInfo.getLocation() != null && !communityBasicInfo.getLocation().isEmpty()) {
            commLocationTv.setText(communityBasicInfo.getLocation());
        } else {
            commLocationTv.setVisibility(View.GONE);
        }

        // Pro communities get a 35 dp start margin on the expanded title and a visible badge.
        // Others use INVISIBLE, so the badge keeps its layout space.
        if (communityBasicInfo.isPro()) {
            collapsingToolbarLayout.setExpandedTitleMarginStart(Utils.dp2px(getActivity(), 35));
            commProIv.setVisibility(View.VISIBLE);
        } else {
            commProIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initCommunityDetails(UserGroupDetailModel userGroupDetailModel) {
        // The model is stored before setMembersCount runs, because that method reads it to choose
        // between the member count and the "since" date.
        this.userGroupDetailModel = userGroupDetailModel;
        // The member count comes from the roster size; for example, a roster with 12 entries gives
        // 12.
        communityBasicInfo.setMemberCount(userGroupDetailModel.getRoster().size());
        communityBasicInfo.setOwnerId(userGroupDetailModel.getOwnerAppUserId());
        // The owner flag is computed before the fab is set up below, which depends on it.
        isCreatedCommunity = communityBasicInfo.getOwnerId() == UserInfo.restore().getAppUserId();

        setMembersCount(communityBasicInfo.getMemberCount());
        // In the id-only case, the basic info is filled from the model first, and only then is the
        // header drawn, since initHeader needs the name.
        if (containsOnlyId(communityBasicInfo)) {
            initBasicInfoIfNeeded(userGroupDetailModel);
            initHeader();
        }

        // The owner gets the edit button; everyone else gets a join button that shows whether they
        // are already a member.
        if (!isCreatedCommunity) {
            setJoinBtnJoined(userGroupDetailModel.isIsUserMember());
        } else {
            setEditBtn();
        }

        // exploreItems is rebuilt as a new list on every load, including swipe refresh and retry.
        exploreItems = new ArrayList<>(userGroupDetailModel.getMeetBalls());


        initAboutFragment(userGroupDetailModel);

        // Upcoming events is added at position 0 only when there is at least one event and the row
        // is not already there. For example, [INFO] becomes [UPCOMING_EVENTS, INFO].
        if (!(exploreItems.size() == 0) && !simpleListAdapter.containsItem(SimpleListItemKey.UPCOMING_EVENTS)) {
            simpleListAdapter.addSimpleItem(0,
                    new SimpleListItem(SimpleListItemKey.UPCOMING_EVENTS,
                            getString(R.string.upcoming_events),
                            R.drawable.ic_upcom_events));
        }

        // Feature rows go before the last row; the link and sponsor rows below are appended at the
        // end, each only once.
        initFeatures(userGroupDetailModel.getFeatureTypes());

        if (!simpleListAdapter.containsItem(SimpleListItemKey.LINK) && userGroupDetailModel.getLinkText() != null && userGroupDetailModel.getLinkURL() != null) {
            simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.LINK,
                    userGroupDetailModel.getLinkText(),
                    R.drawable.ic_donate));
        }

        if (!simpleListAdapter.containsItem(SimpleListItemKey.SPONSOR) && userGroupDetailModel.getFeatureTypes().isHasSponsorList()) {
            simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.SPONSOR,
                    getString(R.string.sponsor_info),
                    R.drawable.ic_donate));
        }

        // The hunt is requested only after the details are stored, so onScavengerHuntLoaded can
        // read userGroupDetailModel for its ad data.
        presenter.getScavengerHunt(userGroupDetailModel.getUserGroupID());

    }

    private void initFeatures(FeatureTypes featureTypes) {
        // Inserts start one before the adapter's last position. If the adapter holds just
        // [UPCOMING_EVENTS, INFO], pos is 1: MESSAGES goes to 1, pos becomes 2, and SOCIAL goes to
        // 2, giving [UPCOMING_EVENTS, MESSAGES, SOCIAL, INFO].
        int pos = simpleListAdapter.getItemCount() - 1;
        if (featureTypes.isHasGroupChat() && !simpleListAdapter.containsItem(SimpleListItemKey.MESSAGES)) {
            simpleListAdapter.addSimpleItem(pos, new SimpleListItem(SimpleListItemKey.MESSAGES,
                    getString(R.string.community_messages),
                    R.drawable.ic_com_messages));
            // pos moves forward only when MESSAGES was inserted, so SOCIAL ends up right after it
            // or takes its place.
            pos++;
        }

        if (featureTypes.isHasSocialStream() && !simpleListAdapter.containsItem(SimpleListItemKey.SOCIAL)) {
            simpleListAdapter.addSimpleItem(pos, new SimpleListItem(SimpleListItemKey.SOCIAL,
                    getString(R.string.social_feed),
                    R.drawable.ic_com_messages));
        }
    }

    public void initAboutFragment(UserGroupDetailModel userGroupDetailModel) {
        // The about screen is updated in place only if a fragment with that tag is currently
        // added; otherwise nothing happens.
        CommunityAboutFragment aboutFragment = (CommunityAboutFragment) getFragmentManager().findFragmentByTag("CommunityAboutFragment");
        if (aboutFragment != null && aboutFragment.isAdded()) {
            aboutFragment.initViews(userGroupDetailModel);
        }
    }

    private void setMembersCount(int membersCount) {
        // Pro public communities show "since" and their creation month and year instead of a
        // member count.
        if (userGroupDetailModel != null && userGroupDetailModel.isIsPro() && userGroupDetailModel.isIsPublic()) {
            commMembersCountTv.setText(getString(R.string.community_since) + " " + DateUtils.formatToMonthYear(userGroupDetailModel.getCreateDate()));
        } else {
            // One member uses the singular format string; every other count, including 0, uses the
            // plural one.
            if (membersCount == 1) {
                commMembersCountTv.setText(String.format(
                        getActivity().getString(R.string.community_header_member), membersCount));
            } else {
                commMembersCountTv.setText(String.format(
                        getActivity().getString(R.string.community_header_members), membersCount));
            }
        }
    }

    private void setEditBtn() {
        fab.setImageResource(R.drawable.ic_edit_white);
        // The fab is shown only if it is GONE, so calling this again on an already visible button
        // just swaps the icon.
        if (fab.getVisibility() == View.GONE) fab.show();
    }

    private void setJoinBtnJoined(boolean joined) {
        if (joined) {
            fab.setImageResource(R.drawable.ic_check_white);
        } else {
            fab.setImageResource(R.drawable.ic_add);
        }
        if (fab.getVisibility() == View.GONE) fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscribed(int from) {
        // After a successful subscribe, the model, the fab and the local count (+1) are updated,
        // and a subscribe event is posted on the default EventBus for any registered subscribers.
        DialogUtils.showAlertDialog(getActivity(), R.string.dialog_success, R.string.subscribe_msg, R.string.dialog_okay);
        userGroupDetailModel.setIsUserMember(true);
        setJoinBtnJoined(true);
        communityBasicInfo.setMemberCount(communityBasicInfo.getMemberCount() + 1);
        setMembersCount(communityBasicInfo.getMemberCount());
        EventBus.getDefault().post(new CommunitySubscribeEvent(communityBasicInfo));
        // When the subscribe started from the messages prompt, the messages screen opens right
        // away, now that the user is a member.
        if (from == CommunityDetailsPresenter.SUBSCRIBE_FROM_MESSAGES) {
            onMessagesItemClick();
        }
    }

    @Override
    public void onUnsubscribed() {
        userGroupDetailModel.setIsUserMember(false);
        setJoinBtnJoined(false);
        // The local count goes down by one, with no lower bound applied here.
        communityBasicInfo.setMemberCount(communityBasicInfo.getMemberCount() - 1);
        setMembersCount(communityBasicInfo.getMemberCount());
        EventBus.getDefault().post(new CommunityUnSubscribeEvent(communityBasicInfo));
    }

    @Override
    public void onScavengerHuntLoaded(BrivovexScavengerHunt scavengerHunt) {
        this.scavengerHunt = scavengerHunt;

        // Only an active hunt adds a row, and only once. With more than two rows it goes to index
        // 2; for example, [UPCOMING_EVENTS, INFO, LINK] becomes [UPCOMING_EVENTS, INFO, SCAVENGER,
        // LINK]. Otherwise it is appended.
        if (scavengerHunt.isActive() && !simpleListAdapter.containsItem(SimpleListItemKey.SCAVENGER)) {
            if (simpleListAdapter.getItemCount() > 2) {
                simpleListAdapter.addSimpleItem(2,
                        new SimpleListItem(SimpleListItemKey.SCAVENGER,
                                scavengerHunt.getDisplayName(),
                                R.drawable.ic_red_scavenger));
            } else {
                simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.SCAVENGER,
                        scavengerHunt.getDisplayName(),
                        R.drawable.ic_red_scavenger));
            }
        }
        // Native ads are added here, at the end of the details-then-hunt chain.
        processCommAdData(userGroupDetailModel.getAdData());
    }

    @Override
    public void onAnnouncementsLoaded(List<Announcement> announcements) {
        this.announcements = announcements;
        // A null or empty list adds no row; a non-empty one appends the announcements row at the
        // end.
        if (announcements != null && !announcements.isEmpty()) {
            simpleListAdapter.addSimpleItem(new SimpleListItem(SimpleListItemKey.ANNOUNCEMENTS,
                    getString(R.string.announcements),
                    R.drawable.ic_announcement));
        }
    }

    private void onScavengerHuntItemClick() {
        MainRootBaseFragment parent = (MainRootBaseFragment) getParentFragment();
        // Opens the hunt saved by onScavengerHuntLoaded and logs the open against the group id.
        parent.openScavengerHunt(scavengerHunt);
        BrivoVexLog.getInstance().communityScavengerHuntOpened(communityBasicInfo.getUserGroupID());
    }

    @OnClick(R.id.fab)
    public void fabClicked() {
        // -1 marks a fab tap, unlike the 1 passed from the messages join prompt.
        joinEdit(-1);
    }

    private void joinEdit(int from) {
        // Taps are ignored until the details have loaded, since owner status and membership are
        // unknown before then.
        if (userGroupDetailModel != null) {
            if (isCreatedCommunity) {
                editCommunityClicked();
            } else {
                joinCommunityClicked(from);
            }
        }
    }

    private void editCommunityClicked() {
        Intent editCommunity = new Intent(getActivity(), CreateCommunityActivity.class);

        // The detail model is turned into the object the create screen edits; this fragment is
        // then closed through the activity's back press.
        editCommunity.putExtra("EDIT_USER_GROUP",
                Parcels.wrap(BrivovexUtils.makePostFromUserGroupDetail(userGroupDetailModel)));
        startActivityForResult(editCommunity, EDIT_COMMUNITY_REQUEST);
        getActivity().onBackPressed();
    }

    private void joinCommunityClicked(int from) {
        // Members must confirm in a dialog before unsubscribing. Non-members subscribe directly,
        // and the origin code is carried through to onSubscribed.
        if (userGroupDetailModel.isIsUserMember()) {
            DialogUtils.showAlertDialog(getActivity(),
                    R.string.unsubscribe_title,
                    R.string.unsubscribe_msg,
                    R.string.unsubscribe_pos_btn,
                    R.string.unsubscribe_neg_btn,
                    (dialog, which) -> presenter.unSubscribe(userGroupDetailModel.getUserGroupID()));
        } else {
            presenter.subscribe(userGroupDetailModel.getUserGroupID(), from);
        }
    }

    /**
     * Joins the tags with " OR ". Any tag that StringUtils.isSocialHandle accepts is followed by
     * its createSocialHandle form, also joined with " OR ". For example, [a, b] where neither is a
     * handle gives "a OR b"; an empty list gives "".
     */
    private String makeQueryTags(List<String> tags) {
        String queryTags = "";
        for (int i = 0; i < tags.size(); i++) {
            // Every tag except the last gets a trailing separator; the last tag gets its separator
            // in front of its handle form instead, so the string never ends with " OR ".
            if (i < tags.size() - 1) {
                queryTags += tags.get(i) + " OR ";
                if (StringUtils.isSocialHandle(tags.get(i))) {
                    queryTags += StringUtils.createSocialHandle(tags.get(i)) + " OR ";
                }
            } else {
                queryTags += tags.get(i);
                if (StringUtils.isSocialHandle(tags.get(i))) {
                    queryTags += " OR " + StringUtils.createSocialHandle(tags.get(i));
                }
            }
        }
        return queryTags;
    }

    @Override
    protected void onSwipeRefreshEvent() {
        // Pull-to-refresh reloads the details with a listener tied to the swipe layout; the
        // containsItem guards keep most rows from being added twice.
        presenter.getCommunityDetails(String.valueOf(communityBasicInfo.getUserGroupID()), new SwipeRefreshProgressListener(swipeRefreshLayout));
    }

    @Override
    protected void onAppBarCollapsed() {
    }

    @Override
    protected void onAppBarExpanded() {
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.community_details_header_2;
    }

    private boolean containsOnlyId(CommunityBasicInfo communityBasicInfo) {
        // The name is the marker for id-only arguments; other fields are not checked.
        return communityBasicInfo.getName() == null;
    }

    @Override
    public void onSimpleItemClick(SimpleListItem simpleListItem) {

        // Each row key leads to its own action; a key without a case here does nothing.
        switch (simpleListItem.getSimpleListItemKey()) {

            case UPCOMING_EVENTS:
                onUpcomingEventsItemClick();
                break;

            case INFO:
                onCommAboutItemClick();
                break;

            case MESSAGES:
                onMessagesItemClick();
                break;

            case SOCIAL:
                onSocialFeedItemClick();
                break;

            case LINK:
                // Opens the link URL from the details model, the same model that decided whether
                // this row exists.
                WebViewHelper.openWebPage(getActivity(), userGroupDetailModel.getLinkURL());
                break;

            case SPONSOR:
                ((MainRootBaseFragment) getParentFragment()).openSponsorListFragment(userGroupDetailModel.getAdData().getSponsorList());
                break;

            case SCAVENGER:
                onScavengerHuntItemClick();
                break;
            case ANNOUNCEMENTS:
                ((MainRootBaseFragment) getParentFragment()).openAnnouncements(announcements);
                break;
        }
    }

    private void onCommAboutItemClick() {
        if (getParentFragment() instanceof MainRootBaseFragment) {
            ((MainRootBaseFragment) getParentFragment()).openCommunityAbout(userGroupDetailModel, communityBasicInfo.getName());
        }
    }

    private void onUpcomingEventsItemClick() {
        // Needs both a MainRootBaseFragment parent and loaded details; exploreItems is set
        // together with the model.
        if (getParentFragment() instanceof MainRootBaseFragment
                && userGroupDetailModel != null) {
            ((MainRootBaseFragment) getParentFragment()).openUpcomingEvents(exploreItems, userGroupDetailModel.getAdData(), communityBasicInfo);

        }
    }

    private void onSocialFeedItemClick() {
        if (userGroupDetailModel != null && getParentFragment() instanceof MainRootBaseFragment) {
            ((MainRootBaseFragment) getParentFragment()).openTwitterFragment(1, makeQueryTags(userGroupDetailModel.Tags));
        }
    }

    private void onMessagesItemClick() {
        if (userGroupDetailModel != null) {
            // Users who are neither members nor the owner are asked to join first. Accepting calls
            // joinEdit(1), which subscribes; onSubscribed can then open messages.
            if (!userGroupDetailModel.isIsUserMember() && !isCreatedCommunity) {
                //show alert dialog
                DialogUtils.showAlertDialog(
                        getActivity(),
                        R.string.join_title,
                        R.string.join_msg,
                        R.string.join_pos_btn,
                        R.string.join_neg_btn,
                        (dialog, which) -> joinEdit(1));
            } else {
                if (getParentFragment() instanceof MainRootBaseFragment) {
                    ((MainRootBaseFragment) getParentFragment())
                            .openGroupMessaging(3, userGroupDetailModel.Name, userGroupDetailModel.UserGroupID);
                }
            }

        }
    }

    /**
     * The initial list holds only the INFO row and is also kept in simpleListItems.
     */
    private ArrayList<ExploreItem> createSimpleListItems() {
        simpleListItems = new ArrayList<>();
        simpleListItems.add(new SimpleListItem(SimpleListItemKey.INFO,
                getString(R.string.community_info),
                R.drawable.ic_com_info));
        return simpleListItems;
    }

    private void processCommAdData(AdData adData) {
        if (adData != null) {
            NativeAd nativeAdCommunityEventsTop = adData.getNativeAdCommunityEventsTop();
            NativeAd nativeAdCommunityEventsBottom = adData.getNativeAdCommunityEventsBottom();
            // Top and bottom ads are passed separately, as true and false, and each only when
            // present.
            if (nativeAdCommunityEventsTop != null) {
                simpleListAdapter.adNativeAd(true, nativeAdCommunityEventsTop);
            }

            if (nativeAdCommunityEventsBottom != null) {
                simpleListAdapter.adNativeAd(false, nativeAdCommunityEventsBottom);
            }
        }
    }

    @Override
    public void onNativeAdClick(NativeAd nativeAd) {
        ((MainRootBaseFragment) getParentFragment()).openNativeAd(nativeAd);
    }

    private void initBasicInfoIfNeeded(UserGroupDetailModel userGroupDetailModel) {
        // Copies the header fields from the server model into the id-only basic info so initHeader
        // can draw them.
        communityBasicInfo.setName(userGroupDetailModel.getName());
        communityBasicInfo.setLocation(userGroupDetailModel.getLocation());
        communityBasicInfo.setPro(userGroupDetailModel.isIsPro());
        communityBasicInfo.setHash(userGroupDetailModel.getHash());
        communityBasicInfo.setPublic(userGroupDetailModel.isIsPublic());
        // Uses the server's background link if there is one; otherwise builds one from the group
        // id, as initHeader does.
        if (userGroupDetailModel.getBackgroundLink() != null) {
            communityBasicInfo.setBackgroundLink(userGroupDetailModel.getBackgroundLink());
        } else {
            communityBasicInfo.setBackgroundLink(ParseUtils.getCommunityParseImageUrl(userGroupDetailModel.getUserGroupID()));
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Existing entries are cleared before the share menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_share, menu);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem shareItem = menu.findItem(R.id.item_share);

        if (shareItem != null) {
            // The share text is built when the item is tapped, so it uses the name, hash and owner
            // flag as they are after the details load.
            shareItem.setOnMenuItemClickListener(item -> {

                String shareText = Community.getShareContent(communityBasicInfo.getName(), communityBasicInfo.getMicrosite(), communityBasicInfo.getHash(), communityBasicInfo.isPublic(), isCreatedCommunity);
                Utils.share(getActivity(), shareText);

                return true;
            });
        }
    }

    private boolean openAnnouncement() {
        // Any value other than the -1 sentinel counts as an announcement to open.
        return announcementId != -1;
    }
}
