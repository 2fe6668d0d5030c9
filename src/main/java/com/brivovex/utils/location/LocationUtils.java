/*
 * Converts between Android and Maps coordinate objects and point strings of the form "POINT (lng
 * lat alt)", and provides small geometry helpers. All three builders write longitude first, while
 * both parsers return latitude first. Parsing never throws: missing or malformed parts become 0.
 * The remaining helpers map a bearing to a CardinalDirection, compute great-circle distance in
 * miles and convert miles to feet.
 */
package com.brivovex.utils.location;

import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

public class LocationUtils {

    /**
     * Returned for a null Location when nulls are not allowed; it parses back to all zeros.
     */
    public static final String DEFAULT_LOCATION = "POINT (0.0 0.0 0.0)";

    public static String buildGpxwkt(Location userLocation) {
        // With nulls disallowed, a null Location yields DEFAULT_LOCATION and never null.
        return buildGpxwkt(userLocation, false);
    }

    public static String buildGpxwkt(Location userLocation, boolean allowNullValue) {
        String result;
        if (userLocation == null) {
            result = allowNullValue ? null : DEFAULT_LOCATION;
        } else {
            // Fields follow point order, longitude before latitude, with altitude third; longitude
            // -88.5, latitude 39.8 and altitude 0 give "POINT (-88.5 39.8 0.0)".
            result = String.format("POINT (%s %s %s)", Double.toString(userLocation.getLongitude()),
                    Double.toString(userLocation.getLatitude()), Double.toString(userLocation.getAltitude())).replaceAll("null", "0.0");
        }

        return result;
    }

    /**
     * Parameters arrive latitude first but are written longitude first. A null argument is
     * formatted as the text "null" and then replaced by 0.0, so ("39.8", null, "0") gives "POINT
     * (0.0 39.8 0)".
     */
    public static String buildGpxwkt(String latitude, String longitude, String altitude) {
        return String.format("POINT (%s %s %s)", longitude, latitude, altitude).replaceAll("null", "0.0");
    }

    /**
     * Altitude is always 0.0 because LatLng carries none; location must be non-null or the field
     * access throws.
     */
    public static String buildGpxwkt(LatLng location) {
        return String.format("POINT (%s %s %s)", location.longitude, location.latitude, 0.0).replaceAll("null", "0.0");
    }

    /**
     * Returns {lat, lng, z}, which reverses the first two values of the string.
     */
    public static double[] getLocation(String gpxwkt) {
        double[] pos = new double[3];
        String[] data = null;
        // Both the "POINT(" and "POINT (" prefixes are stripped before splitting on single spaces;
        // null or empty input leaves data null.
        if (!TextUtils.isEmpty(gpxwkt)) {
            gpxwkt = gpxwkt.replace("POINT(", "");
            gpxwkt = gpxwkt.replace("POINT (", "");
            gpxwkt = gpxwkt.replace(")","");
            data = gpxwkt.split(" ");
        }

        // Each coordinate is parsed separately, so one bad or missing token zeroes only itself; a
        // null data array throws inside the try and also yields 0. For example, "POINT (-88.5 39.8
        // 0.0)" splits to [-88.5, 39.8, 0.0] and returns {39.8, -88.5, 0.0}.
        try {
            pos[0] = Double.parseDouble(data[1]); // lat
        } catch (Exception e) {
            pos[0] = 0;
        }

        try {
            pos[1] = Double.parseDouble(data[0]); // lng
        } catch (Exception e) {
            pos[1] = 0;
        }

        try {
            pos[2] = Double.parseDouble(data[2]); // z
        } catch (Exception e) {
            pos[2] = 0;
        }

        return pos;
    }

    /**
     * Same parsing as getLocation, but altitude is parsed and then dropped, so "POINT (-88.5 39.8
     * 0.0)" gives LatLng(39.8, -88.5) and empty input gives LatLng(0, 0).
     */
    public static LatLng getLatLng(String gpxwkt) {
        double[] pos = new double[3];
        String[] data = null;
        if (!TextUtils.isEmpty(gpxwkt)) {
            gpxwkt = gpxwkt.replace("POINT(", "");
            gpxwkt = gpxwkt.replace("POINT (", "");
            gpxwkt = gpxwkt.replace(")","");
            data = gpxwkt.split(" ");
        }

        try {
            pos[0] = Double.parseDouble(data[1]); // lat
        } catch (Exception e) {
            pos[0] = 0;
        }

        try {
            pos[1] = Double.parseDouble(data[0]); // lng
        } catch (Exception e) {
            pos[1] = 0;
        }

        try {
            pos[2] = Double.parseDouble(data[2]); // z
        } catch (Exception e) {
            pos[2] = 0;
        }

        return new LatLng(pos[0], pos[1]);
    }

    /**
     * Returns the first constant, in declaration order, whose half-open range low <= degree < high
     * contains the value; a degree outside 0..360 or one matching no range gives null.
     */
    public static CardinalDirection getCardinalDirection(double degree) {

        if (degree < 0 || degree > 360) {
            return null;
        }

        for (CardinalDirection cardinalDirection : CardinalDirection.values()) {
            if (degree >= cardinalDirection.getLow() && degree  < cardinalDirection.getHigh()) {
                return cardinalDirection;
            }
        }

        return null;
    }

    /*::                                                                         :*/
    /*::  This routine calculates the distance between two points (given the     :*/
    /*::  latitude/longitude of those points). It is being used to calculate     :*/
    /*::  the distance between two Geocodes                                      :*/
    /*::                                                                         :*/
    /*::  Definitions: Southern latitudes are negative, eastern longitudes are   :*/
    /*::  positive                                                             :*/
    /*::                                                                         :*/
    /*::  Passed to function:                                                    :*/
    /*::    location1, location2 = points (in decimal degrees)                   :*/
    /*::                                                                         :*/
    /*::  Returns:                                                               :*/
    /*::    distance in Miles, or 0 if either point is null.         :*/
    /*::                                                                         :*/
    public static double calculateDistance(LatLng location1, LatLng location2) {

        double distance = 0;

        if (location1 != null && location2 != null) {
            double theta = location1.longitude - location2.longitude;
            double dist = Math.sin(Math.toRadians(location1.latitude))
                    * Math.sin(Math.toRadians(location2.latitude))
                    + Math.cos(Math.toRadians(location1.latitude))
                    * Math.cos(Math.toRadians(location2.latitude))
                    * Math.cos(Math.toRadians(theta));
            // Rounding can push the cosine of two equal points just above 1, where acos is NaN.
            dist = Math.acos(Math.min(1, dist));
            // acos gives the central angle; in degrees, times 60 is arcminutes (nautical miles),
            // and 1.1515 converts to statute miles. Two points on one meridian 1 degree apart give
            // 60 * 1.1515 = 69.09 miles.
            dist = Math.toDegrees(dist);
            dist = dist * 60 * 1.1515;

            distance = dist;
        }

        return distance;
    }

    public static long milesToFeet(double miles) {
        // The cast truncates toward zero: 0.5 miles gives 2640 feet, while 0.0001 miles (0.528
        // feet) gives 0.
        return (long) (miles * 5280);
    }
}
