/*
 * Content observer, dispatched on the app's UI handler, that reacts to contact changes by running
 * a friends cross-reference and ignores further notifications for 200 ms after one triggers it.
 */
package com.brivovex.utils.contacts_helpers;

import android.database.ContentObserver;

import com.brivovex.App;

public class ContactsObserver extends ContentObserver {

    private boolean calledOnce = false;

    public ContactsObserver() {
        super(App.getInstance().getUiHandler());
    }

    @Override
    public void onChange(boolean selfChange) {
        if (!calledOnce) {
            calledOnce = true;
            //use handler to avoid multiple request from content observer
            App.getInstance().getUiHandler().postDelayed(() -> calledOnce = false,
                    200);
            new FriendsManager(FriendsManager.Purpose.CREATE_FLOW)
                    .crossReferenceIfNeeded(null);
        }
    }
}
