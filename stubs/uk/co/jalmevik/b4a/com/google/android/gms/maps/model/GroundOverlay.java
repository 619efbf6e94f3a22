/*
 * Replacement for the Google maps extras add-on library (written from its callers): wraps an image
 * laid on the map (the stand-in com.google.android.gms.maps.model.GroundOverlay).
 */
package uk.co.jalmevik.b4a.com.google.android.gms.maps.model;

public class GroundOverlay {
	private com.google.android.gms.maps.model.GroundOverlay overlay;

	public com.google.android.gms.maps.model.GroundOverlay getObject() {
		return overlay;
	}

	public void setObject(com.google.android.gms.maps.model.GroundOverlay overlay) {
		this.overlay = overlay;
	}
}
