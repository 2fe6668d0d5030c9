/*
 * Checks MessageAdapter's date headers without a view tree. Messages are built with create dates
 * offset from Robolectric's clock, fed in through onNewListAdded and onNewItemAdded, and
 * getHeaderId is read at each position. A header holder is then created on a bare FrameLayout and
 * bound to check its label.
 */
package com.brivovex.post_login.me.messages.message_list.adapter;

import android.widget.FrameLayout;
import android.support.v7.widget.RecyclerView;

import com.brivovex.R;
import com.brivovex.api.api_models.messages.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The chat's sticky date headers: one for each day, the first day's included, and one for a message sent today. */
@RunWith(RobolectricTestRunner.class)
public class MessageHeadersTest {

    /**
     * 86,400,000 ms; the L makes the product a long, so subtracting it from millis stays in long
     * arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void eachDayOfAThreadGetsItsOwnHeaderAndTodaysMessageANewOne() {
        // Offsets from Robolectric's current time, the clock the app's own time calls read under
        // this runner.
        long now = ShadowSystem.currentTimeMillis();
        MessageAdapter adapter = new MessageAdapter(null, new ArrayList<>());
        // Two messages from three days ago and three from yesterday give ids 0, 0, 1, 1, 1: ids
        // number the days in order from 0.
        adapter.onNewListAdded(Arrays.asList(at(now - 3 * DAY), at(now - 3 * DAY), at(now - DAY), at(now - DAY), at(now - DAY)));
        assertEquals(Arrays.asList(0L, 0L, 1L, 1L, 1L), headerIds(adapter));

        // A message dated now starts a third day and gets id 2.
        adapter.onNewItemAdded(at(now));
        assertEquals(Arrays.asList(0L, 0L, 1L, 1L, 1L, 2L), headerIds(adapter));

        RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        // Position 2 holds a message from yesterday, so its header reads the "yesterday" string.
        adapter.onBindHeaderViewHolder(header, 2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.yesterday),
                ((android.widget.TextView) header.itemView).getText().toString());
    }

    private static List<Long> headerIds(MessageAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getHeaderId(i));
        return ids;
    }

    private static Message at(long millis) {
        Message message = new Message();
        // The create date wraps epoch milliseconds in "/Date(...)/".
        message.setCreateDate("/Date(" + millis + ")/");
        message.setMessageText("hi");
        return message;
    }
}
