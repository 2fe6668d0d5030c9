/*
 * Has no fields or methods beyond those inherited from Object.
 */
package com.brivovex.utils.event_bus;

public class UpdateMessageCountEvent {

}
