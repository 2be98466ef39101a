/*
 * Keeps one Volley request queue for the app and builds the modal wait dialog that BaseActivity
 * shows.
 */
package com.lanrania.hasinchi.constants;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class GlobalMethods {
    private static RequestQueue requestQueue;

    // One queue for the whole app, so its worker threads are started once.
    public static RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            // The application context keeps the long-lived queue from holding on to the activity
            // that first asked.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        // Back and outside taps cannot close it; only code does.
        dialog.setCancelable(false);
        return dialog;
    }
}
