/*
 * Stand-in for Google's map service (it can't be had here): the view that shows a map. It draws
 * a plain opaque ground that covers what lies behind it, and turns a tap on it into a click of
 * its GoogleMap at the point under the finger, the camera's bounds spread over the view inside
 * their padding; its GoogleMap holds what is drawn on it.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class MapView extends View {
	private static final int GROUND = 0xFFC8D7C0;
	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
		setBackgroundColor(GROUND);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(GROUND);
	}

	public GoogleMap getMap() {
		return map;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		CameraUpdate c = map.getCamera();
		if (e.getActionMasked() == MotionEvent.ACTION_UP && c != null) {
			LatLngBounds b = c.bounds;
			float x = (e.getX() - c.padding) / (getWidth() - 2 * c.padding);
			float y = (e.getY() - c.padding) / (getHeight() - 2 * c.padding);
			map.click(new LatLng(b.northeast.latitude - y * (b.northeast.latitude - b.southwest.latitude),
					b.southwest.longitude + x * (b.northeast.longitude - b.southwest.longitude)));
		}
		return true;
	}
}
