/*
 * Shows a titled list of ways to share the live location and reports the tapped choice to the
 * listener as a ShareVia value, then closes the dialog. Like AddTimeAlert, the dialog is created
 * once and attaches its click handling to the list view after create().
 */
package com.brivovex.post_login.location.sharing_started;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.brivovex.R;
import com.brivovex.utils.DialogUtils;

public class ShareLiveLocationAlert {
    private AlertDialog alertDialog;

    public ShareLiveLocationAlert(Context context, final ItemSelectedListener listener) {
        String title = context.getString(R.string.how_would_you_like_to_share);
        final String[] items = context.getResources().getStringArray(R.array.share_live_location);
        // Row position indexes this array, so it must follow the order of the share_live_location
        // string array. A fifth row would throw ArrayIndexOutOfBoundsException.
        final ShareVia[] shareVia = new ShareVia[]{ShareVia.BRIVOVEX, ShareVia.MESSAGE, ShareVia.FACEBOOK, ShareVia.MORE};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(DialogUtils.getTitleView(context, title));
        builder.setItems(items, null);
        builder.setNegativeButton(R.string.cancel, null);

        alertDialog = builder.create();
        alertDialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            // With a null listener, a tap does nothing and the dialog stays open until it is
            // cancelled.
            if (listener != null) {
                listener.onItemSelected(shareVia[position]);
                alertDialog.dismiss();
            }
        });
    }

    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
            DialogUtils.stylize(alertDialog);
        }
    }

    public interface ItemSelectedListener {
        void onItemSelected(ShareVia shareVia);
    }

    /**
     * SharingStartedFragment maps each value to a share action. Its init() uses the codes 0, 1 and
     * 2 for the first three values.
     */
    public enum ShareVia {
        BRIVOVEX, MESSAGE, FACEBOOK, MORE
    }
}
