/*
 * Base for the app's screens. onCreate sets the static preferences and connectivity handles that
 * the helpers rely on, so subclasses call super.onCreate before using them. The rest wraps a modal
 * wait dialog, a no-internet alert, toasts, debug logging and closing the screen.
 */
package com.lanrania.hasinchi.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.lanrania.hasinchi.constants.GlobalMethods;
import com.lanrania.hasinchi.constants.PreferenceUtils;
import com.lanrania.hasinchi.utilitys.MyLog;

public class BaseActivity extends Activity {
    public static PreferenceUtils preferenceUtils;
    private static ConnectivityManager connectivityManager;
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceUtils = new PreferenceUtils(this);
        // Static, so the static checkInterNet works once any screen has been created.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean checkInterNet() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true when offline: no network is active, or the active one is not connected.
        return networkInfo == null || !networkInfo.isConnected();
    }

    public void noInternetdialog() {
        new AlertDialog.Builder(this)
                .setMessage("No internet connection. Please try again.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showProgressDialog() {
        progressDialog = GlobalMethods.createProgressDialog(this);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Throws NullPointerException unless showProgressDialog ran first on this activity.
        progressDialog.dismiss();
    }

    public void mylog(String message) {
        MyLog.d(message);
    }

    public void globalToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void fromtoBack() {
        finish();
    }
}
