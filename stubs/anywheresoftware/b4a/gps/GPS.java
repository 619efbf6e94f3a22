/*
 * Replacement for the generated code's runtime's GPS library, on Android's LocationManager (GPS provider):
 * raises <event>_locationchanged(LocationWrapper), <event>_gpsstatus(List of GpsSatellite) and
 * <event>_userenabled(enabled) while started.
 */
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class GPS {
	private BA ba;
	private String eventName;
	private final LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location location) {
			LocationWrapper l = new LocationWrapper();
			l.setObject(location);
			ba.raiseEvent(GPS.this, eventName + "_locationchanged", l);
		}

		public void onProviderEnabled(String provider) {
			ba.raiseEvent(GPS.this, eventName + "_userenabled", true);
		}

		public void onProviderDisabled(String provider) {
			ba.raiseEvent(GPS.this, eventName + "_userenabled", false);
		}
	};
	private final GnssStatus.Callback status = new GnssStatus.Callback() {
		@Override
		public void onSatelliteStatusChanged(GnssStatus gnss) {
			List satellites = new List();
			satellites.Initialize();
			for (GpsSatellite s : GpsStatus.create(gnss, 0).getSatellites())
				satellites.Add(s);
			ba.raiseEvent(GPS.this, eventName + "_gpsstatus", satellites);
		}
	};

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** Listens for fixes at most every minTime ms and minDistance m apart. */
	public void Start(BA ba, long minTime, float minDistance) {
		this.ba = ba;
		manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener, Looper.getMainLooper());
		manager().registerGnssStatusCallback(status, BA.handler);
	}

	public void Stop() {
		manager().removeUpdates(listener);
		manager().unregisterGnssStatusCallback(status);
	}
}
