/*
 * Replacement for the generated code's runtime: a titled group of settings, each a check box, a text field or
 * a list of choices on a preference key.
 */
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;

import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PreferenceCategoryWrapper {
	private String title;
	private final ArrayList<Object[]> entries = new ArrayList<Object[]>();

	public void Initialize(String title) {
		this.title = title;
		entries.clear();
	}

	public void AddCheckBox(String key, String title, String summary, boolean defaultValue) {
		entries.add(new Object[] {"check", key, title, summary, defaultValue, null});
	}

	public void AddEditText(String key, String title, String summary, String defaultValue) {
		entries.add(new Object[] {"edit", key, title, summary, defaultValue, null});
	}

	public void AddList(String key, String title, String summary, String defaultValue, List values) {
		CharSequence[] choices = new CharSequence[values.getSize()];
		for (int i = 0; i < choices.length; i++)
			choices[i] = String.valueOf(values.Get(i));
		entries.add(new Object[] {"list", key, title, summary, defaultValue, choices});
	}

	/** Adds this category and its settings to the screen. */
	void addTo(Context context, PreferenceGroup screen) {
		PreferenceCategory category = new PreferenceCategory(context);
		category.setTitle(title);
		screen.addPreference(category);
		for (Object[] e : entries) {
			Preference p;
			if (e[0].equals("check"))
				p = new CheckBoxPreference(context);
			else if (e[0].equals("edit"))
				p = new EditTextPreference(context);
			else {
				ListPreference list = new ListPreference(context);
				list.setEntries((CharSequence[]) e[5]);
				list.setEntryValues((CharSequence[]) e[5]);
				list.setDialogTitle((String) e[2]);
				p = list;
			}
			p.setKey((String) e[1]);
			p.setTitle((String) e[2]);
			p.setSummary((String) e[3]);
			p.setDefaultValue(e[4]);
			category.addPreference(p);
		}
	}
}
