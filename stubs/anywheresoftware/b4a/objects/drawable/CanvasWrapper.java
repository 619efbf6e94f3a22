/*
 * Replacement for the generated code's runtime: a canvas that draws into a bitmap (read by name through
 * Reflection.GetField("canvas")), with the bitmap and rectangle wrappers.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.OutputStream;

public class CanvasWrapper {
	public Canvas canvas;

	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	public static class BitmapWrapper {
		private Bitmap bitmap;

		public Bitmap getObject() {
			return bitmap;
		}

		public void setObject(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public void InitializeMutable(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			bitmap.compress(format, quality, out);
		}
	}

	/** A rectangle, as android.graphics.Rect. */
	public static class RectWrapper {
		private final Rect rect;

		public RectWrapper(Rect rect) {
			this.rect = rect;
		}

		public Rect getObject() {
			return rect;
		}
	}
}
