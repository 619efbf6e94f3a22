/*
 * Replacement for the osmdroid wrapper add-on library (written from its callers): wraps an osmdroid
 * bounding box, as the overlays' GetBoundingBox return it.
 */
package uk.co.jalmevik.b4a.osmdroid.util.wrappers;

import org.osmdroid.util.BoundingBoxE6;

public class BoundingBoxE6Wrapper {
	private BoundingBoxE6 box;

	public BoundingBoxE6 getObject() {
		return box;
	}

	public void setObject(BoundingBoxE6 box) {
		this.box = box;
	}
}
