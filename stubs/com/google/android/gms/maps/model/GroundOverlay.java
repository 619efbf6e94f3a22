/*
 * Stand-in for Google's map service (it can't be had here): an image laid on the map, as its
 * options gave it.
 */
package com.google.android.gms.maps.model;

public class GroundOverlay {
	private final BitmapDescriptor image;
	private final LatLng position;
	private final float width;
	private final float transparency;

	public GroundOverlay(GroundOverlayOptions options) {
		image = options.image;
		position = options.location;
		width = options.width;
		transparency = options.transparency;
	}

	public BitmapDescriptor getImage() {
		return image;
	}

	public LatLng getPosition() {
		return position;
	}

	public float getWidth() {
		return width;
	}

	public float getTransparency() {
		return transparency;
	}
}
