/*
 * Replacement for the osmdroid wrapper add-on library (written from its callers): markers drawn
 * with their own icons, an osmdroid ItemizedIconOverlay. A tap on a marker raises
 * <event>_click(title, snippet, GeoPointWrapper) and a long press <event>_longclick(...).
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import uk.co.jalmevik.b4a.osmdroid.util.wrappers.BoundingBoxE6Wrapper;
import uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper;

public class DeprecatedItemizedIconOverlayWrapper {
	private ItemizedIconOverlay<OverlayItem> overlay;

	public ItemizedIconOverlay<OverlayItem> getObject() {
		return overlay;
	}

	public void Initialize(final BA ba, MapView mapView, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		overlay = new ItemizedIconOverlay<OverlayItem>(mapView.getContext(), new ArrayList<OverlayItem>(),
				new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
					public boolean onItemSingleTapUp(int index, OverlayItem item) {
						return raise(ba, event + "_click", item);
					}

					public boolean onItemLongPress(int index, OverlayItem item) {
						return raise(ba, event + "_longclick", item);
					}
				});
	}

	private boolean raise(BA ba, String event, OverlayItem item) {
		GeoPointWrapper position = new GeoPointWrapper();
		position.setObject(item.getPoint());
		ba.raiseEvent(this, event, item.getTitle(), item.getSnippet(), position);
		return true;
	}

	/** Adds the list's osmdroid OverlayItems. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void AddMarkers(List markers) {
		overlay.addItems((java.util.List) markers.getObject());
	}

	public void RemoveMarkers() {
		overlay.removeAllItems();
	}

	/** The box around the markers' positions. */
	public BoundingBoxE6Wrapper GetBoundingBox() {
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		for (int i = 0; i < overlay.size(); i++) {
			IGeoPoint p = overlay.getItem(i).getPoint();
			points.add(new GeoPoint(p.getLatitudeE6(), p.getLongitudeE6()));
		}
		BoundingBoxE6Wrapper box = new BoundingBoxE6Wrapper();
		box.setObject(BoundingBoxE6.fromGeoPoints(points));
		return box;
	}
}
