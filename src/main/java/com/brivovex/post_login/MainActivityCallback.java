/*
 * Hook through which back handling is handed to the main activity.
 */
package com.brivovex.post_login;

public interface MainActivityCallback {

    void handleBackPressedInActivity();

}
