/*
 * Stand-in for Google's map service (it can't be had here): a line through points, in a colour.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
	private List<LatLng> points = new ArrayList<LatLng>();
	private int color = 0xff000000;

	public List<LatLng> getPoints() {
		return points;
	}

	public void setPoints(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
