/*
 * Replacement for the Google maps extras add-on library (written from its callers): builds the
 * options of a ground overlay (the stand-in com.google.android.gms.maps.model.GroundOverlayOptions).
 */
package uk.co.jalmevik.b4a.com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.LatLng;

public class GroundOverlayOptions {
	private com.google.android.gms.maps.model.GroundOverlayOptions options;

	public com.google.android.gms.maps.model.GroundOverlayOptions getObject() {
		return options;
	}

	public void Initialize() {
		options = new com.google.android.gms.maps.model.GroundOverlayOptions();
	}

	public GroundOverlayOptions Image2(com.google.android.gms.maps.model.BitmapDescriptor image) {
		options.image(image);
		return this;
	}

	/** Centred on location, width metres wide. */
	public GroundOverlayOptions Position2(LatLng location, float width) {
		options.position(location, width);
		return this;
	}

	/** From 0 (opaque) to 1 (invisible). */
	public GroundOverlayOptions SetTransparency(float transparency) {
		options.transparency(transparency);
		return this;
	}
}
