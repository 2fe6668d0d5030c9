/*
 * Robolectric tests of the rules the friends screens rely on, run below the UI. One test seeds the
 * friends cache directly and loads it through FriendsManager for two purposes to see which
 * relations each keeps. The other starts the app and reads the cache back from its file until two
 * relations keep their picture. The singletons are dropped before and after each test so every
 * read starts as a new process would.
 */
package com.brivovex.post_login.me.friends;

import com.brivovex.TestSupport;
import com.brivovex.api.api_models.frineds.FriendManagementResponse;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.post_login.me.MeScreens;
import com.brivovex.utils.contacts_helpers.FriendsManager;
import com.brivovex.utils.object_storage.ObjectStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules the friends screens rest on: which relations each list keeps, and the pictures the friends cache keeps. */
@RunWith(RobolectricTestRunner.class)
public class FriendRulesTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
        MeScreens.newProcess();
    }

    /** The app's singletons outlive the test: leave the next test a new process's. */
    @After
    public void tearDown() {
        MeScreens.newProcess();
    }

    @Test
    public void theFriendsListKeepsBlockedFriendsAndTheNewMessageListOnlyFriends() {
        FriendManagementResponse cached = new FriendManagementResponse();
        cached.setRelations(new ArrayList<>(Arrays.asList(relation(2, "Bob", 1, true), relation(3, "Carol", 5, true),
                relation(4, "Dave", 6, true), relation(5, "Erin", 1, false))));
        // Relations with status 1 and 5 are activated, 6 is activated, and the last one is not.
        cached.save();
        // CONTACTS keeps the activated relations with status 1 and 5; CREATE_FLOW keeps only the
        // status-1 one.
        assertEquals(Arrays.asList("Bob", "Carol"), loaded(FriendsManager.Purpose.CONTACTS));
        assertEquals(Arrays.asList("Bob"), loaded(FriendsManager.Purpose.CREATE_FLOW));
    }

    @Test
    public void theFriendsCacheKeepsEveryFriendsPictureForTheNextStart() {
        TestSupport.logIn("2125550101");
        TestSupport.launch(null);
        // Polls until the saved cache holds two relations with a picture.
        TestSupport.waitUntil(() -> pictures() == 2, 10000);
    }

    /** How many relations show their picture from the friends cache as a new process reads it back from its file. */
    private static int pictures() {
        // Dropping the store forces restore to read the file rather than the in-memory copy.
        MeScreens.forget(ObjectStorage.class);
        FriendManagementResponse stored = FriendManagementResponse.restore();
        int count = 0;
        // No cache saved yet counts as zero.
        if (stored != null) {
            for (Relation r : stored.getRelations()) if (r.isLoadProfileImage() && r.getProfilePicUrl() != null) count++;
        }
        return count;
    }

    private static List<String> loaded(FriendsManager.Purpose purpose) {
        List<String> names = new ArrayList<>();
        // Names are collected from the listener and returned right after loadFriends, so a list
        // only shows up here if the listener runs before loadFriends returns.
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
