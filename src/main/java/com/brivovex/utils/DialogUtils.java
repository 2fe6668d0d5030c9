/*
 * Builds app-styled alert dialogs. Every overload resolves its string resources and delegates,
 * directly or through another overload, to the eight-argument showAlertDialog. That method fills
 * an AlertDialog.Builder, swaps in the custom title view only when a title is given, shows the
 * dialog and then passes it to stylize. The order matters: showing must come before styling.
 */
package com.brivovex.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivovex.App;
import com.brivovex.R;

/**
 * Alerts in the app's style: the title and the buttons use the brand font.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * There is no title, so no title view is built, and there is a single OK button with no
     * listener, which only closes the dialog.
     */
    public static void showAlertDialog(Context context, @StringRes int message) {
        showAlertDialog(context, 0, null, context.getString(message), context.getString(R.string.dialog_ok), null, null, null);
    }

    /**
     * Both resources are resolved and passed to the String overload, so this variant always shows
     * a title.
     */
    public static void showAlertDialog(Context context, @StringRes int title, @StringRes int message) {
        showAlertDialog(context, context.getString(title), context.getString(message));
    }

    public static void showAlertDialog(Context context, String title, String message) {
        showAlertDialog(context, 0, title, message, context.getString(R.string.dialog_ok), null, null, null);
    }

    /**
     * The positive label comes from a resource and no negative button is added.
     */
    public static void showAlertDialog(Context context, @StringRes int title, @StringRes int message, @StringRes int positive) {
        showAlertDialog(context, 0, context.getString(title), context.getString(message), context.getString(positive), null, null, null);
    }

    /**
     * onNegative stays null down the chain, so the negative button can only close the dialog.
     */
    public static void showAlertDialog(Context context, @StringRes int title, @StringRes int message, @StringRes int positive,
                                       @StringRes int negative, DialogInterface.OnClickListener onPositive) {
        showAlertDialog(context, context.getString(title), context.getString(message), positive, negative, onPositive);
    }

    public static void showAlertDialog(Context context, String title, String message, @StringRes int positive,
                                       @StringRes int negative, DialogInterface.OnClickListener onPositive) {
        showAlertDialog(context, 0, title, message, context.getString(positive), context.getString(negative), onPositive, null);
    }

    /**
     * icon 0 shows none; a null title or negative text leaves that part out. A null click
     * listener just closes the dialog.
     */
    public static void showAlertDialog(Context context, @DrawableRes int icon, String title, String message, String positive,
                                       String negative, DialogInterface.OnClickListener onPositive,
                                       DialogInterface.OnClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setIcon(icon)
                .setMessage(message)
                .setPositiveButton(positive, onPositive);
        if (title != null) {
            // The custom view replaces the builder's own title. This is how the title gets its
            // font and padding.
            builder.setCustomTitle(getTitleView(context, title));
        }
        if (negative != null) {
            builder.setNegativeButton(negative, onNegative);
        }
        // The shown dialog is not returned, so callers keep no handle to dismiss it themselves.
        stylize(builder.show());
    }

    /**
     * Public so other dialogs can reuse the same title look. On a screen with density 2.0, the
     * 24dp padding becomes 48px and the 8dp bottom padding becomes 16px, which keeps the message
     * close under the title.
     */
    public static View getTitleView(Context context, String title) {
        TextView titleView = new TextView(context);
        int padding = Utils.dp2px(context, 24);
        titleView.setPadding(padding, padding, padding, Utils.dp2px(context, 8));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(App.getInstance().getTypeface(CustomTypeFace.MyTypeFace.FUGAZONE_REGULAR));
        titleView.setText(title);
        return titleView;
    }

    /**
     * The buttons exist only once the dialog is shown, so this must follow show().
     */
    public static void stylize(AlertDialog dialog) {
        // All three button slots are checked. The null check skips any slot the dialog has no
        // button view for.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int which : buttons) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setTypeface(App.getInstance().getTypeface(CustomTypeFace.MyTypeFace.FUGAZONE_REGULAR));
            }
        }
    }
}
