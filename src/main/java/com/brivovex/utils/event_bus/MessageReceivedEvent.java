/*
 * Field-less event class; receivers learn nothing beyond its type.
 */
package com.brivovex.utils.event_bus;

public class MessageReceivedEvent {

}
