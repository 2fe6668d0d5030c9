/*
 * Filters contacts by a case-insensitive substring match on the name and passes the matches to
 * ContactsListAdapter.onNewListAdded. The Filter base class runs performFiltering on a worker
 * thread and publishResults on the main thread, so only the publishing step touches the adapter.
 */
package com.brivovex.post_login.me.friends.contacts_list.adapter;

import android.widget.Filter;

import com.brivovex.utils.contacts_helpers.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the contacts whose name contains the typed text, ignoring case, and hands them to the
 * adapter. Empty text keeps every contact.
 */
public class ContactsListFilter extends Filter {

    private ContactsListAdapter adapter;
    /**
     * The list searched on every pass. Matches go into a new list, so this one is never changed
     * here.
     */
    private List<Contact> contacts;

    public ContactsListFilter(ContactsListAdapter adapter, List<Contact> contacts) {
        this.adapter = adapter;
        this.contacts = contacts;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint.toString().toLowerCase();
        List<Contact> filtered = new ArrayList<>();
        for (Contact contact : contacts) {
            // For example, the text "an" keeps "Anna" and "Dan" but not "Bob"; an empty string is
            // contained in every name.
            if (contact.getName().toLowerCase().contains(text)) {
                filtered.add(contact);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.onNewListAdded((List<Contact>) results.values);
    }
}
