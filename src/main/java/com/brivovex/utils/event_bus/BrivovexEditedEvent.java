/*
 * Holds no data; receivers can only react to its type.
 */
package com.brivovex.utils.event_bus;

public class BrivovexEditedEvent {

}
