/*
 * Writes each message to Android's debug log under the fixed tag Logger.
 */
package com.pritatec.sdk;

import android.util.Log;

public class Logger {

    static final String TAG = "Logger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
