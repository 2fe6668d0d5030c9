package com.brivovex.utils.event_bus;

/*
 * Used to notify other observers that a particular brivovex has
 * been Subscribed
 */
public class BrivovexSubscribeEvent {

}
