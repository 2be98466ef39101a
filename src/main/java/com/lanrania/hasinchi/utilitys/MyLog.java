/*
 * Sends every debug message to Logcat under one tag, Hasinchi.
 */
package com.lanrania.hasinchi.utilitys;

import android.util.Log;

public class MyLog {
    public static void d(String message) {
        Log.d("Hasinchi", message);
    }
}
