/*
 * Loads the user's friend relations, first from a cached FriendManagementResponse and then by
 * sending every phone number in the device contacts as a friends-management request, and reports
 * them through two listener interfaces. loadFriends hands over the cached list at once, then
 * crossReferenceIfNeeded either completes immediately or starts the request. onRequestSuccess
 * carries picture data over from the old response, reports the filtered list, starts resolving
 * profile picture URLs and saves the result. The instance holds the current response and both
 * listeners, and Purpose decides which statuses reach onFriendsLoaded.
 */
package com.brivovex.utils.contacts_helpers;

import android.support.annotation.Nullable;

import com.brivovex.api.MBApi;
import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResponse;
import com.brivovex.api.api_models.frineds.FriendManagementResponse;
import com.brivovex.api.api_models.frineds.FriendsManagementBody;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.api.client.ApiClient;
import com.brivovex.api.client.listener_interfaces.ResultListener;
import com.brivovex.utils.image_utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.functions.Func1;

public class FriendsManager implements ResultListener {

    public enum Purpose {
        CREATE_FLOW, CONTACTS
    }

    private ApiClient apiClient = new ApiClient();
    private FriendsLoadedListener loadedListener;
    private CrossReferenceListener crossReferenceListener;
    private FriendManagementResponse friendManagementResponse;
    private Purpose purpose;

    public FriendsManager(Purpose purpose) {
        this.purpose = purpose;
    }

    public void crossReferenceIfNeeded(@Nullable CrossReferenceListener listener) {
        crossReferenceListener = listener;
        crossReferenceIfNeeded(false);
    }

    public void crossReferenceIfNeeded(boolean forceUpdate) {
        // The request is skipped only when contacts report no updates, a cached response exists
        // and forceUpdate is false; any other combination refreshes contacts and sends the
        // request.
        if (!ContactsManager.getInstance().hasUpdates() && FriendManagementResponse.restore() != null && !forceUpdate) {
            if (crossReferenceListener != null) {
                crossReferenceListener.crossReferenceCompleted();
            }
        } else {
            // The address book may have changed since the list was loaded.
            ContactsManager.getInstance().updateContacts();
            // Numbers are flattened across contacts, so a contact with two numbers adds two
            // entries. With no scheduler, the subscription runs synchronously and fills the list
            // before makeRequest reads it.
            ArrayList<String> numbers = new ArrayList<>();
            Observable
                    .from(ContactsManager.getInstance().getContacts())
                    .flatMap(contact -> {
                        return Observable.from(contact.getNumbers());
                    })
                    .subscribe(contactPhone -> {
                        String string = contactPhone.getNumber();
                        numbers.add(string);
                    });
            apiClient.makeRequest(MBApi.getInstance().friendsManagement(FriendsManagementBody
                    .newInstance(numbers)), RequestType.FRIENDS_MANAGEMENT, this);
        }
    }

    public void loadFriends(FriendsLoadedListener loadedListener) {
        loadFriends(loadedListener, false);
    }

    public void loadFriends(FriendsLoadedListener loadedListener, boolean forceUpdate) {
        this.loadedListener = loadedListener;
        // The cached response becomes the in-memory one, so a later merge copies picture data from
        // the cache.
        friendManagementResponse = FriendManagementResponse.restore();

        if (friendManagementResponse != null) {
            notifyFriendsLoaded(friendManagementResponse.getRelations());
        }
        crossReferenceIfNeeded(forceUpdate);
    }

    @Override
    public void onRequestSuccess(RequestType requestType, MBResponse<?> response) throws Throwable {
        if (requestType == RequestType.FRIENDS_MANAGEMENT) {
            // For this request type the response item is cast to FriendManagementResponse.
            FriendManagementResponse newFMR = (FriendManagementResponse) response.getItem();

            // Merging comes before notifying so the carried-over picture URLs and load flags are
            // already in the reported relations.
            updateFriendsManagementResponse(newFMR);
            notifyFriendsLoaded(friendManagementResponse.getRelations());

            updateProfilePicUrls(friendManagementResponse);

            friendManagementResponse.save();

            if (crossReferenceListener != null) {
                crossReferenceListener.crossReferenceCompleted();
            }
        }
    }

    private void updateFriendsManagementResponse(FriendManagementResponse newResponse) {
        if (friendManagementResponse != null) {
            for (Relation oldRel : friendManagementResponse.getRelations()) {
                // Matching depends on Relation.equals. With duplicates, only the first equal
                // relation receives the old values.
                int index = newResponse.getRelations().indexOf(oldRel);
                // relations missing from the new response have nothing to carry over
                if (index < 0) {
                    continue;
                }
                Relation newRel = newResponse.getRelations().get(index);
                newRel.setProfilePicUrl(oldRel.getProfilePicUrl());
                newRel.setLoadProfileImage(oldRel.isLoadProfileImage());
            }
        }
        friendManagementResponse = newResponse;
    }

    public void saveCurrentStateInCache() {
        // Needs a response to have been restored or received first, because the field is used
        // without a check.
        friendManagementResponse.save();
    }

    /**
     * A failed request calls no listener, so crossReferenceCompleted is not reached on this path.
     */
    @Override
    public void onRequestFailed(RequestType requestType) {

    }

    private void updateProfilePicUrls(FriendManagementResponse friendManagementResponse) {
        // Counts relations whose URL was set. With three relations, the third callback reaches 3
        // and triggers the save. An empty list never saves here, but onRequestSuccess saves the
        // response anyway.
        AtomicInteger profilePicUpdatedRelations = new AtomicInteger();

        ParseUtils.extractRelationProfileImageUrl(friendManagementResponse.getRelations(), new ParseUtils.RelationPicUrlSetListener() {
            @Override
            public void onRelationUrlSet(Relation relation) {
                relation.setLoadProfileImage(true);

                if (loadedListener != null) {
                    loadedListener.onFriendUpdated(relation);
                }

                // The save fires once every relation's picture is resolved.
                if (profilePicUpdatedRelations.incrementAndGet() == friendManagementResponse.getRelations().size()) {
                    friendManagementResponse.save();
                }
            }
        });
    }

    @Override
    public void onAllRequestsFinished() {

    }

    private void notifyFriendsLoaded(List<Relation> relations) {
        // The default keeps only status 1, which is used for CREATE_FLOW. CONTACTS widens this to
        // every status except 6. Both apply after the activated filter.
        Func1<? super Relation, Boolean> predicat = relation -> relation.getStatusID() == 1;

        if (purpose == Purpose.CONTACTS) {
            predicat = relation -> relation.getStatusID() != 6;
        }

        Observable
                .from(relations)
                .filter(relation -> relation.isActivated())
                .filter(predicat)
                .toList()
                .subscribe(filteredRelations -> {
                    if (loadedListener != null) {
                        // The listener receives its own ArrayList copy of the filtered relations.
                        loadedListener.onFriendsLoaded(new ArrayList<>(filteredRelations));
                    }
                });
    }

    /**
     * Called once a cross-reference finishes, or at once when no request is needed.
     */
    public interface CrossReferenceListener {
        void crossReferenceCompleted();
    }

    /**
     * onFriendsLoaded may fire twice per load, first from the cache and then from the server.
     * onFriendUpdated fires once for each relation whose picture URL is set.
     */
    public interface FriendsLoadedListener {
        void onFriendsLoaded(List<Relation> relations);
        void onFriendUpdated(Relation relation);
    }
}
