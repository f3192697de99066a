/*
 * Stores the favorite sound index in the default shared preferences under a single key, where -1
 * means no favorite.
 */
package it.mm.android.lullaby;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SettingsStore {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    
    protected SettingsStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor is created here and reused for every write.
        editor = prefs.edit();
    }
    
    protected final int getSoundIndex() { return prefs.getInt("prefIndexSound", -1); }
    
    protected final void setSoundIndex(int value) {
        editor.putInt("prefIndexSound", value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getSoundIndex already sees the new value.
        editor.apply();
    }
}
