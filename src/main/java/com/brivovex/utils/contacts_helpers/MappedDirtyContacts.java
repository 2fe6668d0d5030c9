package com.brivovex.utils.contacts_helpers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Versions of the raw contacts changed on the device, by raw contact id; ContactFetcher keeps the
 * last one in ObjectStorage to tell whether the address book changed since.
 */
public class MappedDirtyContacts implements Serializable {
    private final HashMap<String, Integer> map = new HashMap<>();

    public void putInMap(String rawContactId, int version) {
        map.put(rawContactId, version);
    }

    public Map<String, Integer> getMap() {
        return map;
    }

    /**
     * -1 for an id not in the map, so any recorded version counts as newer.
     */
    public int getFromMap(String rawContactId) {
        Integer version = map.get(rawContactId);
        return version != null ? version : -1;
    }
}
