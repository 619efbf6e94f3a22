/*
 * Replacement for the generated code's runtime: reads and writes the app's default shared preferences, the
 * same ones the settings screen edits.
 */
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

@SuppressWarnings("deprecation")
public class PreferenceManager {
	private static SharedPreferences prefs() {
		return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
	}

	public Map GetAll() {
		return new Map(prefs().getAll());
	}

	/** False when the key has not been stored. */
	public boolean GetBoolean(String key) {
		return prefs().getBoolean(key, false);
	}

	/** "" when the key has not been stored. */
	public String GetString(String key) {
		return prefs().getString(key, "");
	}

	public void SetBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public void SetString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}
}
