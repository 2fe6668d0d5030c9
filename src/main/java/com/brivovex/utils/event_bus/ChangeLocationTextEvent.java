/*
 * Holds one text string, set by the constructor and never changed afterward.
 */
package com.brivovex.utils.event_bus;

public class ChangeLocationTextEvent {

    private String text;

    public ChangeLocationTextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
