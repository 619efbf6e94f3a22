/*
 * Replacement for the generated code's runtime: wraps android.graphics.drawable.BitmapDrawable.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

public class BitmapDrawable {
	private android.graphics.drawable.BitmapDrawable drawable;

	public android.graphics.drawable.BitmapDrawable getObject() {
		return drawable;
	}

	public void setObject(android.graphics.drawable.BitmapDrawable drawable) {
		this.drawable = drawable;
	}

	/** A null bitmap gives an empty drawable, which can still carry a gravity. */
	public void Initialize(Bitmap bitmap) {
		drawable = new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), bitmap);
	}

	public Bitmap getBitmap() {
		return drawable.getBitmap();
	}

	public void setGravity(int gravity) {
		drawable.setGravity(gravity);
	}
}
