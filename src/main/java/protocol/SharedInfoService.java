/*
 * Reads and writes one boolean in a private preferences file. getInstance makes a new object on
 * each call, and all of them share the same stored value.
 */
package protocol;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the player has agreed to the privacy protocol, kept in SharedPreferences.
 */
public class SharedInfoService {
    private static final String PREFS = "protocol_info";
    private static final String KEY_AGREE = "is_agree_protocol";

    private final SharedPreferences prefs;

    private SharedInfoService(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        // False until the player agrees.
        return prefs.getBoolean(KEY_AGREE, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        prefs.edit().putBoolean(KEY_AGREE, agree).apply();
    }
}
