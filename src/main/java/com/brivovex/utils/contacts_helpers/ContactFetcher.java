/*
 * Reads contacts from the Android contacts provider. fetchAll loads every contact that has a phone
 * number, sorted by localized display name, and matchContactNumbers then attaches each phone row
 * to its contact through a map keyed by contact ID. hasUpdates compares the versions of dirty raw
 * contacts with the versions saved in ObjectStorage by the previous check, and stores the new set
 * when it reports a change. Every query runs synchronously through CursorLoader.loadInBackground,
 * so each call blocks its thread.
 */
package com.brivovex.utils.contacts_helpers;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.CursorLoader;
import android.util.Log;

import com.brivovex.utils.object_storage.ObjectStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactFetcher {

    /**
     * Storage key under which hasUpdates keeps the last seen raw-contact versions between calls.
     */
    private static String DIRTY_CONTACTS_STORAGE_KEY = "dirty_contacts";

    private final Context context;

    public ContactFetcher(Context c) {
        // Keeps the application context so the fetcher does not hold on to a passed Activity.
        this.context = c.getApplicationContext();
    }

    /**
     * Fetches all of the contacts which have phone numbers
     *
     * @return a list of contacts
     */
    public ArrayList<Contact> fetchAll() {
        final String[] projectionFields = new String[]{
                ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.LOOKUP_KEY};

        final String SELECTION = ContactsContract.Contacts.HAS_PHONE_NUMBER + "=1";

        final String SORT_ORDER = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";

        ArrayList<Contact> listContacts = new ArrayList<>();

        CursorLoader cursorLoader = new CursorLoader(context,
                ContactsContract.Contacts.CONTENT_URI,
                projectionFields,
                SELECTION,
                null,
                SORT_ORDER);

        // Despite its name, loadInBackground runs the query on the calling thread and returns the
        // cursor directly.
        Cursor c = cursorLoader.loadInBackground();

        // The map indexes the same Contact objects that the list holds, so numbers added through
        // the map appear in the returned list.
        Map<String, Contact> contactsMap = new HashMap<>(c.getCount());

        // An empty cursor skips the loop, and the method returns an empty list; the column indexes
        // are looked up once before iterating.
        if (c.moveToFirst()) {
            int idIndex = c.getColumnIndex(ContactsContract.Contacts._ID);
            int nameIndex = c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            int lookUpKeyIndex = c.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
            do {
                String contactId = c.getString(idIndex);
                String contactDisplayName = c.getString(nameIndex);
                String lookupKey = c.getString(lookUpKeyIndex);
                Contact contact = new Contact(contactId, contactDisplayName, lookupKey);
                contactsMap.put(contactId, contact);
                listContacts.add(contact);
            } while (c.moveToNext());
        }

        c.close();

        matchContactNumbers(contactsMap);

        return listContacts;
    }

    /**
     * Check if contacts changed
     *
     * @return true if contacts were updated
     */
    @RequiresPermission(Manifest.permission.READ_CONTACTS)
    public boolean hasUpdates() {
        // Selects every column of the raw contacts flagged DIRTY, which the provider sets when a
        // raw contact changes and clears after a sync.
        CursorLoader cursorLoader = new CursorLoader(context,
                ContactsContract.RawContacts.CONTENT_URI,
                null,
                ContactsContract.RawContacts.DIRTY + "=1",
                null, //selectionArgs,
                null); //sortOrder

        Cursor c = cursorLoader.loadInBackground();

        MappedDirtyContacts dirtyContacts = new MappedDirtyContacts();
        MappedDirtyContacts savedDirtyContacts =
                ObjectStorage.getInstance().
                        get(ObjectStorage.key(DIRTY_CONTACTS_STORAGE_KEY, MappedDirtyContacts.class));

        // The first row is read before the loop because moveToNext after moveToFirst continues
        // from the second row, so together they visit each row once. An empty cursor fails both
        // moves.
        if (c.moveToFirst()) {
            String id = c.getString(c.getColumnIndex(ContactsContract.RawContacts._ID));
            int version = c.getInt(c.getColumnIndex(ContactsContract.RawContacts.VERSION));
            dirtyContacts.putInMap(id, version);
            Log.i("testCursor" + id, String.valueOf(version));
        }
        while (c.moveToNext()) {
            String id = c.getString(c.getColumnIndex(ContactsContract.RawContacts._ID));
            int version = c.getInt(c.getColumnIndex(ContactsContract.RawContacts.VERSION));
            dirtyContacts.putInMap(id, version);
            Log.i("testCursor" + id, String.valueOf(version));
        }

        c.close();

        // With a saved map, a change is reported only when some raw contact now has a higher
        // version than the saved one, and only then is the new map stored. For example, saved
        // {5:3} and current {5:4} store the map and return true, while current {5:3} returns
        // false.
        if (savedDirtyContacts != null) {
            for (String key : dirtyContacts.getMap().keySet()) {
                // dirtyContacts in storage migh not be listed
                if (dirtyContacts.getFromMap(key) > savedDirtyContacts.getFromMap(key)) { //means contanct updated in contact storage
                    //if new version is bigger than old one, something changed
                    ObjectStorage.getInstance().
                            put(ObjectStorage.key(DIRTY_CONTACTS_STORAGE_KEY, MappedDirtyContacts.class), dirtyContacts);
                    return true;
                }
            }
        } else {
            // With nothing saved yet, the current versions become the baseline and the call
            // reports an update.
            ObjectStorage.getInstance().
                    put(ObjectStorage.key(DIRTY_CONTACTS_STORAGE_KEY, MappedDirtyContacts.class), dirtyContacts);
            return true;
        }

        return false;
    }

    /**
     * Matches the phone numbers with the contact classes
     *
     * @param contactsMap a map with ids and contact classes
     */
    public void matchContactNumbers(Map<String, Contact> contactsMap) {
        final String[] numberProjection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,};

        // Queries every phone row without a filter; rows whose contact ID is not in the map are
        // skipped, so only contacts passed in receive numbers.
        Cursor phone = new CursorLoader(context,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                numberProjection,
                null,
                null,
                null).loadInBackground();

        if (phone.moveToFirst()) {
            int contactNumberColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int contactTypeColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
            int contactIdColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);

            // moveToNext sits at the end of the body and must run for every row, skipped ones
            // included, or isAfterLast would never become true.
            while (!phone.isAfterLast()) {
                final String number = phone.getString(contactNumberColumnIndex);
                final String contactId = phone.getString(contactIdColumnIndex);
                Contact contact = contactsMap.get(contactId);
                if (contact != null) {
                    int type = phone.getInt(contactTypeColumnIndex);
                    // getTypeLabel uses this label for custom-type numbers because the row's own
                    // LABEL column is not queried; other types map to the system's localized
                    // names, such as Mobile or Home.
                    String customLabel = "Custom";

                    CharSequence phoneType = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                            context.getResources(), type, customLabel);
                    // A contact with several phone rows gets one addNumber call per row.
                    contact.addNumber(number, phoneType.toString());
                }
                phone.moveToNext();
            }
        }

        phone.close();
    }
}
