/*
 * Replacement for the Navigation add-on library: UTM coordinates of a point on a given ellipsoid,
 * projected by proj4j.
 */
package derez.libs;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public class Navigation {
	private static final String BANDS = "CDEFGHJKLMNPQRSTUVWXX";

	/**
	 * Easting and northing in metres, the zone number and the latitude band letter's char code, on
	 * the ellipsoid of semi-major axis a and flattening f.
	 */
	public double[] LatLonToUTM(double a, double f, double lat, double lon) {
		int zone = (int) Math.floor((lon + 180) / 6) % 60 + 1;
		String ellipsoid = " +a=" + a + " +b=" + a * (1 - f) + " +units=m +no_defs";
		CRSFactory crs = new CRSFactory();
		CoordinateReferenceSystem geographic = crs.createFromParameters("geo", "+proj=longlat" + ellipsoid);
		CoordinateReferenceSystem utm = crs.createFromParameters("utm", "+proj=utm +zone=" + zone + (lat < 0 ? " +south" : "") + ellipsoid);
		ProjCoordinate p = new ProjCoordinate();
		new CoordinateTransformFactory().createTransform(geographic, utm).transform(new ProjCoordinate(lon, lat), p);
		char band = BANDS.charAt((int) Math.floor((Math.max(-80, Math.min(84, lat)) + 80) / 8));
		return new double[] {p.x, p.y, zone, band};
	}
}
