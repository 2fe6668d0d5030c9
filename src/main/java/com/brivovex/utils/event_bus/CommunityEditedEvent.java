/*
 * Empty marker class with no fields; receivers can react only to its type.
 */
package com.brivovex.utils.event_bus;

public class CommunityEditedEvent {}
