/*
 * Replacement for the Google maps add-on library (written from its callers): the map view of a
 * layout, over the stand-in of Google's map service, and wrappers of the map, its markers,
 * polylines and points. Raises <event>_ready once the activity is set up, <event>_click(LatLngWrapper)
 * for a tap on the map and <event>_markerclick(MarkerWrapper), whose result (true = consumed)
 * goes back to the map.
 */
package anywheresoftware.b4a.objects;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class MapFragmentWrapper extends ViewWrapper<MapView> {
	/** Connects the map's clicks (the view's own click carries no point, so it raises nothing). */
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new MapView(ba.context));
		this.ba = ba;
		this.eventName = eventName;
		getObject().getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			public void onMapClick(LatLng point) {
				LatLngWrapper w = new LatLngWrapper();
				w.setObject(point);
				ba.raiseEvent(MapFragmentWrapper.this, eventName + "_click", w);
			}
		});
		getObject().getMap().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
				MarkerWrapper w = new MarkerWrapper();
				w.setObject(marker);
				return Boolean.TRUE.equals(ba.raiseEvent(MapFragmentWrapper.this, eventName + "_markerclick", w));
			}
		});
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(MapFragmentWrapper.this, eventName + "_ready");
			}
		});
	}

	/** The stand-in map service is always there. */
	public boolean IsGooglePlayServicesAvailable(BA ba) {
		return true;
	}

	public GoogleMapWrapper GetMap() {
		GoogleMapWrapper w = new GoogleMapWrapper();
		w.setObject(getObject().getMap());
		return w;
	}

	public static class GoogleMapWrapper {
		public static final int MAP_TYPE_NORMAL = GoogleMap.MAP_TYPE_NORMAL;
		public static final int MAP_TYPE_SATELLITE = GoogleMap.MAP_TYPE_SATELLITE;
		public static final int MAP_TYPE_TERRAIN = GoogleMap.MAP_TYPE_TERRAIN;
		public static final int MAP_TYPE_HYBRID = GoogleMap.MAP_TYPE_HYBRID;
		private GoogleMap map;

		public GoogleMap getObject() {
			return map;
		}

		public void setObject(GoogleMap map) {
			this.map = map;
		}

		public boolean IsInitialized() {
			return map != null;
		}

		public void setMapType(int type) {
			map.setMapType(type);
		}

		/** A default marker of the given hue (0-360) at the point. */
		public MarkerWrapper AddMarker2(double lat, double lng, String title, float hue) {
			MarkerWrapper w = new MarkerWrapper();
			w.setObject(map.addMarker(new LatLng(lat, lng), title, hue));
			return w;
		}

		public PolylineWrapper AddPolyline() {
			PolylineWrapper w = new PolylineWrapper();
			w.setObject(map.addPolyline());
			return w;
		}

		public void Clear() {
			map.clear();
		}
	}

	public static class MarkerWrapper {
		private Marker marker;

		public Marker getObject() {
			return marker;
		}

		public void setObject(Marker marker) {
			this.marker = marker;
		}

		public String getTitle() {
			return marker.getTitle();
		}

		public void setInfoWindowShown(boolean shown) {
			if (shown)
				marker.showInfoWindow();
			else
				marker.hideInfoWindow();
		}
	}

	public static class PolylineWrapper {
		private Polyline polyline;

		public Polyline getObject() {
			return polyline;
		}

		public void setObject(Polyline polyline) {
			this.polyline = polyline;
		}

		public void setColor(int color) {
			polyline.setColor(color);
		}

		/** The points, a list of LatLng (LatLngWrapper.getObject()). */
		@SuppressWarnings({"unchecked", "rawtypes"})
		public void setPoints(List points) {
			polyline.setPoints((java.util.List) points.getObject());
		}
	}

	public static class LatLngWrapper {
		private LatLng latLng;

		public LatLng getObject() {
			return latLng;
		}

		public void setObject(LatLng latLng) {
			this.latLng = latLng;
		}

		public void Initialize(double lat, double lng) {
			latLng = new LatLng(lat, lng);
		}
	}
}
