/*
 * Keeps a process-wide cached list of device contacts, reloaded through ContactFetcher when
 * READ_CONTACTS is granted and empty otherwise. getNoneBrivovexContacts refreshes that list, drops
 * on a computation thread each contact having a number equal to some relation's phone number, and
 * delivers the rest to a listener on the main thread. release clears the singleton, so the next
 * getInstance builds and loads a fresh one.
 */
package com.brivovex.utils.contacts_helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brivovex.App;
import com.brivovex.api.api_models.frineds.Relation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsManager {
    private static ContactsManager instance;

    /**
     * Creates the instance lazily; the constructor loads contacts, so the first call runs the full
     * contact query on the calling thread.
     */
    public static ContactsManager getInstance() {
        if (instance == null) {
            instance = new ContactsManager(App.getInstance());
        }
        return instance;
    }

    private ArrayList<Contact> contacts;

    private Context context;

    private ContactsManager(Context context) {
        this.context = context;
        updateContacts();
    }

    public void updateContacts() {
        boolean permGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
        if (permGranted) {
            contacts = new ContactFetcher(context.getApplicationContext()).fetchAll();
        } else {
            contacts = new ArrayList<>();
        }
    }

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public boolean hasUpdates() {
        if (ActivityCompat.checkSelfPermission(App.getInstance(),
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return new ContactFetcher(context.getApplicationContext()).hasUpdates();
    }

    public interface ContactsFilteredListener {
        void onContactsFiltered(List<Contact> contacts);
    }

    public void getNoneBrivovexContacts(List<Relation> relations, ContactsFilteredListener contactsFilteredListener) {
        // The reload runs synchronously on the calling thread, and only the filter step runs off
        // it.
        updateContacts();

        Observable.from(contacts)
                .subscribeOn(Schedulers.computation())
                .filter(contact -> !isBrivoVexContact(contact, relations))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filteredContacts -> {
                    if (contactsFilteredListener != null) {
                        contactsFilteredListener.onContactsFiltered(filteredContacts);
                    }
                });
    }

    private boolean isBrivoVexContact(Contact contact, List<Relation> relations) {
        for (final Relation relation : relations) {
            for (ContactPhone contactPhone : contact.getNumbers()) {
                // Matching uses exact string equality, so the same number written in another
                // format does not match.
                if (contactPhone.getNumber().equals(relation.getPhoneNumber())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void release() {
        instance = null;
        // Clearing contacts makes an old instance that a caller still holds return null from
        // getContacts.
        contacts = null;
    }
}
