/*
 * Stand-in for Google's map service (it can't be had here): what a new ground overlay shows: an
 * image centred on a point, width metres wide, with a transparency from 0 (opaque) to 1.
 */
package com.google.android.gms.maps.model;

public class GroundOverlayOptions {
	BitmapDescriptor image;
	LatLng location;
	float width;
	float transparency;

	public GroundOverlayOptions image(BitmapDescriptor image) {
		this.image = image;
		return this;
	}

	public GroundOverlayOptions position(LatLng location, float width) {
		this.location = location;
		this.width = width;
		return this;
	}

	public GroundOverlayOptions transparency(float transparency) {
		this.transparency = transparency;
		return this;
	}
}
