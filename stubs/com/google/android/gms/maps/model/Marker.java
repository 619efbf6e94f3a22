/*
 * Stand-in for Google's map service (it can't be had here): a marker, a default pin of the given
 * hue (0-360) with a title shown in its info window.
 */
package com.google.android.gms.maps.model;

public class Marker {
	private final LatLng position;
	private final String title;
	private final float hue;
	private boolean infoWindowShown;

	public Marker(LatLng position, String title, float hue) {
		this.position = position;
		this.title = title;
		this.hue = hue;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public float getHue() {
		return hue;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public void hideInfoWindow() {
		infoWindowShown = false;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
