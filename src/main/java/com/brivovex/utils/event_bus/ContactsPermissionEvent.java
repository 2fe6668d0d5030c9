/*
 * Holds no fields; only the event's type conveys anything to receivers.
 */
package com.brivovex.utils.event_bus;

public class ContactsPermissionEvent {

}
