/*
 * Replacement for the generated code's runtime's GPS library: wraps android.location.GpsSatellite.
 */
package anywheresoftware.b4a.gps;

import android.location.GpsSatellite;

public class GpsSatelliteWrapper {
	private GpsSatellite satellite;

	public void setObject(GpsSatellite satellite) {
		this.satellite = satellite;
	}

	public float getAzimuth() {
		return satellite.getAzimuth();
	}

	public float getElevation() {
		return satellite.getElevation();
	}

	public float getSnr() {
		return satellite.getSnr();
	}

	public boolean getUsedInFix() {
		return satellite.usedInFix();
	}
}
