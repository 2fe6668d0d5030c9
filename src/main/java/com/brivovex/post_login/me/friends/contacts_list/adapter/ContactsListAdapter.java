/*
 * Shows contacts in a RecyclerView with a check box on each row, and collects the phone numbers of
 * the checked ones. The adapter works directly on the list the caller passed in, so clearing and
 * refilling it changes the caller's list too. Check changes are written onto the Contact objects,
 * so the state survives row recycling and rebinding. getFilter refreshes ContactsManager and hands
 * its full contact list, with this adapter, to a new ContactsListFilter.
 */
package com.brivovex.post_login.me.friends.contacts_list.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.brivovex.R;
import com.brivovex.utils.StringUtils;
import com.brivovex.utils.contacts_helpers.Contact;
import com.brivovex.utils.contacts_helpers.ContactPhone;
import com.brivovex.utils.contacts_helpers.ContactsManager;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends RecyclerView.Adapter<ContactViewHolder>
        implements Filterable{

    private List<Contact> filteredContacts;
    private Activity activity;

    public ContactsListAdapter(Activity activity, List<Contact> contacts) {
        this.activity = activity;
        this.filteredContacts = contacts;
    }

    /**
     * Finds the item by equals in the current list, replaces it at that index and redraws only
     * that row.
     */
    public void onItemUpdated(Contact item) {
        int index = filteredContacts.indexOf(item);
        filteredContacts.set(index, item);
        notifyItemChanged(index);
    }

    /**
     * The held list is cleared before the copy, so contacts must be a different list object from
     * the one the adapter holds.
     */
    public void onNewListAdded(List<Contact> contacts) {
        filteredContacts.clear();
        filteredContacts.addAll(contacts);
        notifyDataSetChanged();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_contacts, viewGroup, false);

        return new ContactViewHolder(itemView, activity);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        if (holder != null) {
            holder.initValues(filteredContacts.get(position));

            // A tap on the row toggles the box and copies the new state into the contact, keeping
            // model and view in step when the row is rebound.
            holder.itemView.setOnClickListener(view -> {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                filteredContacts.get(position).setChecked(holder.checkBox.isChecked());
            });
            // A tap on the box itself has already toggled it, so only the state is copied into the
            // contact.
            holder.checkBox.setOnClickListener(view ->
                    filteredContacts.get(position).setChecked(holder.checkBox.isChecked()));
        }
    }

    public void unselectAll() {
        for (Contact contact : filteredContacts) {
            contact.setChecked(false);
        }
        // Rebinds every row so the boxes show the cleared flags.
        notifyDataSetChanged();
    }

    public ArrayList<String> getCheckedContactsNumbers() {
        ArrayList<String> numbers = new ArrayList<>();
        for (Contact contact : filteredContacts) {
            // Each checked contact adds at most its first number, passed through
            // StringUtils.filterDigits. Checked contacts with no numbers are skipped, so three
            // checked contacts, one of them without numbers, yield two entries.
            if (contact.isChecked() && contact.getNumbers().size() > 0)
                numbers.add(StringUtils.filterDigits(contact.getNumbers().get(0).getNumber()));
        }
        return numbers;
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }

    @Override
    public Filter getFilter() {
        // Each call reloads ContactsManager first, so filtering starts from the refreshed full
        // contact set rather than from the rows currently shown.
        ContactsManager.getInstance().updateContacts();
        return new ContactsListFilter(this, ContactsManager.getInstance().getContacts());
    }

}
