/*
 * Replacement for the generated code's runtime: the activity that shows the settings screen opened by
 * PreferenceScreenWrapper.CreateIntent, on the default shared preferences.
 */
package anywheresoftware.b4a.objects.preferenceactivity;

import android.os.Bundle;
import android.preference.PreferenceScreen;

@SuppressWarnings("deprecation")
public class PreferenceActivity extends android.preference.PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceScreenWrapper w = PreferenceScreenWrapper.shown;
		setTitle(w.title);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);
		w.addTo(this, screen);
	}
}
