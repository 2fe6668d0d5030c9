/*
 * Robolectric end-to-end test of the friends screens in the Me tab. Setup grants contacts access
 * and installs three phone contacts. The test walks the friends list, favourite and block,
 * add-by-handle and the invite list. It then checks each step both on screen and against the
 * server's relations or its request log. The helpers poll or read view state: names reads the
 * adapter, headers asks the sticky-header decoration for each row's letter, and row climbs from a
 * shown text to its list row.
 */
package com.brivovex.post_login.me.friends;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.frineds.FriendsManagementBody;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.post_login.MainActivity;
import com.brivovex.post_login.me.MeScreens;
import com.brivovex.post_login.me.PhoneContacts;
import com.brivovex.post_login.me.friends.add_friends.AddFriendsFragment;
import com.brivovex.post_login.me.friends.contacts_list.ContactsListFragment;
import com.brivovex.post_login.me.friends.friends_list.FriendsListFragment;
import com.brivovex.post_login.me.friends.friends_list.adapter.FriendsListAdapter;
import com.brivovex.post_login.me.home.MeFragment;
import com.brivovex.utils.Credentials;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends list (found among the phone's contacts), favourite and block, add a friend
 * by handle (an empty one is ignored, the list's letter headers follow) and invite phone contacts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class FriendsTest {

    @Before
    public void setUp() {
        TestSupport.resetServer();
        MeScreens.newProcess();
        // Granted up front so the start's contacts cross-reference can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts.install("Erin Evans", "(212) 555-0105", "Yara Young", "917-555-0188", "Zed Zulu", "917-555-0199");
    }

    /** The app's singletons outlive the test: leave the next test a new process's. */
    @After
    public void tearDown() {
        MeScreens.newProcess();
    }

    @Test
    public void aliceManagesHerFriendsAndInvitesTwoContacts() {
        MainActivity activity = MeScreens.openMe("2125550101");
        MeScreens.tap(MeScreens.waitFor(activity, MeFragment.class), R.id.friends_text);
        MyFriendsFragment friends = MeScreens.waitFor(activity, MyFriendsFragment.class);
        // Erin is in the phone's contacts, so the start's cross-reference made her a friend.
        TestSupport.waitUntil(() -> names(friends).equals(Arrays.asList("Bob Brown", "Carol Chen", "Erin Evans")), 10000);
        assertEquals("BCE", headers(friends));

        MeScreens.tap(row(friends, "Bob Brown"), R.id.favorite_check_box);
        MeScreens.tap(row(friends, "Carol Chen"), R.id.block_check_box);
        // Keys are server user ids: 3 is the row just blocked, 2 the one just favourited.
        TestSupport.waitUntil(() -> relations().get(3L).getStatusID() == Relation.STATUS_BLOCKED, 10000);
        assertTrue(relations().get(2L).isFavorite());
        assertFalse(relations().get(5L).isFavorite());

        // An empty handle searches nothing; "dave" is found and added, among the others.
        MeScreens.tap(friends.getView(), R.id.add_friend_button);
        AddFriendsFragment add = MeScreens.waitFor(activity, AddFriendsFragment.class);
        // An empty handle opens no dialog, even after 500 ms.
        MeScreens.tap(add.getView(), R.id.find_friend);
        TestSupport.idle(500);
        assertNull(MeScreens.dialog());
        MeScreens.<EditText>view(add, R.id.find_friend_edit).setText("dave");
        MeScreens.tap(add.getView(), R.id.find_friend);
        TestSupport.waitUntil(() -> MeScreens.dialog() != null, 10000);
        // Taps the confirm-add button of the found user's dialog, then returns to the friends
        // list.
        MeScreens.tap(MeScreens.dialog().getWindow().getDecorView(), activity.getString(R.string.dialog_add_user));
        MeScreens.waitFor(activity, MyFriendsFragment.class);
        TestSupport.waitUntil(() -> names(friends).contains("Dave Diaz"), 10000);
        assertEquals(Relation.STATUS_FRIEND, relations().get(4L).getStatusID());
        // The new friend adds a D header in its place.
        assertEquals("BCDE", headers(friends));

        MeScreens.tap(friends.getView(), R.id.contacts_button);
        TestSupport.waitUntil(() -> friends.getChildFragmentManager().findFragmentByTag("ContactsListFragment") instanceof ContactsListFragment, 10000);
        ContactsListFragment contacts = (ContactsListFragment) friends.getChildFragmentManager().findFragmentByTag("ContactsListFragment");
        // Waits until contacts show in "Mobile - number" form.
        TestSupport.waitUntil(() -> MeScreens.find(contacts.getView(), "Mobile - 917-555-0199") != null, 10000);
        // Counting first means log entries from earlier tests do not count.
        int invitedBefore = invitations("9175550188") + invitations("9175550199");
        MeScreens.tap(row(contacts, "Yara Young"), R.id.contact_check_box);
        MeScreens.tap(row(contacts, "Zed Zulu"), R.id.contact_check_box);
        MeScreens.tap(contacts.getView(), R.id.invite_button);
        TestSupport.waitUntil(() -> invitations("9175550188") + invitations("9175550199") == invitedBefore + 2, 10000);
        // Invited contacts are unchecked afterwards.
        TestSupport.waitUntil(() -> !((CheckBox) row(contacts, "Zed Zulu").findViewById(R.id.contact_check_box)).isChecked(), 10000);
    }

    /** The names the friends list shows, in order. */
    private static List<String> names(MyFriendsFragment friends) {
        FriendsListFragment list = (FriendsListFragment) friends.getChildFragmentManager().findFragmentByTag("FriendsListFragment");
        List<String> names = new ArrayList<>();
        // Returns an empty list while the list or its adapter is not ready, so waitUntil keeps
        // polling instead of throwing.
        if (list == null || list.getView() == null) return names;
        RecyclerView rv = MeScreens.view(list, R.id.friends_rv);
        if (rv.getAdapter() == null) return names;
        for (Relation relation : ((FriendsListAdapter) rv.getAdapter()).getRelations()) names.add(relation.getDisplayName());
        return names;
    }

    /** The letters of the rows' sticky headers, in order. */
    private static String headers(MyFriendsFragment friends) {
        RecyclerView rv = MeScreens.view(friends.getChildFragmentManager().findFragmentByTag("FriendsListFragment"), R.id.friends_rv);
        // The first item decoration is the sticky-header one; each row's header view gives one
        // letter.
        StickyRecyclerHeadersDecoration decoration = (StickyRecyclerHeadersDecoration) rv.getItemDecorationAt(0);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) letters.append(((TextView) decoration.getHeaderView(rv, i)).getText());
        return letters.toString();
    }

    /** The list row showing this name. */
    private static View row(android.support.v4.app.Fragment screen, String name) {
        TestSupport.waitUntil(() -> MeScreens.find(screen.getView(), name) != null, 10000);
        View view = MeScreens.find(screen.getView(), name);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Alice's relations as the web service now holds them, by user id. */
    private static Map<Long, Relation> relations() {
        Map<Long, Relation> byId = new HashMap<>();
        // An empty list of changes just returns the current relations.
        FriendsManagementBody body = FriendsManagementBody.newInstance(new ArrayList<>());
        for (Relation r : MBApi.getInstance().friendsManagement(body).toBlocking().first().getItem().getRelations()) {
            byId.put(r.getAppUserID(), r);
        }
        return byId;
    }

    /** How many invitations from Alice the web service stand-in has logged for this number. */
    private static int invitations(String number) {
        String port = TestSupport.API_URL.replaceAll(".*:(\\d+)/?$", "$1");
        try {
            String dir = System.getenv().getOrDefault("MBAPI_RUN_DIR", "/tmp/brivovex-mbapi");
            String log = new String(Files.readAllBytes(Paths.get(dir, "server-" + port + ".log")));
            // A limit of -1 keeps trailing empty pieces, so pieces minus one is the number of
            // occurrences: two matches give three pieces, so the count is 2.
            return log.split("invitation for " + number + " from @alice", -1).length - 1;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
