/*
 * Replacement for the osmdroid wrapper add-on library (written from its callers): a line through
 * points, an osmdroid PathOverlay. It keeps its points to give their bounding box, which
 * PathOverlay does not.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.PathOverlay;

import java.util.ArrayList;

import uk.co.jalmevik.b4a.osmdroid.util.wrappers.BoundingBoxE6Wrapper;

public class MyPathOverlayWrapper {
	private PathOverlay path;
	private final ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();

	public PathOverlay getObject() {
		return path;
	}

	public void Initialize(MapView mapView, int color) {
		path = new PathOverlay(color, mapView.getContext());
	}

	public void setStrokeWidth(float width) {
		path.getPaint().setStrokeWidth(width);
	}

	public void setAlpha(int alpha) {
		path.setAlpha(alpha);
	}

	public void AddPoint(double latitude, double longitude) {
		GeoPoint p = new GeoPoint(latitude, longitude);
		points.add(p);
		path.addPoint(p);
	}

	public void ClearPath() {
		points.clear();
		path.clearPath();
	}

	public int GetNumberOfPoints() {
		return path.getNumberOfPoints();
	}

	public BoundingBoxE6Wrapper GetBoundingBox() {
		BoundingBoxE6Wrapper box = new BoundingBoxE6Wrapper();
		box.setObject(BoundingBoxE6.fromGeoPoints(points));
		return box;
	}
}
