/*
 * Reads and writes strings in the app's private "hasinchi" preferences through static methods. A
 * constructor call must come first, since it sets the shared file they all use.
 */
package com.lanrania.hasinchi.constants;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static SharedPreferences preferences;

    public PreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("hasinchi", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        // A missing key reads as "".
        return preferences.getString(key, "");
    }

    public static void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getID() {
        return get("id");
    }

    public String getUserID() {
        return get("user_id");
    }
}
