/*
 * Wraps one SharedPreferences file, named after the app package, behind static put and get calls
 * that pick the typed accessor from the runtime type of the value or default. initPrefs must run
 * first; until then the shared field is null and every call except the Context-taking get and set
 * throws NullPointerException. Those two use the default preferences file, which is a separate
 * store from the rest.
 */
package com.fenriro.zgw_v4.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Map;

public class SPUtils {
    private static SharedPreferences sharedPreferences;



    public static void initPrefs(Context ctx) {
        // Only the first call opens the file; later calls keep it and ignore their context.
        if (sharedPreferences == null) {
            String name = ctx.getPackageName();

            if (name == null) {
                throw new NullPointerException("Prefs key may not be null");
            }

            sharedPreferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Read a value back with a default of the same type, because SharedPreferences throws
        // ClassCastException on a mismatch; for example put("n", 5) then get("n", 5L) fails.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are saved as their toString text; a null value matches no branch and
            // throws NullPointerException here.
            editor.putString(key, value.toString());
        }

        // commit writes synchronously on very old platforms; apply updates memory at once and
        // writes to disk in the background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static String getString(String key){
        return (String) get(key, "");
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        } else {
            // Any other default, null included, reads a string with null as the fallback, ignoring
            // the default passed.
            return sharedPreferences.getString(key, null);
        }
    }


    public static void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD){
            editor.commit();
        } else {
            editor.apply();
        }
    }


    public static void clear() {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.clear();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }


    public static boolean contains(String key) {
        return sharedPreferences.contains(key);
    }


    public static Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public static boolean get(Context context, String key,
                              boolean defaultValue) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getBoolean(key, defaultValue);
    }

    // 存入boolean类型值

    public static boolean set(Context context, String key, boolean value) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // Writes synchronously and returns whether the commit succeeded.
        return editor.commit();
    }
}
