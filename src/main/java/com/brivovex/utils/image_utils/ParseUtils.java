/*
 * Looks up image URLs and scavenger-hunt records in Parse and uploads images to it. Three
 * scavenger-hunt getters each read the first matching row in the background and copy its columns
 * onto a new model, and every completed lookup reaches the callback, even when no row is found.
 * The extract and transform methods send models through RxJava: each item is mapped on an io
 * thread, where getParseImageUrl blocks on a Parse query, and is then handed to a listener on the
 * Android main thread. Image rows are keyed by a string made of a prefix and a numeric id, built
 * the same way for lookup and for upload, and profile URLs go through one shared static cache that
 * a profile upload clears.
 */
package com.brivovex.utils.image_utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.brivovex.api.api_models.communities.UserGroupSummaryModel;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.api.api_models.explore.Event;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.api.api_models.messages.Conversation;
import com.brivovex.api.api_models.messages.Message;
import com.brivovex.api.api_models.profile.User;
import com.brivovex.api.api_models.scavenger_hunt.BrivovexScavengerHunt;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntReward;
import com.brivovex.api.api_models.scavenger_hunt.ScavengerHuntRewardPoint;
import com.brivovex.utils.ExceptionTracker;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only static members, so all state, including the URL cache, is shared across the process.
 */
public class ParseUtils {

    /**
     * Shared by every caller of getUserProfilePictureUrl, which the extract and transform methods
     * run on io scheduler threads. uploadProfileImage removes the user's entry once the new photo
     * is saved.
     */
    private static HashMap<Long, String> profilePicIdCach = new HashMap<>();

    /**
     * Column that holds the prefixed user key in the UserPhoto table, used for both lookup and
     * upload of profile images.
     */
    public static final String PARSE_APP_USER_KEY = "appUser";
    /**
     * Column in the UserPhoto table whose ParseFile supplies the profile picture URL.
     */
    public static final String PARSE_PROFILE_IMAGE_FILE = "imageFile";

    /**
     * Each listener in this group is called once per item, on the main thread, after that item has
     * been changed in place.
     */
    public interface ProfilePicUrlSetListener {
        void onProfilePicUrlSet(User user);
    }

    public interface RelationPicUrlSetListener {
        void onRelationUrlSet(Relation relation);
    }

    public interface ConversationPicUrlUpdateListener {
        void onConversationUrlSet(Conversation relation);
    }

    public interface MessagePicUrlUpdateListener {
        void onMessageUrlSet(Message relation);
    }

    /**
     * Gets a model object that is never null; its fields keep their defaults when no row matched
     * or the query failed.
     */
    public interface GetScavengerHuntCallback {
        void onReceived(BrivovexScavengerHunt scavengerHunt);
    }

    public interface GetScavengerHuntRewardPointCallback {
        void onReceived(ScavengerHuntRewardPoint rewardPoint);
    }

    public interface GetScavengerHuntRewardCallback {
        void onReceived(ScavengerHuntReward reward);
    }

    /**
     * idKey names the column compared to venueId as a decimal string, so venue 15 matches the
     * value "15". The error argument is never read: on any failure object is null and the callback
     * still gets an empty model.
     */
    public static void getScavengerHunt(long venueId, String idKey, GetScavengerHuntCallback callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(BRIVOVEX_SCAVENGER_HUNT);
        query.whereEqualTo(idKey, String.valueOf(venueId));

        query.getFirstInBackground((object, e) -> {
            BrivovexScavengerHunt sh = new BrivovexScavengerHunt();

            if(object != null) {
                sh.setBrivoVexId(object.getString("BrivoVexID"));
                sh.setCommunityId(object.getString("CommunityID"));
                sh.setVenueId(object.getString("VenueID"));
                sh.setVenueCategoryId(object.getString("VenueCategoryID"));
                // getNumber returns null for a missing column, so the check leaves pointsNeeded at
                // its default instead of failing on unboxing; intValue drops any fraction.
                Number pointsNeeded = object.getNumber("PointsNeeded");
                if(pointsNeeded != null)sh.setPointsNeeded(pointsNeeded.intValue());
                // Parse's getBoolean gives false when the column is missing, so an absent flag
                // reads as inactive.
                sh.setActive(object.getBoolean("IsActive"));
                sh.setShareString(object.getString("ShareString"));
                sh.setShareUrlString(object.getString("ShareURLString"));
                sh.setCompletionImageUrl(object.getString("CompletionImageURL"));
                sh.setCompletionMessage(object.getString("CompletionMessage"));
                sh.setHeaderLogoUrl(object.getString("HeaderLogoURL"));
                sh.setDisplayName(object.getString("DisplayName"));
            }

            if(callback != null)callback.onReceived(sh);
        });
    }

    /**
     * Matches on the SubvenueID column, so the venueId passed here is a sub-venue id written as a
     * string, e.g. 301 becomes "301".
     */
    public static void getScavengerHuntRewardPoint(long venueId, GetScavengerHuntRewardPointCallback callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ScavengerHuntRewardPoints");
        query.whereEqualTo("SubvenueID", String.valueOf(venueId));

        query.getFirstInBackground((object, e) -> {
            ScavengerHuntRewardPoint s = new ScavengerHuntRewardPoint();
            if(object != null) {
                s.setScavengerHuntId(object.getString("ScavengerHuntID"));
                s.setSubVenueId(object.getString("SubvenueID"));
                s.setRewardId(object.getString("RewardID"));
                s.setPrizeImageUrl(object.getString("PrizeImageURL"));
                s.setPrizeMessage(object.getString("PrizeMessage"));
                s.setRewardMessage(object.getString("RewardMessage"));
                s.setRewardImageUrl(object.getString("RewardImageURL"));
                s.setItem1Url(object.getString("Item1URL"));
                s.setItem2Url(object.getString("Item2URL"));
                s.setItem3Url(object.getString("Item3URL"));
                s.setPrizeHeaderLabel(object.getString("PrizeHeaderLabel"));
                s.setLossBodyMessage(object.getString("LossBodyMessage"));
                s.setLossButtonText(object.getString("LossButtonText"));

                // Optional column; without it the winning item stays at the model's default.
                Number winningItem = object.getNumber("WinningItem");
                if(winningItem != null)s.setWinningItem(winningItem.intValue());
            }

            if(callback != null)callback.onReceived(s);
        });
    }

    /**
     * Both conditions must hold; rewardId is turned into a string while scavengerHuntId is
     * compared exactly as given.
     */
    public static void getScavengerHuntReward(String scavengerHuntId, long rewardId, GetScavengerHuntRewardCallback callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("ScavengerHuntRewards");
        query.whereEqualTo("RewardID", String.valueOf(rewardId));
        query.whereEqualTo("ScavengerHuntID", scavengerHuntId);
        query.getFirstInBackground((object, e) -> {
            ScavengerHuntReward reward = new ScavengerHuntReward();
            if(object != null) {
                reward.setRewardMessage(object.getString("RewardMessage"));
                reward.setRewardImageUrl(object.getString("RewardImageURL"));
                reward.setRewardId(object.getString("RewardID"));
                reward.setShareString(object.getString("ShareString"));
                reward.setShareUrlString(object.getString("ShareURLString"));
                reward.setRedemptionLocation(object.getString("RedepmtionLocation"));
                reward.setRedemptionTitle(object.getString("RedemptionTitle"));
                reward.setClaimedMessage(object.getString("ClaimedMessage"));
                reward.setClaimedImageUrl(object.getString("ClaimedImageURL"));
                reward.setPrizeMessage(object.getString("PrizeMessage"));
                reward.setRewardType(object.getString("RewardType"));
                // Missing ContestID leaves the reward's contest id at its default.
                Number contestId = object.getNumber("ContestID");
                if(contestId != null)reward.setContestId(contestId.intValue());
            }
            if(callback != null)callback.onReceived(reward);
        });
    }

    /**
     * Items are mapped one after another on an io thread, so each sender lookup may block on the
     * network before the next starts. If a step throws, onError records it and the remaining
     * messages are never delivered.
     */
    public static void extractMessageImageUrl(List<Message> messageList, MessagePicUrlUpdateListener listener) {
        Observable.from(messageList).subscribeOn(Schedulers.io())
                .map(url -> transformMessagePicUrl(url))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Message>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ExceptionTracker.trackException(e);
            }

            @Override
            public void onNext(Message message) {
                listener.onMessageUrlSet(message);
            }
        });
    }

    /**
     * Sets the load flag whether or not a URL was found, so a null URL with the flag set means the
     * lookup finished with no photo.
     */
    static Message transformMessagePicUrl(Message message) {
        message.setProfilePicUrl(getUserProfilePictureUrl(message.getSenderID()));
        message.setLoadProfileImage(true);
        return message;
    }

    /**
     * Same pipeline as extractMessageImageUrl, keyed by each conversation's app user id instead of
     * a sender id.
     */
    public static void extractConversationImageUrl(List<Conversation> messageList, ConversationPicUrlUpdateListener listener) {
        Observable.from(messageList).subscribeOn(Schedulers.io())
                .map(url -> transformConversationPicUrl(url))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Conversation>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ExceptionTracker.trackException(e);
            }

            @Override
            public void onNext(Conversation conversation) {
                listener.onConversationUrlSet(conversation);
            }
        });
    }

    static Conversation transformConversationPicUrl(Conversation conversation) {
        conversation.setProfilePicUrl(getUserProfilePictureUrl(conversation.getAppUserID()));
        conversation.setLoadProfileImage(true);
        return conversation;
    }

    /**
     * Only relations whose URL is still null are looked up; ones that already have a URL pass
     * through with no query. Unlike messages and conversations, no load flag is set.
     */
    public static void extractRelationProfileImageUrl(List<Relation> userList, RelationPicUrlSetListener relationPicUrlSetListener) {
        Observable.from(userList).subscribeOn(Schedulers.io())
                .map(url -> url.getProfilePicUrl() == null ? transformRelationPicUrl(url) : url)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Relation>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ExceptionTracker.trackException(e);
            }

            @Override
            public void onNext(Relation relation) {
                relationPicUrlSetListener.onRelationUrlSet(relation);
            }
        });
    }

    private static Relation transformRelationPicUrl(Relation relation) {
        relation.setProfilePicUrl(getUserProfilePictureUrl(relation.getAppUserID()));
        return relation;
    }

    /**
     * Every user is looked up again, even one that already has a URL, though repeat ids are served
     * from the cache.
     */
    public static void extractUserImageUrl(List<User> userList, ProfilePicUrlSetListener profilePicUrlSetListener) {
        Observable.from(userList).subscribeOn(Schedulers.io())
                .map(url -> transformUserPicUrl(url))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ExceptionTracker.trackException(e);
            }

            @Override
            public void onNext(User user) {
                profilePicUrlSetListener.onProfilePicUrlSet(user);
            }
        });
    }

    /**
     * Single-item form of extractUserImageUrl; the listener is called at most once.
     */
    public static void extractUserProfileImageUrl(User user, ProfilePicUrlSetListener profilePicUrlSetListener) {
        Observable.just(user).subscribeOn(Schedulers.io())
                .map(url -> transformUserPicUrl(url))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ExceptionTracker.trackException(e);
            }

            @Override
            public void onNext(User user) {
                profilePicUrlSetListener.onProfilePicUrlSet(user);
            }
        });
    }

    /**
     * Overwrites any existing URL, with null when no photo is found.
     */
    static User transformUserPicUrl(User user) {
        user.setProfilePicUrl(getUserProfilePictureUrl(user.getAppUserId()));
        return user;
    }

    /**
     * Table names, key prefixes and file columns for the image rows. BRIVOVEX_ID and COMMUNITY_ID
     * serve both as the key column and as the key prefix, so community 9 is stored as communityID
     * = "communityID9".
     */
    private static final String BRIVOVEX_PHOTO = "BrivoVexPhotos";
    private static final String COMMUNITY_HEADER_PHOTOS = "CommunityHeaderPhotos";
    private static final String USER_PHOTO = "UserPhoto";
    private static final String BRIVOVEX_SCAVENGER_HUNT = "BrivoVexScavangerHunt";
    private static final String BRIVOVEX_ID = "brivoVexID";
    private static final String COMMUNITY_ID = "communityID";
    private static final String PHOTO_KEY = "photo";
    private static final String APP_USER = "AppUser";

    /**
     * Returns null with no query when the event has no picture, so callers get a null link without
     * a network round trip.
     */
    private static String getBrivovexParseImageUrl(Event event) {
        return event.isHasPicture() ? getParseImageUrl(BRIVOVEX_PHOTO, BRIVOVEX_ID, BRIVOVEX_ID, PHOTO_KEY, event.getBrivovexId()) : null;
    }

    public static String getCommunityParseImageUrl(Community community) {
        return getParseImageUrl(COMMUNITY_HEADER_PHOTOS, COMMUNITY_ID, COMMUNITY_ID, PHOTO_KEY, community.getUserGroupID());
    }

    /**
     * Same lookup as the Community overload, for callers that hold only the group id.
     */
    public static String getCommunityParseImageUrl(long userGroupId) {
        return getParseImageUrl(COMMUNITY_HEADER_PHOTOS, COMMUNITY_ID, COMMUNITY_ID, PHOTO_KEY, userGroupId);
    }

    private static String getUserGroupModelParseImageUrl(UserGroupSummaryModel userGroupSummaryModel) {
        return getParseImageUrl(COMMUNITY_HEADER_PHOTOS, COMMUNITY_ID, COMMUNITY_ID, PHOTO_KEY, userGroupSummaryModel.getUserGroupID());
    }

    /**
     * Found URLs are cached per user id for the life of the process until the user uploads a photo.
     * A null result is not cached, so that id is queried again on a later call. The first call for
     * an id blocks on a network query, so it must not run on the main thread.
     */
    public static String getUserProfilePictureUrl(Long appUserId) {
        String url;
        // The cache check and the later put are separate locked sections, so the blocking query
        // runs without holding the lock. Two threads missing the same id can both query, and the
        // later put wins.
        synchronized (profilePicIdCach) {
            if(profilePicIdCach.containsKey(appUserId)){
                return profilePicIdCach.get(appUserId);
            }
        }
        // Reads the imageFile column of the UserPhoto row whose appUser value is "AppUser"
        // followed by the id.
        url = getParseImageUrl(USER_PHOTO, PARSE_APP_USER_KEY, APP_USER, PARSE_PROFILE_IMAGE_FILE, appUserId);
        Log.e("getUrl", "" + url);
        if(url != null){
            synchronized (profilePicIdCach) {
                profilePicIdCach.put(appUserId, url);
            }
        }

        return url;
    }

    /**
     * Blocking query through getFirst, so callers run it on Schedulers.io(). The lookup value is
     * the prefix joined to the id, e.g. "AppUser" and 7 give "AppUser7", and "brivoVexID" and 42
     * give "brivoVexID42". A null id formats as "null".
     */
    private static String getParseImageUrl(String parseTable, String parseTableUserIdProperty, String parseTableUserIdPrefix, String parseAppUserColumn, Long appUserId) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery(parseTable);
        query.whereEqualTo(parseTableUserIdProperty, String.format("%s%s", parseTableUserIdPrefix, appUserId));

        try {
            // getFirst throws ParseException when no row matches, which returns null here without
            // being tracked.
            ParseObject object = query.getFirst();
            // A matching row with no file in this column makes getParseFile return null, so getUrl
            // throws a NullPointerException that the second catch tracks before returning null.
            ParseFile parseFile = object.getParseFile(parseAppUserColumn);
            return parseFile.getUrl();
        } catch (ParseException e) {
            return null;
        } catch (Exception e){
            ExceptionTracker.trackException(e);
            return null;
        }
    }

    /**
     * The save callback drops the cached URL so the next lookup fetches the new photo. The error
     * argument is not checked, so the entry is removed even if the save failed.
     */
    public static void uploadProfileImage(Bitmap bitmap, long appUserId) {
        uploadParseImage(bitmap, "Image.jpeg", USER_PHOTO, PARSE_APP_USER_KEY, APP_USER, PARSE_PROFILE_IMAGE_FILE, appUserId,
                e -> {
                    synchronized (profilePicIdCach) {
                        profilePicIdCach.remove(appUserId);
                    }
                });
    }

    /**
     * No callback is passed: these URLs are never cached here, so there is nothing to invalidate.
     */
    public static void uploadBrivovexImage(Bitmap bitmap, long brivovexID) {
        uploadParseImage(bitmap, "Image.png", BRIVOVEX_PHOTO, BRIVOVEX_ID, BRIVOVEX_ID, PHOTO_KEY, brivovexID, null);
    }

    public static void uploadCommunityImage(Bitmap bitmap, long communityId) {
        uploadParseImage(bitmap, "Image.png", COMMUNITY_HEADER_PHOTOS, COMMUNITY_ID, COMMUNITY_ID, PHOTO_KEY, communityId, null);
    }

    /**
     * Upserts by the same prefixed key that getParseImageUrl reads. Any lookup error, not only a
     * missing row, leads to creating a new row. saved, when given, hears when the row is saved.
     */
    public static void uploadParseImage(Bitmap bitmap, String imageName, String parseTable, String parseTableUserIdProperty, String parseTableUserIdPrefix, String parseAppUserColumn, Long appUserId, SaveCallback saved) {
        // The bitmap is encoded as JPEG at quality 100 and held fully in memory before being
        // wrapped in a ParseFile.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] image = stream.toByteArray();

        ParseFile parseFile = new ParseFile(imageName, image);

        ParseQuery<ParseObject> query = ParseQuery.getQuery(parseTable);
        query.whereEqualTo(parseTableUserIdProperty, String.format("%s%s", parseTableUserIdPrefix, appUserId));
        // Both the lookup and the save run in the background, so this method returns before
        // anything is stored.
        query.getFirstInBackground((object, e) -> {
            // A null error means a row with this key exists; only its file column is replaced, and
            // other columns stay as they were.
            if (e == null) {
                object.put(parseAppUserColumn, parseFile);
                object.saveInBackground(saved);
            } else {
                // New row carries the same prefixed key, so a later getParseImageUrl call finds
                // it.
                ParseObject parseObject = new ParseObject(parseTable);
                parseObject.put(parseTableUserIdProperty, String.format("%s%s", parseTableUserIdPrefix, appUserId));
                parseObject.put(parseAppUserColumn, parseFile);
                parseObject.saveInBackground(saved);
            }
        });
    }

    /**
     * Single-event form of transformAndUpdateEvents. The load flag is set even when the event has
     * no picture and the link is null.
     */
    public static void transformAndUpdateEvent(Event eventItem, EventItemTransformedListener eventItemTransformedListener) {
        Observable.just(eventItem).subscribeOn(Schedulers.io())
                .map(url -> {
                    url.setBackgroundLink(getBrivovexParseImageUrl(url));
                    url.setLoadImage(true);
                    return url;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Event>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ExceptionTracker.trackException(e);
            }

            @Override
            public void onNext(Event item) {
                eventItemTransformedListener.onEventItemTransformend(item);
            }
        });
    }

    /**
     * Each event gets its BrivoVexPhotos link on an io thread in turn and is delivered on the main
     * thread as soon as it is done, so the listener may see some events before others are looked
     * up.
     */
    public static void transformAndUpdateEvents(List<Event> eventItem, EventItemTransformedListener eventItemTransformedListener) {
        Observable.from(eventItem).subscribeOn(Schedulers.io())
                .map(url -> {
                    url.setBackgroundLink(getBrivovexParseImageUrl(url));
                    url.setLoadImage(true);
                    return url;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Event>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ExceptionTracker.trackException(e);
            }

            @Override
            public void onNext(Event ei) {
                eventItemTransformedListener.onEventItemTransformend(ei);
            }
        });
    }

    /**
     * Accepts a list of any ExploreItem subtype; transformItem picks the lookup per item, and the
     * listener receives each item typed as ExploreItem.
     */
    public static void transformAndUpdateItems(List<? extends ExploreItem> eventItem, ExploreItemTransformedListener transformedListener) {
        Observable.from(eventItem).subscribeOn(Schedulers.io())
                .map(url -> transformItem(url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExploreItem>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ExceptionTracker.trackException(e);
            }

            @Override
            public void onNext(ExploreItem item) {
                transformedListener.onExploreItemTransformend(item);
            }
        });
    }

    /**
     * Chooses the table from the item's type tag and casts to match it, so a tag that disagrees
     * with the object's class throws ClassCastException and ends the stream through onError. For
     * example a COMMUNITY item with group id 9 is looked up as "communityID9" in
     * CommunityHeaderPhotos. Any type not listed is returned unchanged with no query and no load
     * flag.
     */
    static ExploreItem transformItem(ExploreItem item) {
        switch (item.getExploreItemType()) {
            case EVENT:
            case COMMUNITY_DETAIL_EVENT:
                Event itemEvent = Event.class.cast(item);
                itemEvent.setBackgroundLink(getBrivovexParseImageUrl(itemEvent));
                itemEvent.setLoadImage(true);
                item = itemEvent;
                break;
            case COMMUNITY:
                Community community = Community.class.cast(item);
                community.setBackgroundLink(getCommunityParseImageUrl(community));
                community.setLoadImage(true);
                item = community;
                break;
            case USER_GROUP:
                UserGroupSummaryModel userGroupSummaryModel = UserGroupSummaryModel.class.cast(item);
                userGroupSummaryModel.setBackgroundLink(getUserGroupModelParseImageUrl(userGroupSummaryModel));
                userGroupSummaryModel.setLoadImage(true);
                item = userGroupSummaryModel;
                break;
        }

        return item;
    }

    /**
     * Called on the main thread once for each transformed event.
     */
    public interface EventItemTransformedListener {
        void onEventItemTransformend(Event eventItem);
    }

    /**
     * Called on the main thread once for each transformed explore item, in the order they finish.
     */
    public interface ExploreItemTransformedListener {
        void onExploreItemTransformend(ExploreItem eventItem);
    }
}
