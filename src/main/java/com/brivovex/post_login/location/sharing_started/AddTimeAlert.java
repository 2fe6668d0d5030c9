/*
 * Shows a titled list of extend-time choices and, when one is tapped, turns the label into a whole
 * number of minutes, passes it to the listener and closes the dialog. The dialog is built once in
 * the constructor, and show() can be called again on the same instance.
 */
package com.brivovex.post_login.location.sharing_started;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.brivovex.R;
import com.brivovex.utils.DialogUtils;

public class AddTimeAlert {
    private AlertDialog alertDialog;

    public AddTimeAlert(Context context, final ItemSelectedListener listener) {
        String title = context.getString(R.string.how_long_extend_live_location);
        final String[] items = context.getResources().getStringArray(R.array.extend_live_location_times);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(DialogUtils.getTitleView(context, title));
        // No per-item listener is set here; the list view's own click listener is attached after
        // create(), so the dialog does not close on its own and is dismissed by hand after the
        // callback.
        builder.setItems(items, null);
        builder.setNegativeButton(R.string.cancel, null);

        alertDialog = builder.create();
        alertDialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // Every non-digit character is removed from the label and the rest is parsed. A
                // label with no digits makes Integer.valueOf throw NumberFormatException.
                int min = Integer.valueOf(items[position].replaceAll("[^0-9]", ""));
                // A parsed 1 is taken as one hour and becomes 60 minutes; any other value, such as
                // 15, is passed on unchanged.
                if (min == 1) min = 60;

                listener.onItemSelected(min);
                alertDialog.dismiss();
            }
        });
    }

    public void show() {
        if (alertDialog != null) {
            alertDialog.show();
            // Styling runs after show(), once the dialog's views exist.
            DialogUtils.stylize(alertDialog);
        }
    }

    public interface ItemSelectedListener {
        void onItemSelected(int min);
    }
}
