/*
 * Realm-persisted record of one venue's hunt progress, with a location string and three separate
 * visited, earned and claimed flags.
 */
package com.brivovex.database.model;

import io.realm.RealmObject;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CompletedScavengerHunt extends RealmObject {

    private long venueId;
    private String location;
    private boolean visited;
    private boolean earned;
    private boolean claimed;

}
