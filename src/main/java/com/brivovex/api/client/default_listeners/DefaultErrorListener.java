/*
 * Turns each kind of request failure into an alert titled with the oops string. App errors use the
 * server's message, timeout and offline errors have their own strings, and exception and unknown
 * errors share the generic text.
 */
package com.brivovex.api.client.default_listeners;

import android.content.Context;
import android.text.TextUtils;

import com.brivovex.R;
import com.brivovex.api.RequestType;
import com.brivovex.api.client.listener_interfaces.ErrorListener;
import com.brivovex.utils.DialogUtils;

/**
 * Tells the user in an alert why a request failed.
 */
public class DefaultErrorListener implements ErrorListener {

    private Context context;

    /**
     * This one context supplies the strings and hosts every alert.
     */
    public DefaultErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAppError(RequestType requestType, String errorMsg) {
        // The server's friendly message, or the generic one when it sent none.
        showError(TextUtils.isEmpty(errorMsg) ? context.getString(R.string.something_went_wrong) : errorMsg);
    }

    @Override
    public void onExceptionError(RequestType requestType, Throwable t) {
        // The throwable's text is never shown; exceptions get the generic message.
        showError(context.getString(R.string.something_went_wrong));
    }

    @Override
    public void onTimeoutError(RequestType requestType) {
        showError(context.getString(R.string.error_timeout));
    }

    @Override
    public void onOfflineError(RequestType requestType) {
        showError(context.getString(R.string.error_offline));
    }

    @Override
    public void onUnknownError(RequestType requestType) {
        showError(context.getString(R.string.something_went_wrong));
    }

    private void showError(String message) {
        // Each failure opens a new alert, so several failures show several dialogs.
        DialogUtils.showAlertDialog(context, context.getString(R.string.oops), message);
    }
}
