/*
 * Holds the shop's base address, read from a system property when the class loads, and the share
 * text. It also writes a bitmap to a cache PNG so the image can be shared through a content Uri.
 */
package com.lanrania.hasinchi.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

public class Apis {
    // The shop's web API; the system property hasinchi.api points the app at another address.
    public static String BASE_URL = System.getProperty("hasinchi.api", "https://shop.example/vendors/store_100014/api/");

    public static final String shareMessage = "Shop fresh groceries with the Hasinchi app.";

    public static Uri getLocalBitmapUri(Bitmap bitmap, Context context) {
        try {
            // A fixed name, so each call overwrites the previous image.
            File file = new File(context.getCacheDir(), "share_image.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            // Any failure, including a FileProvider that does not cover this file, yields null.
            e.printStackTrace();
            return null;
        }
    }
}
