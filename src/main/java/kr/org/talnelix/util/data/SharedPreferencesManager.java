package kr.org.talnelix.util.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the same "TALNELIX" preferences file that AppPreferenceHelper uses, so keys
 * written there (FCM token, downloaded-file flags) can be read here.
 */
public class SharedPreferencesManager {

    private static SharedPreferences getPreferences(Context context) {
        // The name must stay "TALNELIX" with MODE_PRIVATE, or this class and AppPreferenceHelper
        // read different files.
        return context.getSharedPreferences("TALNELIX", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        // Returns defValue when the key is absent. A key stored with another type throws
        // ClassCastException.
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() writes to disk in the background. A read right after in this process already
        // sees the new value.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // Same as getInt: defValue when the key is absent, ClassCastException when another type is
        // stored.
        return getPreferences(context).getString(key, defValue);
    }
}
