/*
 * Empty class whose type by itself is the whole message.
 */
package com.brivovex.utils.event_bus;

public class PulseAnimtaionStartEvent {
}
