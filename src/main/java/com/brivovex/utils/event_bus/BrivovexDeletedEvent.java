package com.brivovex.utils.event_bus;

/**
 * Signal only; it carries no id of the deleted brivovex.
 */
public class BrivovexDeletedEvent {

}
