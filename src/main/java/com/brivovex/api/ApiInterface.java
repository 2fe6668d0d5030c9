/*
 * Retrofit builds the implementation of this interface, turning each method into one HTTP request.
 * The annotation gives the verb and the path relative to the base URL. @Path values fill the
 * braces, are URL-encoded, and must not be null. @Query values are appended to the query string,
 * and null ones are left out. A @Body object is serialized by the configured converter. With
 * Retrofit's RxJava adapter, each returned Observable sends its request when subscribed. Every
 * result except two comes inside MBResponse: friends uses MBResponseArray and
 * contestRegisterBrivoVexUser returns a bare Object.
 */
package com.brivovex.api;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The web service's calls. Paths are relative to MBApi's base URL; each names the service the way
 * RequestType does, followed by its path parameters.
 */
public interface ApiInterface {

    /**
     * Posts the body through the converter; the payload inside the envelope is a single Boolean.
     */
    @POST("SendVerificationCodeToPhone")
    Observable<MBResponse<Boolean>> sendVerification(@Body SendVerificationBody onboardVerificationModel);

    /**
     * Returns the same BrivoVexLoginResult type as fbLogin, so both sign-in routes yield one
     * result shape.
     */
    @POST("VerifyPhone")
    Observable<MBResponse<BrivoVexLoginResult>> verifyMobile(@Body VerifyPhoneBody verifyPhoneBody);

    @POST("FacebookLogin")
    Observable<MBResponse<BrivoVexLoginResult>> fbLogin(@Body FbLoginBody loginBody);

    /**
     * The registration reply carries only a Boolean payload.
     */
    @POST("OnboardingFullFormRegister")
    Observable<MBResponse<Boolean>> fbFullFormRegister(@Body FbFullFormRegisterBody registerBody);

    /**
     * Object as the type argument means callers get the envelope but no typed payload.
     */
    @POST("LinkFacebook")
    Observable<MBResponse<Object>> onboardFbConnect(@Body FbCredentialsBody fbCredentialsBody);

    /**
     * Another call that sends a body and gets back only the envelope.
     */
    @POST("UpdateProfileInformation")
    Observable<MBResponse<Object>> updateUserProfile(@Body UpdateProfileModel updateProfileModel);

    /**
     * SessionID fills the path, and the location and three caps become query parameters. For
     * example, maxEvents 10, maxVenues 5 and maxCommunities 3 give
     * MaxEvents=10&MaxVenues=5&MaxCommunities=3 after the GPXWKT value.
     */
    @GET("OnboardingCommunities/{SessionID}")
    Observable<MBResponse<ExploreResponse>> getOnboardCommunities(@Path("SessionID") String sessionID,
                                                                  @Query("GPXWKT") String exploreLocationGPXWKT,
                                                                  @Query("MaxEvents") int maxEvents,
                                                                  @Query("MaxVenues") int maxVenues,
                                                                  @Query("MaxCommunities") int maxCommunities);

    /**
     * Subscribe and unsubscribe post the same body type and differ only in the service path.
     */
    @POST("SubscribeToCommunities")
    Observable<MBResponse<Object>> communitiesSubscribe(@Body CommunitiesSubscribeBody communitiesSubscribeBody);

    @POST("UnsubscribeFromCommunities")
    Observable<MBResponse<Object>> communitiesUnsubscribe(@Body CommunitiesSubscribeBody communitiesSubscribeBody);

    /**
     * Same ExploreResponse type as getOnboardCommunities, but this call takes only the location
     * and no caps.
     */
    @GET("ExploreSearchHome/{SessionID}")
    Observable<MBResponse<ExploreResponse>> getHomeExploreItems(@Path("SessionID") String sessionID,
                                                                @Query("GPXWKT") String locationGPXWKT);

    @GET("HomeProfile/{SessionID}")
    Observable<MBResponse<ProfileInfo>> getProfileInfo(@Path("SessionID") String sessionID);

    /**
     * Everything the service needs travels in the body; the reply is typed as
     * FriendManagementResponse.
     */
    @POST("FriendsManagement")
    Observable<MBResponse<FriendManagementResponse>> friendsManagement(@Body FriendsManagementBody friendsManagementBody);

    /**
     * A POST with no body: the friend's id and the flag go in the query, so 42 and true give
     * ?OtherUserID=42&Favorite=true.
     */
    @POST("SetFriendFavorite/{SessionID}")
    Observable<MBResponse<Object>> setFriendFavorite(@Path("SessionID") String sessionID,
                                                     @Query("OtherUserID") long otherUserID,
                                                     @Query("Favorite") boolean favorite);

    /**
     * Unlike setFriendFavorite, blocking sends its data as a body.
     */
    @POST("BlockFriend")
    Observable<MBResponse<Object>> setFriendBlock(@Body BlockFriendBody blockFriendBody);

    /**
     * The only Brivovex write with a typed payload; updateBrivovex and inviteToBrivovex return
     * just the envelope.
     */
    @POST("CreateBrivovex")
    Observable<MBResponse<CreateBrivovexResponse>> createBrivovex(@Body CreateBrivovexBody brivovex);

    @POST("UpdateBrivovex")
    Observable<MBResponse<Object>> updateBrivovex(@Body UpdateBrivovexBody brivovex);

    @POST("InviteToBrivovex")
    Observable<MBResponse<Object>> inviteToBrivovex(@Body InviteToBrivovexBody invites);

    /**
     * Returns a list of summaries; getCommunityDetails fetches one group's detail model.
     */
    @GET("Communities/{SessionID}")
    Observable<MBResponse<List<UserGroupSummaryModel>>> getCommunities(@Path("SessionID") String sessionID);

    /**
     * The group id comes before the session id, so "12" and "s1" give CommunityDetails/12/s1. The
     * group id is a String here, while deleteCommunity takes a long.
     */
    @GET("CommunityDetails/{UserGroupID}/{SessionID}")
    Observable<MBResponse<UserGroupDetailModel>> getCommunityDetails(@Path("UserGroupID") String userGroupID,
                                                                     @Path("SessionID") String sessionID);

    /**
     * Sends no session id; Retrofit URL-encodes the handle into the Handle query.
     */
    @GET("SearchHandle")
    Observable<MBResponse<SearchHandleResult>> searchHandle(@Query("Handle") String handle);

    /**
     * A POST with no body: a user id of 42 adds ?AppUserID=42 after the session path.
     */
    @POST("CreateFriend/{SessionID}")
    Observable<MBResponse<Relation>> createFriend(@Path("SessionID") String sessionID, @Query("AppUserID") long appUserID);

    /**
     * Typed as FriendListResponse, a different shape from friends, which is wrapped in
     * MBResponseArray.
     */
    @GET("FriendsList/{SessionID}")
    Observable<MBResponse<FriendListResponse>> getFriendsList(@Path("SessionID") String sessionID);

    /**
     * Posts the body and gets back only the envelope.
     */
    @POST("InvitePhoneContacts")
    Observable<MBResponse<Object>> invitePhoneContacts(@Body InvitePhoneBody invitePhoneBody);

    /**
     * The session comes first and the event id second: "s1" and 7 give EventDetails/s1/7, followed
     * by the GPXWKT query.
     */
    @GET("EventDetails/{SessionID}/{BrivovexID}")
    Observable<MBResponse<GetEventResult>> getEventDetails(@Path("SessionID") String sessionID,
                                                           @Path("BrivovexID") long brivovexID,
                                                           @Query("GPXWKT") String locationGPXWKT);

    /**
     * Uses the opposite order to getEventDetails: the same values give RichEventDetails/7/s1.
     */
    @GET("RichEventDetails/{BrivovexID}/{SessionID}")
    Observable<MBResponse<RichEventDetails>> getRichEventDetails(@Path("BrivovexID") long brivovexID,
                                                                 @Path("SessionID") String sessionID,
                                                                 @Query("GPXWKT") String locationGPXWKT);

    @GET("Inbox/{SessionID}")
    Observable<MBResponse<List<Conversation>>> getInboxList(@Path("SessionID") String sessionID);

    /**
     * Shares the SendMessageResponse type with getConversation, getBrivovexConversation and
     * getGroupMessages.
     */
    @POST("StartConversation")
    Observable<MBResponse<SendMessageResponse>> startConversation(@Body SendMessageAppUserIDBody sendMessageAppUserIDBody);

    /**
     * sendMessage and sendBrivoVexMessage post the same body type to different services.
     */
    @POST("SendMessage")
    Observable<MBResponse<Object>> sendMessage(@Body SendMessageBody sendMessageBody);

    /**
     * Group messages use their own body type.
     */
    @POST("SendGroupMessage")
    Observable<MBResponse<Object>> sendGroupMessage(@Body SendGroupMessageBody sendMessageBody);

    @POST("SendBrivovexMessage")
    Observable<MBResponse<Object>> sendBrivoVexMessage(@Body SendMessageBody sendMessageBody);

    /**
     * ConvoID is a long written as a path segment, so 15 ends the path with /15.
     */
    @GET("Conversation/{SessionID}/{ConvoID}")
    Observable<MBResponse<SendMessageResponse>> getConversation(@Path("SessionID") String sessionID,
                                                                @Path("ConvoID") long convoID);

    /**
     * The event id is the second segment, after the session.
     */
    @GET("BrivovexConversation/{SessionID}/{BrivovexID}")
    Observable<MBResponse<SendMessageResponse>> getBrivovexConversation(@Path("SessionID") String sessionID,
                                                                        @Path("BrivovexID") long brivovexID);

    /**
     * The group id is a String placed before the session id, in the same layout as
     * getCommunityDetails.
     */
    @GET("GroupMessages/{UserGroupID}/{SessionID}")
    Observable<MBResponse<SendMessageResponse>> getGroupMessages(@Path("UserGroupID") String groupID,
                                                                 @Path("SessionID") String sessionID);

    /**
     * Fetches LiveBroadcastResponse for one event; startBroadcast and endBroadcast use the same
     * session-then-event path layout as POSTs.
     */
    @GET("LiveBroadcast/{SessionID}/{BrivovexID}")
    Observable<MBResponse<LiveBroadcastResponse>> liveBroadcast(@Path("SessionID") String sessionID,
                                                                @Path("BrivovexID") long brivovexID);

    /**
     * A POST with no body; the location string is URL-encoded into the GPXWKT query.
     */
    @POST("PostLocation/{SessionID}")
    Observable<MBResponse<Object>> postLocation(@Path("SessionID") String sessionID, @Query("GPXWKT") String GPXWKTLocation);

    /**
     * A POST with no body; only the envelope comes back.
     */
    @POST("StartBroadcast/{SessionID}/{BrivovexID}")
    Observable<MBResponse<Object>> startBroadcast(@Path("SessionID") String sessionID, @Path("BrivovexID") long brivovexID);

    @POST("EndBroadcast/{SessionID}/{BrivovexID}")
    Observable<MBResponse<Object>> endBroadcast(@Path("SessionID") String sessionID, @Path("BrivovexID") long brivovexID);

    /**
     * Joins (Accept true) or leaves (Accept false) an event; both RequestTypes name this service.
     */
    @POST("UpdateEventStatus/{SessionID}")
    Observable<MBResponse<Object>> join(@Path("SessionID") String sessionID,
                                        @Query("BrivovexID") long brivovexID,
                                        @Query("Accept") boolean accept,
                                        @Query("CommunityID") long communityID);

    /**
     * Sends no session id; the payload is a list of plain strings.
     */
    @GET("Hashtags/{BrivovexID}")
    Observable<MBResponse<List<String>>> getHashtags(@Path("BrivovexID") long brivovexID);

    /**
     * The event id goes in the query here, not in the path.
     */
    @GET("Attendees/{SessionID}")
    Observable<MBResponse<AttendeesResponse>> attendees(@Path("SessionID") String sessionID, @Query("BrivovexID") long brivovexID);

    /**
     * Create and edit post the same PostUserGroupModel to different services.
     */
    @POST("CreateUserGroup")
    Observable<MBResponse<Object>> createUserGroup(@Body PostUserGroupModel postUserGroupModel);

    @POST("EditUserGroup")
    Observable<MBResponse<Object>> editUserGroup(@Body PostUserGroupModel postUserGroupModel);

    /**
     * Posts the body and gets back only the envelope.
     */
    @POST("EnrollUsers")
    Observable<MBResponse<Object>> enrollUsers(@Body EnrollUsersBody enrollUsersBody);

    /**
     * Posts the body and gets back only the envelope.
     */
    @POST("LogBeacon")
    Observable<MBResponse<Object>> logBeacon(@Body LogBeaconBody logBeaconBody);

    /**
     * Path only: no session id and no body.
     */
    @POST("BackgroundRefresh/{EventID}")
    Observable<MBResponse<Object>> backgroundRefresh(@Path("EventID") long eventID);

    /**
     * The session id is the only path value.
     */
    @GET("LiveMapShare/{SessionID}")
    Observable<MBResponse<LiveMapShareResponse>> liveMapShare(@Path("SessionID") String sessionID);

    @POST("LiveShareAcknowledge")
    Observable<MBResponse<Object>> acknowledge(@Body AcknowledgeBody acknowledgeBody);

    /**
     * Dropping and deleting a pin use separate body types.
     */
    @POST("LiveShareDropPin")
    Observable<MBResponse<Object>> liveShareDropPin(@Body DropPinBody dropPinBody);

    @POST("LiveShareDeletePin")
    Observable<MBResponse<Object>> liveShareDeletePin(@Body DeletePinBody deletePinBody);

    /**
     * The share id comes before the session id: 9 and "s1" give LiveShareInfo/9/s1.
     */
    @GET("LiveShareInfo/{LiveShareID}/{SessionID}")
    Observable<MBResponse<LiveShareInfoResponse>> liveShareInfo(@Path("LiveShareID") long liveShareID,
                                                                @Path("SessionID") String sessionID);

    /**
     * liveShare and updateLiveShare post the same LiveShareBody. The create call returns
     * LiveShareResponse, while the update returns a String payload.
     */
    @POST("LiveShare")
    Observable<MBResponse<LiveShareResponse>> liveShare(@Body LiveShareBody liveShareBody);

    @POST("UpdateLiveShare")
    Observable<MBResponse<String>> updateLiveShare(@Body LiveShareBody liveShareBody);

    /**
     * The only call wrapped in MBResponseArray instead of MBResponse.
     */
    @GET("Friends/{SessionID}")
    Observable<MBResponseArray<Friend>> friends(@Path("SessionID") String sessionID);

    @POST("LiveShareNotify")
    Observable<MBResponse<Object>> liveShareNotify(@Body LiveShareNotifyBody liveShareNotifyBody);

    /**
     * Returns a list of Notification for the session.
     */
    @GET("RecentNotifications/{SessionID}")
    Observable<MBResponse<List<Notification>>> notifications(@Path("SessionID") String sessionID);

    /**
     * The location query here is named Location, not GPXWKT, and the venue id precedes the session
     * id.
     */
    @GET("VenueMapData/{VenueID}/{SessionID}")
    Observable<MBResponse<VenueMapDataResult>> venueMapData(@Path("VenueID") long venueID,
                                                            @Path("SessionID") String sessionID,
                                                            @Query("Location") String location);

    /**
     * Not wrapped: the result is whatever Object the converter produces, with no MBResponse
     * envelope to inspect.
     */
    @POST("ContestRegisterUser")
    Observable<Object> contestRegisterBrivoVexUser(@Body ContestRegister contestRegisterModel);

    /**
     * The session goes in the path and the location in the GPXWKT query.
     */
    @GET("GetHomeLists/{SessionID}")
    Observable<MBResponse<HomeLists>> getHomeLists(@Path("SessionID") String sessionID,
                                                   @Query("GPXWKT") String locationGPXWKT);

    /**
     * Search criteria travel in the body, not the query.
     */
    @POST("Search")
    Observable<MBResponse<SearchResponse>> search(@Body SearchBody searchBody);

    /**
     * The payload is a list of Long ids.
     */
    @GET("JoinedEventsIds/{SessionID}")
    Observable<MBResponse<List<Long>>> getJoinedEventsIds(@Path("SessionID") String sessionID);

    @POST("DeleteEvent/{BrivoVexID}/{SessionID}")
    Observable<MBResponse<Object>> deleteEvent(@Path("BrivoVexID") long brivovexID, @Path("SessionID") String sessionID);

    /**
     * The community id is a long here, while getCommunityDetails takes a String group id.
     */
    @POST("DeleteCommunity/{CommunityID}/{SessionID}")
    Observable<MBResponse<Object>> deleteCommunity(@Path("CommunityID") long communityID, @Path("SessionID") String sessionID);

    /**
     * Returns the same Announcement list type as communityAnnouncements; only the id's path
     * segment differs.
     */
    @GET("EventAnnouncements/{BrivoVexID}/{SessionID}")
    Observable<MBResponse<List<Announcement>>> eventAnnouncements(@Path("BrivoVexID") long brivovexID,
                                                                  @Path("SessionID") String sessionID);

    @GET("CommunityAnnouncements/{CommunityID}/{SessionID}")
    Observable<MBResponse<List<Announcement>>> communityAnnouncements(@Path("CommunityID") long communityID,
                                                                      @Path("SessionID") String sessionID);

    /**
     * Returns one Announcement rather than a list; the announcement id comes before the session
     * id.
     */
    @GET("Announcement/{AnnouncementID}/{SessionID}")
    Observable<MBResponse<Announcement>> getAnnouncement(@Path("AnnouncementID") long announcementID,
                                                         @Path("SessionID") String sessionID);
}
