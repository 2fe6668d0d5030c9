package com.brivovex.utils;

import android.util.Log;

import com.brivovex.api.RequestType;
import com.brivovex.api.api_models.MBResult;
import com.brivovex.common.BrivoVexLog;

public class ExceptionTracker {

    private static final String TAG = "ExceptionTracker";

    private ExceptionTracker() {
    }

    public static void trackException(Throwable t) {
        Log.e(TAG, "Caught exception", t);
    }

    /**
     * Logs the developer message of a result the server marked as failed, and tags it in
     * analytics.
     */
    public static void logDevError(MBResult result, RequestType requestType) {
        Log.w(TAG, requestType + ": " + result.getErrorType() + " " + result.getDeveloperErrorMsg());
        BrivoVexLog.tagWebServiceError(result, requestType);
    }
}
