/*
 * Replacement for the Google maps extras add-on library (written from its callers): wraps an image
 * for the map (the stand-in com.google.android.gms.maps.model.BitmapDescriptor).
 */
package uk.co.jalmevik.b4a.com.google.android.gms.maps.model;

public class BitmapDescriptor {
	private com.google.android.gms.maps.model.BitmapDescriptor descriptor;

	public com.google.android.gms.maps.model.BitmapDescriptor getObject() {
		return descriptor;
	}

	public void setObject(com.google.android.gms.maps.model.BitmapDescriptor descriptor) {
		this.descriptor = descriptor;
	}
}
