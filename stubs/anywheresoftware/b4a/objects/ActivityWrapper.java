/*
 * Replacement for the generated code's runtime (stand-in written from its callers): the activity as the
 * generated code sees it, a panel over its root layout. LoadLayout inflates res/layout/<name>.xml
 * into it and binds each view whose android:tag names it to the activity's field _<name> (the
 * wrapper that _globals created), connecting its events; the tag is then cleared to "".
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName, true);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		innerInitialize(ba, eventName, true);
	}

	public void LoadLayout(String name, BA ba) throws ReflectiveOperationException {
		ViewGroup root = getObject();
		int first = root.getChildCount();
		int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		LayoutInflater.from(ba.context).inflate(id, root, true);
		for (int i = first; i < root.getChildCount(); i++)
			bind(root.getChildAt(i), ba);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View view, BA ba) throws ReflectiveOperationException {
		if (view.getTag() instanceof String && ((String) view.getTag()).length() > 0) {
			String name = ((String) view.getTag()).toLowerCase(BA.cul);
			ViewWrapper w = (ViewWrapper) ba.activity.getClass().getField("_" + name).get(ba.activity);
			w.setObject(view);
			w.innerInitialize(ba, name, true);
			view.setTag("");
		}
		if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba);
		}
	}

	/** The activity's size: its root layout's, which the activity fixes once laid out. */
	@Override
	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	@Override
	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	/** Adds an options-menu item whose click raises <eventName>_click. */
	public void AddMenuItem2(String title, String eventName, Bitmap icon) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
				icon == null ? null : new BitmapDrawable(ba.context.getResources(), icon), eventName, false));
	}
}
