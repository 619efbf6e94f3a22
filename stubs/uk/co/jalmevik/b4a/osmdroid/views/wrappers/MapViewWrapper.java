/*
 * Replacement for the osmdroid wrapper add-on library (written from its callers): the map view,
 * an osmdroid MapView made in code. A single tap on the map (not taken by an overlay above)
 * clicks the view, raising <event>_click; scrolling and zooming raise <event>_centerchanged and
 * <event>_zoomchanged. Tiles come from osmdroid's default source unless SetTileSource names another.
 */
package uk.co.jalmevik.b4a.osmdroid.views.wrappers;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper;

public class MapViewWrapper extends ViewWrapper<MapView> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new MapView(ba.context, 256));
		super.innerInitialize(ba, eventName, keepOldObject);
		// lowest overlay: a tap that no overlay above took is a click on the map
		getObject().getOverlays().add(new Overlay(ba.context) {
			protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
			}

			public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
				return mapView.performClick();
			}
		});
		getObject().setMapListener(new MapListener() {
			public boolean onScroll(ScrollEvent event) {
				ba.raiseEvent(MapViewWrapper.this, eventName + "_centerchanged");
				return true;
			}

			public boolean onZoom(ZoomEvent event) {
				ba.raiseEvent(MapViewWrapper.this, eventName + "_zoomchanged");
				return true;
			}
		});
	}

	public void AddOverlay(Overlay overlay) {
		getObject().getOverlays().add(overlay);
	}

	/** Zooms and centres on the box, once the map has its size if it has not yet. */
	public void FitMapToBoundingBox(final BoundingBoxE6 box) {
		if (getObject().isLayoutOccurred())
			getObject().zoomToBoundingBox(box);
		else
			getObject().addOnFirstLayoutListener(new MapView.OnFirstLayoutListener() {
				public void onFirstLayout(View v, int left, int top, int right, int bottom) {
					getObject().zoomToBoundingBox(box);
				}
			});
	}

	public GeoPointWrapper GetCenter() {
		GeoPointWrapper center = new GeoPointWrapper();
		center.setObject(getObject().getMapCenter());
		return center;
	}

	public int getZoom() {
		return getObject().getZoomLevel();
	}

	public void SetMultiTouchEnabled(boolean enabled) {
		getObject().setMultiTouchControls(enabled);
	}

	public void SetZoomEnabled(boolean enabled) {
		getObject().setBuiltInZoomControls(enabled);
	}

	/** A tile source by its osmdroid name, e.g. "Mapnik". */
	public void SetTileSource(String name) {
		getObject().setTileSource(TileSourceFactory.getTileSource(name));
	}
}
