/*
 * Empty marker class; its type is the only information it carries.
 */
package com.brivovex.utils.event_bus;

public class CommunityDeletedEvent {}
