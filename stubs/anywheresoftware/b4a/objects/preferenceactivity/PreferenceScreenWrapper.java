/*
 * Replacement for the generated code's runtime: the settings screen that the code builds; CreateIntent opens it
 * in the runtime's PreferenceActivity.
 */
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceScreen;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PreferenceScreenWrapper {
	/** The screen the last intent opens. */
	static PreferenceScreenWrapper shown;
	String title;
	private final ArrayList<PreferenceCategoryWrapper> categories = new ArrayList<PreferenceCategoryWrapper>();

	public void Initialize(String title, String summary) {
		this.title = title;
		categories.clear();
	}

	public void AddPreferenceCategory(PreferenceCategoryWrapper category) {
		categories.add(category);
	}

	public Intent CreateIntent() {
		shown = this;
		return new Intent(BA.applicationContext, PreferenceActivity.class);
	}

	void addTo(Context context, PreferenceScreen screen) {
		for (PreferenceCategoryWrapper c : categories)
			c.addTo(context, screen);
	}
}
