package app.dradeto.in.haryana;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved login, in one SharedPreferences file: the user name, MacKey (the device's
 * Machinehash), EncMacKey (the secret the server returned, the key of Config.Encrypt) and the
 * rolling API key that each answer replaces.
 */
public class SharedPreferencesActivity {

    private static final String PREFS = "login";
    private static final String USER_NAME = "UserName";
    private static final String NEXT_KEY = "NextKey";
    private static final String MAC_KEY = "MacKey";
    private static final String ENC_MAC_KEY = "EncMacKey";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveLogin(Context context, String userName, String macKey, String encMacKey, String nextKey) {
        prefs(context).edit()
                .putString(USER_NAME, userName)
                .putString(MAC_KEY, macKey)
                .putString(ENC_MAC_KEY, encMacKey)
                .putString(NEXT_KEY, nextKey)
                .apply();
    }

    public static String getUserName(Context context) {
        return prefs(context).getString(USER_NAME, "");
    }

    public static String getNextKey(Context context) {
        return prefs(context).getString(NEXT_KEY, "");
    }

    public static void saveNextKey(Context context, String nextKey) {
        prefs(context).edit().putString(NEXT_KEY, nextKey).apply();
    }

    public static String getMacKey(Context context) {
        return prefs(context).getString(MAC_KEY, "");
    }

    public static String getEncMacKey(Context context) {
        return prefs(context).getString(ENC_MAC_KEY, "");
    }

    /**
     * Forgets the keys of the login; the user name goes too unless keepUserName is set.
     */
    public static void deleteLogin(Context context, boolean keepUserName) {
        SharedPreferences.Editor editor = prefs(context).edit()
                .remove(NEXT_KEY)
                .remove(MAC_KEY)
                .remove(ENC_MAC_KEY);
        if (!keepUserName) {
            editor.remove(USER_NAME);
        }
        editor.apply();
    }
}
