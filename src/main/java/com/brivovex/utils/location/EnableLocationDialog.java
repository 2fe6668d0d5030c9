/*
 * Builds, once, an alert asking the user to turn location on, whose Enable button opens the system
 * location settings; show displays it only when it is not already on screen.
 */
package com.brivovex.utils.location;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.brivovex.R;

public class EnableLocationDialog {
    private AlertDialog dialog;

    public EnableLocationDialog(final Context context, boolean cancelable) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(R.string.enable_location_message)
                .setPositiveButton(R.string.enable, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                });
        // Cancelable adds a Cancel button that just dismisses; otherwise back presses and outside
        // taps cannot dismiss it, leaving Enable as the only way out.
        if (cancelable) {
            dialogBuilder.setNegativeButton(R.string.cancel, null);
        } else {
            dialogBuilder.setCancelable(false);
        }
        dialog = dialogBuilder.create();
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
