package com.brivovex.utils.event_bus;

import lombok.AllArgsConstructor;
import lombok.Data;

/*
 * Used to notify other observers that a particular brivovex has
 * been joined/un-joined
 */
@Data
@AllArgsConstructor
public class BrivovexJoinEvent {

    /**
     * joined is false for an un-join; the generated constructor takes id, then joined.
     */
    private long brivoVexId;
    private boolean joined;
}
