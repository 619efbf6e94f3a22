/*
 * Replacement for the osmdroid wrapper add-on library (written from its callers): the map's scale
 * bar, an osmdroid ScaleBarOverlay.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ScaleBarOverlay;

import anywheresoftware.b4a.BA;

public class MyScaleBarOverlayWrapper {
	private ScaleBarOverlay overlay;

	public ScaleBarOverlay getObject() {
		return overlay;
	}

	public void Initialize(BA ba, MapView mapView) {
		overlay = new ScaleBarOverlay(mapView.getContext());
	}
}
