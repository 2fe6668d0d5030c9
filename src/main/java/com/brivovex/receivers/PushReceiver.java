/*
 * Keeps Parse's own push handling, then posts a MessageReceivedEvent on the default EventBus so
 * subscribers learn that a push arrived.
 */
package com.brivovex.receivers;

import android.content.Context;
import android.content.Intent;

import com.brivovex.utils.event_bus.MessageReceivedEvent;
import com.parse.ParsePushBroadcastReceiver;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver extends ParsePushBroadcastReceiver {

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        // Parse's handling runs first, so the event is posted only after it returns.
        super.onPushReceive(context, intent);
        EventBus.getDefault().post(new MessageReceivedEvent());
    }
}
