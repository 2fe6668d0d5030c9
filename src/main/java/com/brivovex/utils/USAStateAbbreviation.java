/*
 * Converts a full US state name to its two-letter postal code. The table is filled once in the
 * static initializer when the class loads and is only read afterwards. Lookups trim and lower-case
 * the input before matching. When there is no match, the caller's original string is returned
 * unchanged, so two-letter codes and foreign region names pass through as they are.
 */
package com.brivovex.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Two-letter postal codes of the US states (and DC), by full name in lower case.
 */
public class USAStateAbbreviation {

    /**
     * There are 51 entries, the 50 states plus DC. Keys are lower case with single spaces, such as
     * "new york", and must stay in that form for lookups to match.
     */
    private static final Map<String, String> STATES = new HashMap<>();

    static {
        STATES.put("alabama", "AL");
        STATES.put("alaska", "AK");
        STATES.put("arizona", "AZ");
        STATES.put("arkansas", "AR");
        STATES.put("california", "CA");
        STATES.put("colorado", "CO");
        STATES.put("connecticut", "CT");
        STATES.put("delaware", "DE");
        STATES.put("district of columbia", "DC");
        STATES.put("florida", "FL");
        STATES.put("georgia", "GA");
        STATES.put("hawaii", "HI");
        STATES.put("idaho", "ID");
        STATES.put("illinois", "IL");
        STATES.put("indiana", "IN");
        STATES.put("iowa", "IA");
        STATES.put("kansas", "KS");
        STATES.put("kentucky", "KY");
        STATES.put("louisiana", "LA");
        STATES.put("maine", "ME");
        STATES.put("maryland", "MD");
        STATES.put("massachusetts", "MA");
        STATES.put("michigan", "MI");
        STATES.put("minnesota", "MN");
        STATES.put("mississippi", "MS");
        STATES.put("missouri", "MO");
        STATES.put("montana", "MT");
        STATES.put("nebraska", "NE");
        STATES.put("nevada", "NV");
        STATES.put("new hampshire", "NH");
        STATES.put("new jersey", "NJ");
        STATES.put("new mexico", "NM");
        STATES.put("new york", "NY");
        STATES.put("north carolina", "NC");
        STATES.put("north dakota", "ND");
        STATES.put("ohio", "OH");
        STATES.put("oklahoma", "OK");
        STATES.put("oregon", "OR");
        STATES.put("pennsylvania", "PA");
        STATES.put("rhode island", "RI");
        STATES.put("south carolina", "SC");
        STATES.put("south dakota", "SD");
        STATES.put("tennessee", "TN");
        STATES.put("texas", "TX");
        STATES.put("utah", "UT");
        STATES.put("vermont", "VT");
        STATES.put("virginia", "VA");
        STATES.put("washington", "WA");
        STATES.put("west virginia", "WV");
        STATES.put("wisconsin", "WI");
        STATES.put("wyoming", "WY");
    }

    private USAStateAbbreviation() {
    }

    /**
     * The postal code of a state name, ignoring case; a name that is no US state (or already a
     * code) comes back unchanged.
     */
    public static String getStateAbbreviation(String stateName) {
        // Lower-casing uses Locale.US so the result does not depend on the device language; under
        // a Turkish locale, "ILLINOIS" would otherwise get a dotless i and miss its key. For
        // example, "  New York " becomes "new york" and then "NY". A null stateName throws at
        // trim().
        String code = STATES.get(stateName.trim().toLowerCase(Locale.US));
        // On a miss, the original untrimmed string is returned, so " Ontario " comes back with its
        // spaces.
        return code != null ? code : stateName;
    }
}
