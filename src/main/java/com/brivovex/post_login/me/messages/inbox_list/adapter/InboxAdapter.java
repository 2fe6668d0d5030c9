/*
 * Shows inbox conversations in a RecyclerView and reports row taps through
 * ConversationClickListener. The adapter keeps the caller's list reference rather than a copy.
 * onNewListAdded therefore only signals a full refresh after the owner has changed that list.
 * onItemUpdated(Conversation) replaces one matching entry and refreshes its row.
 */
package com.brivovex.post_login.me.messages.inbox_list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.api.api_models.messages.Conversation;
import com.brivovex.utils.ExceptionTracker;

import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter<InboxViewHolder>{

    List<Conversation> conversations;
    ConversationClickListener clickListener;

    public InboxAdapter(ConversationClickListener clickListener, List<Conversation>conversations){

        this.clickListener = clickListener;
        this.conversations = conversations;
    }

    /**
     * Finds the entry by equals. When none matches, indexOf gives -1 and set throws. The exception
     * goes to ExceptionTracker instead of propagating, and notifyItemChanged still runs with that
     * same index.
     */
    public void onItemUpdated(Conversation conversation){

        int ind = conversations.indexOf(conversation);
        try {
            conversations.set(conversations.indexOf(conversation), conversation);
        }catch (IndexOutOfBoundsException e){
            ExceptionTracker.trackException(e);
        }

        notifyItemChanged(ind);
    }

    @Override
    public InboxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_inbox, parent, false);
        return new InboxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InboxViewHolder holder, int position) {

        if(holder != null) {
            Conversation conversation = conversations.get(position);
            holder.initValues(conversation);
            // The lambda captures this row's conversation, so a tap reports its display name and
            // ConvoID; with a null listener, taps do nothing.
            holder.itemView.setOnClickListener(v -> {
                if(clickListener != null)
                    clickListener.onConversationClick(conversation.DisplayName, conversation.ConvoID);
            });
        }
    }

    @Override
    public int getItemCount() {

        return conversations.size();
    }

    public void onNewListAdded(){

        notifyDataSetChanged();
    }

    public void onItemUpdated(){

    }

    public interface ConversationClickListener{

        void onConversationClick(String displayName, long conversationID);
    }
}
