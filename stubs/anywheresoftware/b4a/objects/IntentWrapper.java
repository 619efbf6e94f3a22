/*
 * Replacement for the generated code's runtime: builds an android.content.Intent.
 */
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

public class IntentWrapper {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;
	public static final String ACTION_SEND = Intent.ACTION_SEND;
	private Intent intent;

	public Intent getObject() {
		return intent;
	}

	/** An empty uri means an intent without data. */
	public void Initialize(String action, String uri) {
		intent = new Intent(action, uri.length() == 0 ? null : Uri.parse(uri));
	}

	/** Keeps the data, which Intent.setType would clear. */
	public void SetType(String type) {
		intent.setDataAndType(intent.getData(), type);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof String)
			intent.putExtra(name, (String) value);
		else if (value instanceof Integer)
			intent.putExtra(name, (Integer) value);
		else if (value instanceof Boolean)
			intent.putExtra(name, (Boolean) value);
		else
			intent.putExtra(name, (java.io.Serializable) value);
	}

	public void WrapAsIntentChooser(String title) {
		intent = Intent.createChooser(intent, title);
	}
}
