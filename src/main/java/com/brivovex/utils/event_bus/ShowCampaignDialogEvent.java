package com.brivovex.utils.event_bus;

import android.content.Intent;

import lombok.Data;

/**
 * A campaign found while the app is in the foreground: its title and message for the dialog, and
 * the intent (holding the campaign) that opens it.
 */
@Data
public class ShowCampaignDialogEvent {
    private String title;
    private String message;
    private Intent intent;

    public ShowCampaignDialogEvent(String title, String message, Intent intent) {
        this.title = title;
        this.message = message;
        this.intent = intent;
    }
}
