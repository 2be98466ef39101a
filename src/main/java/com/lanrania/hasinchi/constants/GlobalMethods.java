package com.lanrania.hasinchi.constants;

import android.app.ProgressDialog;
import android.content.Context;

public class GlobalMethods {
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        return dialog;
    }
}
