/*
 * Robolectric test of contact matching. AddressBook serves in-memory contacts, phone numbers and
 * raw-contact versions under the contacts authority. After launch, the logged-in user's friends
 * list from MBApi must gain the contacts whose numbers belong to app users. Adding a contact and
 * firing notifyChange on the contacts URI must bring the new match in while the app runs. The
 * static row lists and the ContactsManager singleton outlive the test, so tearDown empties the
 * lists and releases the singleton.
 */
package com.brivovex.utils.contacts_helpers;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.brivovex.TestSupport;
import com.brivovex.api.MBApi;
import com.brivovex.api.api_models.frineds.Friend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's contacts are matched against the web service's users, at the start and when
 * the address book changes; the users among them become friends.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsCrossReferenceTest {

    /** The host's address book: contacts, their numbers, and the raw contacts' versions. */
    public static class AddressBook extends ContentProvider {
        /**
         * Static, so add and the provider instance Robolectric creates share the same rows; each
         * list holds one table's rows in the column order query declares.
         */
        static final List<Object[]> contacts = new ArrayList<>(), phones = new ArrayList<>(), raw = new ArrayList<>();

        /**
         * Adds one row to each table tied to the same id: lookup key "key"+id, a mobile number
         * pointing back to the id, and raw contact "77"+id at version 1. For example, id 3 gives
         * key3 and raw id 773.
         */
        static void add(String id, String name, String number) {
            contacts.add(new Object[]{id, name, "key" + id});
            phones.add(new Object[]{number, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, id});
            raw.add(new Object[]{"77" + id, 1});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Chooses the table from the URI path: /contacts first, then /data/phones, and any
            // other path gets the raw contacts.
            String path = uri.getPath();
            List<Object[]> rows = path.startsWith("/contacts") ? contacts : path.startsWith("/data/phones") ? phones : raw;
            // The column names follow the same choice, so each row's values land in the right
            // columns; projection, selection, args and sort are not used.
            String[] columns = path.startsWith("/contacts") ? new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.LOOKUP_KEY}
                    : path.startsWith("/data/phones") ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.CONTACT_ID}
                    : new String[]{ContactsContract.RawContacts._ID, ContactsContract.RawContacts.VERSION};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Every query returns all rows of the chosen table.
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static List<String> friends(String session) {
        List<String> names = new ArrayList<>();
        // Blocks for the first answer of the friends call and keeps the display names in the order
        // returned.
        for (Friend f : MBApi.getInstance().friends(session).toBlocking().first().getItems()) names.add(f.getDisplayName());
        return names;
    }

    /** The contacts singleton outlives the test: leave it to the next test without this address book. */
    @After
    public void tearDown() {
        AddressBook.contacts.clear(); AddressBook.phones.clear(); AddressBook.raw.clear();
        ContactsManager.getInstance().release();
    }

    @Test
    public void contactsWhoUseTheAppBecomeFriends_atTheStartAndWhenAContactIsAdded() {
        TestSupport.resetServer();
        // There is no @Before in this class, so the server is reset here, before logging in.
        String alice = TestSupport.logIn("2125550101").getSessionId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registered after the READ_CONTACTS grant and before launch, so the first scan can see
        // the contacts added next.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        AddressBook.add("1", "Dave", "(212) 555-0104");
        // The numbers come in different formats: brackets here, dashes next, and +1 with spaces
        // later.
        AddressBook.add("2", "Pizza Place", "212-555-0199");
        // Released before launch so the singleton starts afresh with this address book rather than
        // one left by an earlier test.
        ContactsManager.getInstance().release();

        TestSupport.launch(null);
        // Matching happens in the background, so the friends list is polled for up to 10000 ms
        // until three names appear.
        TestSupport.waitUntil(() -> friends(alice).size() == 3, 10000);
        assertEquals("[Bob Brown, Carol Chen, Dave Diaz]", friends(alice).toString());

        // Erin is added to the address book while the app runs
        AddressBook.add("3", "Erin", "+1 212 555 0105");
        // Adding a row sends no notice by itself, so notifyChange on the contacts URI is what
        // tells a running observer that the address book changed.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        TestSupport.waitUntil(() -> friends(alice).size() == 4, 10000);
        assertEquals("[Bob Brown, Carol Chen, Dave Diaz, Erin Evans]", friends(alice).toString());
    }
}
