/*
 * Stand-in for Google's map service (it can't be had here): the map of a MapView. It keeps in
 * memory what is drawn on it (markers, polylines, ground overlays, map type, the camera's last
 * move) so a test can read it, and runs its listeners on a tap (click, from its MapView or a test;
 * clickMarker).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final List<GroundOverlay> groundOverlays = new ArrayList<GroundOverlay>();
	private int mapType = MAP_TYPE_NORMAL;
	private CameraUpdate camera;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	/** Returns true when it consumed the click. */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public Marker addMarker(LatLng position, String title, float hue) {
		Marker m = new Marker(position, title, hue);
		markers.add(m);
		return m;
	}

	/** An empty polyline; its points and colour are set on it. */
	public Polyline addPolyline() {
		Polyline p = new Polyline();
		polylines.add(p);
		return p;
	}

	public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
		GroundOverlay g = new GroundOverlay(options);
		groundOverlays.add(g);
		return g;
	}

	/** Removes all markers, polylines and ground overlays. */
	public void clear() {
		markers.clear();
		polylines.clear();
		groundOverlays.clear();
	}

	public List<Marker> getMarkers() {
		return markers;
	}

	public List<Polyline> getPolylines() {
		return polylines;
	}

	public List<GroundOverlay> getGroundOverlays() {
		return groundOverlays;
	}

	public int getMapType() {
		return mapType;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	/** The camera's last move, null before any. */
	public CameraUpdate getCamera() {
		return camera;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** A tap on the map away from the markers. */
	public void click(LatLng point) {
		if (mapClickListener != null)
			mapClickListener.onMapClick(point);
	}

	/** A tap on a marker: unless the listener consumes it, the marker's info window opens. */
	public void clickMarker(Marker marker) {
		if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
			marker.showInfoWindow();
	}
}
