/*
 * Replacement for the Google maps extras add-on library (written from its callers): makes map
 * images from image files.
 */
package uk.co.jalmevik.b4a.com.google.android.gms.maps.model;

import android.graphics.BitmapFactory;

public class BitmapDescriptorFactory {
	public BitmapDescriptor FromPath(String path) {
		BitmapDescriptor d = new BitmapDescriptor();
		d.setObject(new com.google.android.gms.maps.model.BitmapDescriptor(BitmapFactory.decodeFile(path)));
		return d;
	}
}
