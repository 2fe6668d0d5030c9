// Stand-in for Google Places' Place: a picked place; no place service here makes one.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
