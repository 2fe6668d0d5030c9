/*
 * Filters friends by a case-insensitive substring match on display name or handle and passes the
 * matches to NewMessageAdapter.onNewListAdded, with its second argument set to true. The Filter
 * base class runs performFiltering on a worker thread and publishResults on the main thread, so
 * only the publishing step touches the adapter.
 */
package com.brivovex.post_login.me.messages.new_message_list.adapter;

import android.widget.Filter;

import com.brivovex.api.api_models.frineds.Relation;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the friends whose name or handle contains the typed text, ignoring case, and hands them to
 * the adapter. Empty text keeps every friend.
 */
public class NewMessageListFilter extends Filter {

    private NewMessageAdapter adapter;
    private List<Relation> relations;

    public NewMessageListFilter(NewMessageAdapter adapter, List<Relation> relations) {
        this.adapter = adapter;
        this.relations = relations;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint.toString().toLowerCase();
        List<Relation> filtered = new ArrayList<>();
        for (Relation relation : relations) {
            // A match in either field is enough: with the text "sam", a friend named "Alex" whose
            // handle is "samx" is kept.
            if (relation.getDisplayName().toLowerCase().contains(text)
                    || relation.getHandle().toLowerCase().contains(text)) {
                filtered.add(relation);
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
        adapter.onNewListAdded((List<Relation>) results.values, true);
    }
}
