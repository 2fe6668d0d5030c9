package com.brivovex.post_login.me.friends;

import android.Manifest;
import android.provider.ContactsContract;

import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.frineds.FriendManagementResponse;
import com.brivovex.api.api_models.frineds.FriendsManagementBody;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.post_login.me.MeScreens;
import com.brivovex.post_login.me.PhoneContacts;
import com.brivovex.utils.contacts_helpers.FriendsManager;
import com.brivovex.utils.object_storage.ObjectStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the friends screens rest on: which relations each list keeps, and the contacts cross-reference. */
@RunWith(RobolectricTestRunner.class)
public class FriendRulesTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
        MeScreens.newProcess();
    }

    @Test
    public void theFriendsListKeepsBlockedFriendsAndTheNewMessageListOnlyFriends() {
        FriendManagementResponse cached = new FriendManagementResponse();
        cached.setRelations(new ArrayList<>(Arrays.asList(relation(2, "Bob", 1, true), relation(3, "Carol", 5, true),
                relation(4, "Dave", 6, true), relation(5, "Erin", 1, false))));
        cached.save();
        assertEquals(Arrays.asList("Bob", "Carol"), loaded(FriendsManager.Purpose.CONTACTS));
        assertEquals(Arrays.asList("Bob"), loaded(FriendsManager.Purpose.CREATE_FLOW));
    }

    @Test
    public void theStartCrossReferencesContactsKeepsEveryPictureAndAnEditedContactIsSentAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts.install("Yara Young", "917-555-0188");
        TestSupport.logIn("2125550101");
        TestSupport.launch(null);
        TestSupport.waitUntil(() -> pictures() == 2, 10000);
        assertEquals(2, relations().size());

        // Yara's entry now holds Dave's number: the observer's cross-reference sends it, so Dave becomes a friend.
        PhoneContacts.edit("Yara Young", "(212) 555-0104");
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        TestSupport.waitUntil(() -> relations().size() == 3, 10000);
        assertEquals(Relation.STATUS_FRIEND, relations().get(2).getStatusID());
    }

    /** How many relations show their picture from the friends cache as a new process reads it back from its file. */
    private static int pictures() {
        MeScreens.forget(ObjectStorage.class);
        FriendManagementResponse stored = FriendManagementResponse.restore();
        int count = 0;
        if (stored != null) {
            for (Relation r : stored.getRelations()) if (r.isLoadProfileImage() && r.getProfilePicUrl() != null) count++;
        }
        return count;
    }

    private static List<Relation> relations() {
        return MBApi.getInstance().friendsManagement(FriendsManagementBody.newInstance(new ArrayList<>()))
                .toBlocking().first().getItem().getRelations();
    }

    private static List<String> loaded(FriendsManager.Purpose purpose) {
        List<String> names = new ArrayList<>();
        new FriendsManager(purpose).loadFriends(new FriendsManager.FriendsLoadedListener() {
            @Override
            public void onFriendsLoaded(List<Relation> relations) {
                for (Relation r : relations) names.add(r.getDisplayName());
            }

            @Override
            public void onFriendUpdated(Relation relation) {
            }
        });
        return names;
    }

    private static Relation relation(long id, String name, int status, boolean activated) {
        Relation relation = new Relation();
        relation.setAppUserID(id);
        relation.setDisplayName(name);
        relation.setHandle(name.toLowerCase());
        relation.setStatusID(status);
        relation.setActivated(activated);
        return relation;
    }
}
