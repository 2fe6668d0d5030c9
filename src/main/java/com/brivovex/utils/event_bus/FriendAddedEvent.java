/*
 * Carries one Relation, stored by reference as given to the constructor and read back through
 * getRelation.
 */
package com.brivovex.utils.event_bus;

import com.brivovex.api.api_models.frineds.Relation;

public class FriendAddedEvent {

    Relation relation;

    public Relation getRelation() {
        return relation;
    }

    public FriendAddedEvent(Relation relation) {
        this.relation = relation;
    }
}
