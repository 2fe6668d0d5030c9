/*
 * Shows an alert, titled with the app name, saying permissions were not granted; its grant button
 * opens the app's system settings, and cancel just dismisses it.
 */
package com.brivovex.utils.permission;

import android.app.Activity;

import com.brivovex.R;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.Utils;

public class PermissionNotGrantedDialog {

    private PermissionNotGrantedDialog(){}

    public static void show(Activity context){
        DialogUtils.showAlertDialog(context,
                R.string.app_name,
                R.string.permissions_not_granted,
                R.string.grant,
                R.string.cancel,
                (dialog, which) -> Utils.showAppSettings(context));
    }
}
