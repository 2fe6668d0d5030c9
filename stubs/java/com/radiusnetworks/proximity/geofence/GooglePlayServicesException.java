// Stand-in for Radius Networks' com.radiusnetworks.proximity.geofence.GooglePlayServicesException.
package com.radiusnetworks.proximity.geofence;

public class GooglePlayServicesException extends Exception {
}
