// Stand-in for Google Play services' ConnectionResult: the result codes of a Play services check.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
