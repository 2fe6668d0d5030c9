/*
 * Feeds a chronological list of messages into a RecyclerView, picking a left or right row layout
 * from each message's type and grouping rows under sticky date headers. The indices where a
 * message's date differs from the one before it are computed by getHeadersPositions. They are
 * computed at construction and again whenever the list is replaced or appended to. getHeaderId
 * maps each row to its group by scanning those indices. The same list object given to the
 * constructor is later cleared, refilled and appended to in place.
 */
package com.brivovex.post_login.me.messages.message_list.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.api.api_models.messages.Message;
import com.brivovex.utils.DateUtils;
import com.brivovex.utils.ExceptionTracker;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is replaced in the constructor, so after that this field is the caller's own
     * list object.
     */
    List<Message> messages = new ArrayList<>();
    /**
     * Ascending row indices where a new date group begins. They must be recomputed after every
     * change to messages, or getHeaderId groups rows wrongly.
     */
    List<Integer> headerPositions;
    private Activity activity;

    public MessageAdapter(Activity activity, List<Message> messages) {
        this.activity = activity;
        this.messages = messages;
        headerPositions = getHeadersPositions(this.messages);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // viewType is the MessageType value returned by getItemViewType. OTHER_MESSAGE gets the
        // left layout and every other type gets the right one.
        if (viewType == MessageType.OTHER_MESSAGE.getValue())
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_left, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_right, parent, false);

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {

        if (holder != null)
            holder.initValues(messages.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getMessageType().getValue();
    }


    /**
     * Rows with the same id share a header. With headerPositions [3, 7], positions 0 to 2 return 0,
     * 3 to 6 return 1 and positions from 7 on return 2.
     */
    @Override
    public long getHeaderId(int position) {

        // This is only a shortcut: headerPositions never holds 0, so the loop would also return 0
        // here.
        if (position == 0)
            return 0;

        for (int i = 0; i < headerPositions.size(); i++) {
            if (position < headerPositions.get(i)) {
                return i;
            }
        }

        // Rows past the last boundary fall in the last group. With no boundaries at all, every row
        // gets 0.
        return headerPositions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message_date_headr, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder view, int position) {

        String date = null;
        try {
            // The library passes a row position, so the header shows the formatted date of that
            // row's message. On ParseException, date stays null and the header shows empty text.
            date = DateUtils.formatToYesterdayOrToday(messages.get(position).CreateDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ((TextView) view.itemView).setText(date);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void onNewListAdded(List<Message> messages) {

        // A list of the same size as the current one is ignored entirely, with no copy and no
        // refresh, even if its contents differ.
        if (messages.size() == this.messages.size()) {
            Log.d("testt", "hellooooo");
        } else {
            this.messages.clear();
            this.messages.addAll(messages);
            // Headers are recomputed before the notify so that the rebind sees the new groups.
            headerPositions = getHeadersPositions(this.messages);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the new item's position: with 4 messages already present, it returns 4.
     */
    public int onNewItemAdded(Message message) {

        this.messages.add(message);
        // The whole list is rescanned because the appended message may start a new date group.
        // Only the new row is announced as inserted.
        headerPositions = getHeadersPositions(this.messages);
        this.notifyItemInserted(this.messages.size() - 1);

        return this.messages.size() - 1;

    }

    public void onItemUpdated(Message message) {

        // indexOf relies on Message.equals and gives -1 when there is no match. set(-1, ...) then
        // throws, the exception is reported, and notifyItemChanged still runs with that index.
        int index = messages.indexOf(message);
        try {
            messages.set(index, message);
        } catch (IndexOutOfBoundsException e) {
            ExceptionTracker.trackException(e);
        }
        notifyItemChanged(index);
    }

    private List<Integer> getHeadersPositions(List<Message> messages) {

        // For message dates Mon, Mon, Tue, Tue, Wed the result is [2, 4]. With fewer than two
        // messages it is empty.
        List<Integer> headerPositions = new ArrayList<>();
        headerPositions.clear();

        // A header starts wherever the date changes between consecutive messages
        for (int i = 1; i < messages.size(); i++) {
            if (DateUtils.dateDiff(messages.get(i - 1).CreateDate, messages.get(i).CreateDate))
                headerPositions.add(i);
        }

        return headerPositions;
    }
}
