/*
 * On any broadcast it receives, with no check of the intent, it reschedules background location
 * posting. This happens only if preferences say the user is logged in and
 * Credentials.getInstanse() returns an instance.
 */
package com.brivovex.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivovex.App;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.location.BackgroundLocationPostingHelper;

public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (App.getInstance().getPrefs().getLoggedIn() && Credentials.getInstanse()!=null){
            BackgroundLocationPostingHelper.scheduleNextBroadcast(context);
        }
    }
}
