// Stand-in for Radius Networks' com.radiusnetworks.campaignkit.Place: a named circle around a point.
package com.radiusnetworks.campaignkit;

import android.location.Location;

public class Place {

    final String id;
    final String name;
    private final double latitude;
    private final double longitude;
    private final float radius;

    Place(String id, String name, double latitude, double longitude, float radius) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    boolean contains(Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0] <= radius;
    }
}
