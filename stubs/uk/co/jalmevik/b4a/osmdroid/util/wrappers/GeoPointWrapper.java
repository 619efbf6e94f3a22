/*
 * Replacement for the osmdroid wrapper add-on library (written from its callers): wraps an osmdroid
 * point, as the map's centre and the position of a tapped marker.
 */
package uk.co.jalmevik.b4a.osmdroid.util.wrappers;

import org.osmdroid.api.IGeoPoint;

public class GeoPointWrapper {
	private IGeoPoint point;

	public IGeoPoint getObject() {
		return point;
	}

	public void setObject(IGeoPoint point) {
		this.point = point;
	}
}
