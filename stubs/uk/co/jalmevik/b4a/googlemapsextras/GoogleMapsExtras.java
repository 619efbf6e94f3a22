/*
 * Replacement for the Google maps extras add-on library (written from its callers): adds to the
 * map what the maps library itself does not.
 */
package uk.co.jalmevik.b4a.googlemapsextras;

import com.google.android.gms.maps.GoogleMap;

import uk.co.jalmevik.b4a.com.google.android.gms.maps.model.GroundOverlay;

public class GoogleMapsExtras {
	public static GroundOverlay AddGroundOverlay(GoogleMap map, com.google.android.gms.maps.model.GroundOverlayOptions options) {
		GroundOverlay g = new GroundOverlay();
		g.setObject(map.addGroundOverlay(options));
		return g;
	}
}
