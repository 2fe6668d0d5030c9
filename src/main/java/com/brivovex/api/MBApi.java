/*
 * Exposes one shared client for the BrivoVex JSON web service, through which every call the app
 * makes to that service passes. The constructor builds an OkHttp client and a Gson converter,
 * gives both to Retrofit, and asks Retrofit for a generated ApiInterface implementation. Each
 * interface method here forwards its arguments unchanged to that generated object and returns its
 * Observable. With the RxJava adapter, the HTTP request is sent only when the Observable is
 * subscribed, so calling a method alone does no network work. Transport failures and non-2xx
 * replies reach subscribers through onError rather than as a response value.
 */
package com.brivovex.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivovex.api.api_models.Announcement;
import com.brivovex.api.api_models.LogBeaconBody;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.MBResponseArray;
import com.brivovex.api.api_models.communities.CommunitiesSubscribeBody;
import com.brivovex.api.api_models.communities.EnrollUsersBody;
import com.brivovex.api.api_models.communities.PostUserGroupModel;
import com.brivovex.api.api_models.communities.UserGroupDetailModel;
import com.brivovex.api.api_models.communities.UserGroupSummaryModel;
import com.brivovex.api.api_models.events.GetEventResult;
import com.brivovex.api.api_models.events.RichEventDetails;
import com.brivovex.api.api_models.explore.AttendeesResponse;
import com.brivovex.api.api_models.explore.ExploreResponse;
import com.brivovex.api.api_models.explore.HomeLists;
import com.brivovex.api.api_models.frineds.BlockFriendBody;
import com.brivovex.api.api_models.frineds.Friend;
import com.brivovex.api.api_models.frineds.FriendListResponse;
import com.brivovex.api.api_models.frineds.FriendManagementResponse;
import com.brivovex.api.api_models.frineds.FriendsManagementBody;
import com.brivovex.api.api_models.frineds.InvitePhoneBody;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.api.api_models.live_map.AcknowledgeBody;
import com.brivovex.api.api_models.live_map.DeletePinBody;
import com.brivovex.api.api_models.live_map.DropPinBody;
import com.brivovex.api.api_models.live_map.LiveMapShareResponse;
import com.brivovex.api.api_models.live_map.LiveShareInfoResponse;
import com.brivovex.api.api_models.location.LiveBroadcastResponse;
import com.brivovex.api.api_models.location.LiveShareBody;
import com.brivovex.api.api_models.location.LiveShareNotifyBody;
import com.brivovex.api.api_models.location.LiveShareResponse;
import com.brivovex.api.api_models.brivovex.CreateBrivovexBody;
import com.brivovex.api.api_models.brivovex.CreateBrivovexResponse;
import com.brivovex.api.api_models.brivovex.InviteToBrivovexBody;
import com.brivovex.api.api_models.brivovex.UpdateBrivovexBody;
import com.brivovex.api.api_models.messages.Conversation;
import com.brivovex.api.api_models.messages.SendGroupMessageBody;
import com.brivovex.api.api_models.messages.SendMessageAppUserIDBody;
import com.brivovex.api.api_models.messages.SendMessageBody;
import com.brivovex.api.api_models.messages.SendMessageResponse;
import com.brivovex.api.api_models.notifications.Notification;
import com.brivovex.api.api_models.onboard.FbFullFormRegisterBody;
import com.brivovex.api.api_models.onboard.FbLoginBody;
import com.brivovex.api.api_models.onboard.create_profile.UpdateProfileModel;
import com.brivovex.api.api_models.onboard.making_connections.FbCredentialsBody;
import com.brivovex.api.api_models.onboard.phone_verification.BrivoVexLoginResult;
import com.brivovex.api.api_models.onboard.phone_verification.SendVerificationBody;
import com.brivovex.api.api_models.onboard.phone_verification.VerifyPhoneBody;
import com.brivovex.api.api_models.profile.ProfileInfo;
import com.brivovex.api.api_models.profile.SearchHandleResult;
import com.brivovex.api.api_models.scavenger_hunt.ContestRegister;
import com.brivovex.api.api_models.scavenger_hunt.VenueMapDataResult;
import com.brivovex.api.api_models.search.SearchBody;
import com.brivovex.api.api_models.search.SearchResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Implements ApiInterface by delegation, so callers can hold either the interface or this class;
 * subclasses can change the HTTP client through the protected getHttpClient hook.
 */
public class MBApi implements ApiInterface {

    /**
     * A primitive static final constant, so javac inlines its value into any class that reads it;
     * changing it requires recompiling those readers, not just this class.
     */
    public static final boolean DEVELOPER_BUILD = false;

    /**
     * Created eagerly when the class is initialised, which means the constructor, the system
     * property lookup and the Retrofit build all happen on first use of MBApi, before getInstance
     * returns.
     */
    private static MBApi instance = new MBApi();

    /**
     * Always returns the same object created at class load; no lazy creation or locking is needed
     * because the JVM's class-initialisation rules publish the field to all threads.
     */
    public static MBApi getInstance() {
        return instance;
    }

    /**
     * The Retrofit-generated proxy that actually performs requests; it is set once in the
     * constructor, and every forwarding method below reads it.
     */
    protected ApiInterface apiService;

    private Gson getGson() {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson;
    }

    /**
     * Protected so a subclass can supply its own client, for example to add interceptors; the
     * constructor calls it, so an override runs before the subclass's own field initialisers.
     */
    protected OkHttpClient getHttpClient() {
        OkHttpClient.Builder httpClient =
                new OkHttpClient.Builder();
        // Read and connect timeouts are each 60 seconds; the write timeout is not set here, so
        // OkHttp's default applies.
        httpClient.readTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS);
        return httpClient.build();
    }

    /**
     * Protected rather than private so subclasses can exist; outside code is expected to go
     * through getInstance, which holds the single eagerly built object.
     */
    protected MBApi() {
        OkHttpClient client = getHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("brivovex.api.url", "https://ws.api-service.example/7.4.4/service.svc/json/"))
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        // Retrofit reads the HTTP annotations from ApiInterface's own methods. The @Body, @Path
        // and @Query annotations repeated on the overrides in this class have no effect on the
        // request that is built.
        apiService = retrofit.create(ApiInterface.class);
    }

    /**
     * Every override from here on has the same shape: a single pass-through to apiService with the
     * arguments in the same order, adding no validation, caching or error mapping.
     */
    @Override
    public Observable<MBResponse<Boolean>> sendVerification(SendVerificationBody onboardVerificationModel) {
        return apiService.sendVerification(onboardVerificationModel);
    }

    @Override
    public Observable<MBResponse<BrivoVexLoginResult>> verifyMobile(VerifyPhoneBody verifyPhoneBody) {
        return apiService.verifyMobile(verifyPhoneBody);
    }

    @Override
    public Observable<MBResponse<BrivoVexLoginResult>> fbLogin(@Body FbLoginBody loginBody) {
        return apiService.fbLogin(loginBody);
    }

    @Override
    public Observable<MBResponse<Boolean>> fbFullFormRegister(@Body FbFullFormRegisterBody registerBody) {
        return apiService.fbFullFormRegister(registerBody);
    }

    @Override
    public Observable<MBResponse<Object>> onboardFbConnect(FbCredentialsBody fbCredentialsBody) {
        return apiService.onboardFbConnect(fbCredentialsBody);
    }

    @Override
    public Observable<MBResponse<Object>> updateUserProfile(UpdateProfileModel updateProfileModel) {
        return apiService.updateUserProfile(updateProfileModel);
    }

    /**
     * The three max counts are passed straight through as request parameters; nothing here checks
     * that they are positive. The location is a String in whatever text form the service expects
     * and is not parsed locally.
     */
    @Override
    public Observable<MBResponse<ExploreResponse>> getOnboardCommunities(String sessionID,
                                                                         String exploreLocationGPXWKT,
                                                                         int maxEvents,
                                                                         int maxVenues,
                                                                         int maxCommunities) {
        return apiService.getOnboardCommunities(sessionID, exploreLocationGPXWKT, maxEvents, maxVenues, maxCommunities);
    }

    @Override
    public Observable<MBResponse<Object>> communitiesSubscribe(CommunitiesSubscribeBody communitiesSubscribeBody) {
        return apiService.communitiesSubscribe(communitiesSubscribeBody);
    }

    @Override
    public Observable<MBResponse<Object>> communitiesUnsubscribe(CommunitiesSubscribeBody communitiesSubscribeBody) {
        return apiService.communitiesUnsubscribe(communitiesSubscribeBody);
    }

    @Override
    public Observable<MBResponse<ExploreResponse>> getHomeExploreItems(String sessionID, String locationGPXWKT) {
        return apiService.getHomeExploreItems(sessionID,locationGPXWKT);
    }

    @Override
    public Observable<MBResponse<ProfileInfo>> getProfileInfo(String sessionID) {
        return apiService.getProfileInfo(sessionID);
    }

    @Override
    public Observable<MBResponse<FriendManagementResponse>> friendsManagement(FriendsManagementBody friendsManagementBody) {
        return apiService.friendsManagement(friendsManagementBody);
    }

    /**
     * otherUserID is a long while sessionID is a String; the favorite flag is sent as given, so
     * the same method both sets and clears the mark.
     */
    @Override
    public Observable<MBResponse<Object>> setFriendFavorite(String sessionID, long otherUserID, boolean favorite) {
        return apiService.setFriendFavorite(sessionID, otherUserID,favorite);
    }

    @Override
    public Observable<MBResponse<Object>> setFriendBlock(BlockFriendBody blockFriendBody) {
        return apiService.setFriendBlock(blockFriendBody);
    }

    @Override
    public Observable<MBResponse<CreateBrivovexResponse>> createBrivovex(CreateBrivovexBody brivovex) {
        return apiService.createBrivovex(brivovex);
    }

    @Override
    public Observable<MBResponse<Object>> updateBrivovex(@Body UpdateBrivovexBody brivovex) {
        return apiService.updateBrivovex(brivovex);
    }

    @Override
    public Observable<MBResponse<Object>> inviteToBrivovex(@Body InviteToBrivovexBody invites) {
        return apiService.inviteToBrivovex(invites);
    }

    @Override
    public Observable<MBResponse<List<UserGroupSummaryModel>>> getCommunities(String sessionID) {
        return apiService.getCommunities(sessionID);
    }

    /**
     * The argument order is ID first, then session, unlike most methods here that take the session
     * first; both are Strings, so a swapped call still compiles.
     */
    @Override
    public Observable<MBResponse<UserGroupDetailModel>> getCommunityDetails(String userGroupID, String sessionID) {
        return apiService.getCommunityDetails(userGroupID, sessionID);
    }

    @Override
    public Observable<MBResponse<SearchHandleResult>> searchHandle(String handle) {
        return apiService.searchHandle(handle);
    }

    @Override
    public Observable<MBResponse<Relation>> createFriend(String sessionID, long appUserID) {
        return apiService.createFriend(sessionID, appUserID);
    }

    @Override
    public Observable<MBResponse<FriendListResponse>> getFriendsList(String sessionID) {
        return apiService.getFriendsList(sessionID);
    }

    @Override
    public Observable<MBResponse<Object>> invitePhoneContacts(InvitePhoneBody invitePhoneBody) {
        return apiService.invitePhoneContacts(invitePhoneBody);
    }

    /**
     * Takes the session first and the event ID second, the opposite order to getRichEventDetails
     * below, which returns a different result type for the same event.
     */
    @Override
    public Observable<MBResponse<GetEventResult>> getEventDetails(String sessionID, long brivovexID, String locationGPXWKT) {
        return apiService.getEventDetails(sessionID, brivovexID,locationGPXWKT);
    }

    /**
     * The ID comes before the session here; the compiler will not catch a mix-up with
     * getEventDetails's order because the parameter types differ only by position.
     */
    @Override
    public Observable<MBResponse<RichEventDetails>> getRichEventDetails(@Path("BrivovexID") long brivovexID,
                                                                        @Path("SessionID") String sessionID,
                                                                        @Query("GPXWKT") String locationGPXWKT) {
        return apiService.getRichEventDetails(brivovexID, sessionID, locationGPXWKT);
    }

    @Override
    public Observable<MBResponse<List<Conversation>>> getInboxList(String sessionID) {
        return apiService.getInboxList(sessionID);
    }

    @Override
    public Observable<MBResponse<SendMessageResponse>> startConversation(SendMessageAppUserIDBody sendMessageAppUserIDBody) {
        return apiService.startConversation(sendMessageAppUserIDBody);
    }

    @Override
    public Observable<MBResponse<Object>> sendMessage(SendMessageBody sendMessageBody) {
        return apiService.sendMessage(sendMessageBody);
    }

    @Override
    public Observable<MBResponse<Object>> sendGroupMessage(SendGroupMessageBody sendMessageBody) {
        return apiService.sendGroupMessage(sendMessageBody);
    }

    @Override
    public Observable<MBResponse<Object>> sendBrivoVexMessage(SendMessageBody sendMessageBody) {
        return apiService.sendBrivoVexMessage(sendMessageBody);
    }

    @Override
    public Observable<MBResponse<SendMessageResponse>> getConversation(String sessionID, long convoID) {
        return apiService.getConversation(sessionID, convoID);
    }

    @Override
    public Observable<MBResponse<SendMessageResponse>> getBrivovexConversation(String sessionID, long brivovexID) {
        return apiService.getBrivovexConversation(sessionID, brivovexID);
    }

    /**
     * The group ID is a String here, while most other IDs in this class are longs.
     */
    @Override
    public Observable<MBResponse<SendMessageResponse>> getGroupMessages(String groupID, String sessionID) {
        return apiService.getGroupMessages(groupID, sessionID);
    }

    @Override
    public Observable<MBResponse<LiveBroadcastResponse>>liveBroadcast(String sessionID, long brivovexID) {
        return apiService.liveBroadcast(sessionID, brivovexID);
    }


    @Override
    public Observable<MBResponse<Object>> postLocation(String sessionID, String GPXWKTLocation) {
        return apiService.postLocation(sessionID, GPXWKTLocation);
    }

    @Override
    public Observable<MBResponse<Object>> startBroadcast(String sessionID, long brivovexID) {
        return apiService.startBroadcast(sessionID, brivovexID);
    }

    @Override
    public Observable<MBResponse<Object>> endBroadcast(String sessionID, long brivovexID) {
        return apiService.endBroadcast(sessionID, brivovexID);
    }

    /**
     * Sends accept and communityID alongside the event ID, so one call covers both accepting and
     * declining, with the community passed along in either case.
     */
    @Override
    public Observable<MBResponse<Object>> join(@Path("SessionID") String sessionID,
                                               @Query("BrivovexID") long brivovexID,
                                               @Query("Accept") boolean accept,
                                               @Query("CommunityID") long communityID) {
        return apiService.join(sessionID,brivovexID,accept,communityID);
    }

    @Override
    public Observable<MBResponse<List<String>>> getHashtags(long brivovexID) {
        return apiService.getHashtags(brivovexID);
    }

    @Override
    public Observable<MBResponse<AttendeesResponse>> attendees(@Path("SessionID") String sessionID,@Query(("BrivovexID")) long brivovexID) {
        return apiService.attendees(sessionID, brivovexID);
    }

    @Override
    public Observable<MBResponse<Object>> createUserGroup(@Body PostUserGroupModel postUserGroupModel) {
        return apiService.createUserGroup(postUserGroupModel);
    }

    @Override
    public Observable<MBResponse<Object>> editUserGroup(@Body PostUserGroupModel postUserGroupModel) {
        return apiService.editUserGroup(postUserGroupModel);
    }

    @Override
    public Observable<MBResponse<Object>> enrollUsers(@Body EnrollUsersBody enrollUsersBody) {
        return apiService.enrollUsers(enrollUsersBody);
    }

    @Override
    public Observable<MBResponse<Object>> logBeacon(@Body LogBeaconBody logBeaconBody) {
        return apiService.logBeacon(logBeaconBody);
    }

    /**
     * The only request in this class that carries neither a session nor a body; only the event ID
     * is forwarded.
     */
    @Override
    public Observable<MBResponse<Object>> backgroundRefresh(@Path("EventID") long eventID) {
        return apiService.backgroundRefresh(eventID);
    }

    @Override
    public Observable<MBResponse<LiveMapShareResponse>> liveMapShare(@Path("SessionID") String sessionID) {
        return apiService.liveMapShare(sessionID);
    }

    @Override
    public Observable<MBResponse<Object>> acknowledge(@Body AcknowledgeBody acknowledgeBody) {
        return apiService.acknowledge(acknowledgeBody);
    }

    @Override
    public Observable<MBResponse<Object>> liveShareDropPin(@Body DropPinBody dropPinBody) {
        return apiService.liveShareDropPin(dropPinBody);
    }

    @Override
    public Observable<MBResponse<Object>> liveShareDeletePin(@Body DeletePinBody deletePinBody) {
        return apiService.liveShareDeletePin(deletePinBody);
    }

    @Override
    public Observable<MBResponse<LiveShareInfoResponse>> liveShareInfo(@Path("LiveShareID") long liveShareID,
                                                                       @Path("SessionID") String sessionID) {
        return apiService.liveShareInfo(liveShareID, sessionID);
    }

    @Override
    public Observable<MBResponse<LiveShareResponse>> liveShare(@Body LiveShareBody liveShareBody) {
        return apiService.liveShare(liveShareBody);
    }

    /**
     * The payload is typed as a String, unlike the sibling liveShare call, which uses the same
     * body type but parses a LiveShareResponse.
     */
    @Override
    public Observable<MBResponse<String>> updateLiveShare(@Body LiveShareBody liveShareBody) {
        return apiService.updateLiveShare(liveShareBody);
    }

    /**
     * Returns MBResponseArray instead of MBResponse<List<…>>, so subscribers unwrap a different
     * envelope type than in getFriendsList or notifications.
     */
    @Override
    public Observable<MBResponseArray<Friend>> friends(@Path("SessionID") String sessionID) {
        return apiService.friends(sessionID);
    }

    @Override
    public Observable<MBResponse<Object>> liveShareNotify(@Body LiveShareNotifyBody liveShareNotifyBody) {
        return apiService.liveShareNotify(liveShareNotifyBody);
    }

    @Override
    public Observable<MBResponse<List<Notification>>> notifications(@Path("SessionID") String sessionID) {
        return apiService.notifications(sessionID);
    }

    @Override
    public Observable<MBResponse<VenueMapDataResult>> venueMapData(@Path("VenueID") long venueID,
                                                                   @Path("SessionID") String sessionID,
                                                                   @Query("Location") String location) {
        return apiService.venueMapData(venueID, sessionID, location);
    }

    /**
     * The reply is not wrapped in MBResponse, and because the target type is Object, Gson parses
     * it into generic maps, lists, strings, numbers or booleans rather than a model class.
     */
    @Override
    public Observable<Object> contestRegisterBrivoVexUser(@Body ContestRegister contestRegisterModel) {
        return apiService.contestRegisterBrivoVexUser(contestRegisterModel);
    }

    @Override
    public Observable<MBResponse<HomeLists>> getHomeLists(@Path("SessionID") String sessionID,
                                                        @Query("GPXWKT") String locationGPXWKT) {
        return apiService.getHomeLists(sessionID, locationGPXWKT);
    }

    @Override
    public Observable<MBResponse<SearchResponse>> search(@Body SearchBody searchBody) {
        return apiService.search(searchBody);
    }

    @Override
    public Observable<MBResponse<List<Long>>> getJoinedEventsIds(@Path("SessionID") String sessionID) {
        return apiService.getJoinedEventsIds(sessionID);
    }

    /**
     * The ID comes first and the session second; deleteCommunity, eventAnnouncements,
     * communityAnnouncements and getAnnouncement use the same order.
     */
    @Override
    public Observable<MBResponse<Object>> deleteEvent(@Path("BrivoVexID") long brivovexID, @Path("SessionID") String sessionID) {
        return apiService.deleteEvent(brivovexID, sessionID);
    }

    @Override
    public Observable<MBResponse<Object>> deleteCommunity(@Path("CommunityID") long communityID, @Path("SessionID") String sessionID) {
        return apiService.deleteCommunity(communityID, sessionID);
    }

    @Override
    public Observable<MBResponse<List<Announcement>>> eventAnnouncements(@Path("BrivoVexID") long brivovexID, @Path("SessionID") String sessionID) {
        return apiService.eventAnnouncements(brivovexID, sessionID);
    }

    @Override
    public Observable<MBResponse<List<Announcement>>> communityAnnouncements(@Path("CommunityID") long communityID, @Path("SessionID") String sessionID) {
        return apiService.communityAnnouncements(communityID, sessionID);
    }

    @Override
    public Observable<MBResponse<Announcement>> getAnnouncement(@Path("AnnouncementID") long announcementID, @Path("SessionID") String sessionID) {
        return apiService.getAnnouncement(announcementID, sessionID);
    }
}
