/*
 * Static helpers that store and read CompletedScavengerHunt records in the default Realm, matched
 * by a venue id plus a location string. Writes run either synchronously or asynchronously, and
 * each method opens its own Realm instance.
 */
package com.brivovex.database;

import com.brivovex.database.model.CompletedScavengerHunt;

import io.realm.Realm;
import io.realm.RealmResults;

public class ScavengerHuntDB {

    private ScavengerHuntDB() {
    }

    /**
     * Always inserts a new row without looking for an existing one with the same venue and
     * location, so repeated calls leave duplicates.
     */
    public static void addCompleted(long venueId, String location,
                                       boolean visited, boolean hasEarned, boolean claimed) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        CompletedScavengerHunt completed = realm.createObject(CompletedScavengerHunt.class);
        completed.setVenueId(venueId);
        completed.setLocation(location);
        completed.setVisited(visited);
        completed.setEarned(hasEarned);
        completed.setClaimed(claimed);
        realm.commitTransaction();
        realm.close();
    }

    public static void updateCompleted(long venueId, String location,
                                          boolean visited, boolean hasEarned, boolean claimed) {
        Realm realm = Realm.getDefaultInstance();
        // Runs on Realm's background thread. When no row matches venueId and location, nothing is
        // written. The instance is closed after either success or error.
        realm.executeTransactionAsync(realmTemp -> {
            CompletedScavengerHunt completed = realmTemp.where(CompletedScavengerHunt.class)
                    .equalTo("venueId", venueId)
                    .equalTo("location", location)
                    .findFirst();
            if (completed != null) {
                completed.setVisited(visited);
                completed.setEarned(hasEarned);
                completed.setClaimed(claimed);
            }
        }, realm::close, error -> realm.close());
    }

    /**
     * Returns the first match, or null. The Realm opened here is not closed, so the returned
     * managed object stays readable.
     */
    public static CompletedScavengerHunt getCompleted(long venueId, String location) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(CompletedScavengerHunt.class)
                .equalTo("venueId", venueId)
                .equalTo("location", location)
                .findFirst();
    }

    public static int getNumberOfVisited(long venueId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<CompletedScavengerHunt> query = realm.where(CompletedScavengerHunt.class)
                .equalTo("venueId", venueId)
                .equalTo("visited", true)
                .findAll();
        // The size is read before close because results cannot be used once their Realm is closed.
        int count = query.size();
        realm.close();
        return count;
    }
}
