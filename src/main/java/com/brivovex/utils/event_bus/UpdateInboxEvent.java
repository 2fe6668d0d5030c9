/*
 * Has no state; every instance is interchangeable and only its type matters.
 */
package com.brivovex.utils.event_bus;

public class UpdateInboxEvent {

}
