/*
 * A read-only contacts provider for tests. install fills a static list of contacts and registers
 * this class on the contacts authority. query then answers the Contacts, Phone and RawContacts
 * URIs from that list, ignoring projection, selection and sort order.
 */
package com.brivovex.post_login.me;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's address book: a contacts provider on ContactsContract's authority, answering the
 * contacts, phone-number and raw-contact queries the way the system's does.
 */
public class PhoneContacts extends ContentProvider {

    /**
     * Static, so the list install fills is the one the registered instance reads; ids run from 1
     * in argument order.
     */
    private static final List<Object[]> people = new ArrayList<>();  // id, name, number

    /** Registers the provider holding these contacts: each entry is a name and a number, in name order. */
    public static void install(String... namesAndNumbers) {
        // Drops contacts from an earlier install in the same process.
        people.clear();
        // Arguments come in name-then-number pairs, e.g. ("Erin Evans", "(212) 555-0105", "Yara
        // Young", …) gives ids 1 and 2; an odd count throws at the last pair.
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            people.add(new Object[]{i / 2 + 1, namesAndNumbers[i], namesAndNumbers[i + 1]});
        }
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor;
        // Each contact gets a lookup key of "key" plus its id.
        if (uri.equals(Contacts.CONTENT_URI)) {
            cursor = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.LOOKUP_KEY});
            for (Object[] p : people) cursor.addRow(new Object[]{p[0], p[1], "key" + p[0]});
        } else if (uri.equals(Phone.CONTENT_URI)) {
            // One mobile number per contact, linked back by CONTACT_ID.
            cursor = new MatrixCursor(new String[]{Phone.NUMBER, Phone.TYPE, Phone.CONTACT_ID});
            for (Object[] p : people) cursor.addRow(new Object[]{p[2], Phone.TYPE_MOBILE, p[0]});
        } else if (uri.equals(RawContacts.CONTENT_URI)) {
            cursor = new MatrixCursor(new String[]{RawContacts._ID, RawContacts.VERSION});
            for (Object[] p : people) cursor.addRow(new Object[]{p[0], 1});
        } else {
            // Any other URI gets an empty cursor.
            cursor = new MatrixCursor(new String[]{Contacts._ID});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes change nothing and report null or zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
