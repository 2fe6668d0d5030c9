package com.brivovex.utils.contacts_helpers;

import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One address-book contact with its phone numbers, and whether the user ticked it in a list.
 */
public class Contact {
    private final String id;
    @Getter
    private final String name;
    private final String lookupKey;
    @Getter
    private final List<ContactPhone> numbers = new ArrayList<>();
    @Getter @Setter
    private boolean checked;

    public Contact(String id, String name, String lookupKey) {
        this.id = id;
        this.name = name;
        this.lookupKey = lookupKey;
    }

    public void addNumber(String number, String type) {
        numbers.add(new ContactPhone(number, type));
    }

    /**
     * The contact's lookup URI, which also leads to its photo.
     */
    public Uri getLookupUri() {
        return ContactsContract.Contacts.getLookupUri(Long.parseLong(id), lookupKey);
    }
}
