package com.brivovex.utils.contacts_helpers;

import lombok.Getter;

/**
 * A contact's phone number as stored in the address book, with its type label (e.g. "Mobile").
 */
@Getter
public class ContactPhone {
    private final String number;
    private final String type;

    public ContactPhone(String number, String type) {
        this.number = number;
        this.type = type;
    }
}
