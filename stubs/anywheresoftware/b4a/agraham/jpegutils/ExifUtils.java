/*
 * Replacement for the JpegUtils add-on library: reads a JPEG's EXIF tags (android.media.ExifInterface).
 */
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {
	private ExifInterface exif;

	/** dir may be empty when fileName is a full path. */
	public void Initialize(String dir, String fileName) throws IOException {
		exif = new ExifInterface(dir.length() == 0 ? fileName : new java.io.File(dir, fileName).getPath());
	}

	/** The tag's value, or defaultValue when the picture lacks it. */
	public int getAttributeInt(String tag, int defaultValue) {
		return exif.getAttributeInt(tag, defaultValue);
	}
}
