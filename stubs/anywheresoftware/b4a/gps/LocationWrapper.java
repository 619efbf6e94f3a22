/*
 * Replacement for the generated code's runtime's GPS library: wraps android.location.Location.
 */
package anywheresoftware.b4a.gps;

import android.location.Location;

public class LocationWrapper {
	private Location location;

	public Location getObject() {
		return location;
	}

	public void setObject(Location location) {
		this.location = location;
	}

	public void Initialize() {
		location = new Location("");
	}

	/** Each value as degrees ("45.464"), degrees:minutes or degrees:minutes:seconds. */
	public void Initialize2(String latitude, String longitude) {
		Initialize();
		location.setLatitude(Location.convert(latitude));
		location.setLongitude(Location.convert(longitude));
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public double getAltitude() {
		return location.getAltitude();
	}

	public void setAltitude(double altitude) {
		location.setAltitude(altitude);
	}

	public float getAccuracy() {
		return location.getAccuracy();
	}

	public void setAccuracy(float accuracy) {
		location.setAccuracy(accuracy);
	}

	public boolean getAccuracyValid() {
		return location.hasAccuracy();
	}

	/** In metres. */
	public float DistanceTo(Location other) {
		return location.distanceTo(other);
	}
}
