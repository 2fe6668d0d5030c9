package com.brivovex.utils.event_bus;

import lombok.Data;

/*
 * Used to notify other observers that a particular brivovex has
 * been un-Subscribed
 */
@Data
public class BrivovexUnsubscribeEvent {

}
