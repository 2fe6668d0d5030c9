package com.brivovex.utils.event_bus;

/**
 * Signal only; the new brivovex is not included in the event.
 */
public class BrivovexCreatedEvent {

}
