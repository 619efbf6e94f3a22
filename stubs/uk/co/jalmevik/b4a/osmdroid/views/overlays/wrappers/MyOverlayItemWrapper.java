/*
 * Replacement for the osmdroid wrapper add-on library (written from its callers): a marker, an
 * osmdroid OverlayItem with a title, a snippet, a position and its own icon.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import android.graphics.drawable.Drawable;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class MyOverlayItemWrapper {
	private OverlayItem item;

	public OverlayItem getObject() {
		return item;
	}

	public void Initialize(String title, String snippet, double latitude, double longitude, Drawable marker) {
		item = new OverlayItem(title, snippet, new GeoPoint(latitude, longitude));
		item.setMarker(marker);
	}
}
