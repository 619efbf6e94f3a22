/*
 * Exercises the map page gplay: each test launches the app, adds three points on a point page and
 * takes the page started by the Map menu's first item. The map held in gplay.mostCurrent is then
 * read for its type, its outline polylines, numbered markers with their info-window state and its
 * camera bounds. Arrow-button moves are checked through areapage's static coordinate arrays, and
 * whether the move panel is drawn over the map through its place among its parent's children.
 */
package B4A.Agroid_software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GPlayTest {
	/** The map page opened from the point page of the mode with three points. */
	private static gplay open(String mode) {
		App.launch();
		App.pointPage(mode);
		App.satellites(4, 4);
		App.addPoint(45.0, 9.0);
		App.addPoint(45.001, 9.0);
		App.addPoint(45.001, 9.002);
		// The first item of the Map menu starts gplay, which App.next returns as the started
		// activity.
		App.answer(App.item(0));
		App.menu("Map");
		gplay g = (gplay) App.next();
		return g;
	}

	private static GoogleMap map() {
		return gplay.mostCurrent._gmap2.getObject();
	}

	/** The markers of the last drawing, the last n added (the menus redraw without clearing the map). */
	private static List<Marker> drawn(int n) {
		// A redraw adds markers without removing old ones, so the newest n sit at the end of the
		// list.
		List<Marker> all = map().getMarkers();
		return all.subList(all.size() - n, all.size());
	}

	/**
	 * Appends "!" to the title of a marker whose info window is open, so ["#1 !", "#2 ", "#3 "]
	 * means point 1 is selected.
	 */
	private static List<String> titles(List<Marker> markers) {
		List<String> t = new ArrayList<>();
		for (Marker m : markers)
			t.add(m.getTitle() + (m.isInfoWindowShown() ? "!" : ""));
		return t;
	}

	/**
	 * The panel is in front when it is its parent's last child, drawn over its siblings such as
	 * the map.
	 */
	private static boolean panelInFront(gplay g) {
		View p = g._panmove.getObject();
		ViewGroup parent = (ViewGroup) p.getParent();
		return parent.indexOfChild(p) == parent.getChildCount() - 1;
	}

	/**
	 * Corners are compared exactly, in south, west, north, east order, and boxed into lists so a
	 * failure shows all four.
	 */
	private static void assertBounds(LatLngBounds b, double south, double west, double north, double east) {
		assertEquals(Arrays.asList(south, west, north, east),
				Arrays.asList(b.southwest.latitude, b.southwest.longitude, b.northeast.latitude, b.northeast.longitude));
	}

	@Test
	public void opensTheSatelliteMapWithOutlineMarkersZoomAndMenu() {
		// Area mode draws a closed outline of four points, the fourth back at the start, while
		// distance mode draws only the three points; the camera fits the points' bounds.
		open("A");
		GoogleMap m = map();
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, m.getMapType());
		assertEquals(1, m.getPolylines().size());
		List<LatLng> line = m.getPolylines().get(0).getPoints();
		assertEquals(4, line.size());
		assertEquals(9.002, line.get(2).longitude, 0);
		assertEquals(45.0, line.get(3).latitude, 0);
		assertEquals(Arrays.asList("#1 !", "#2 ", "#3 "), titles(m.getMarkers()));
		assertEquals(45.001, m.getMarkers().get(1).getPosition().latitude, 0);
		assertBounds(m.getCamera().bounds, 45.0, 9.0, 45.001, 9.002);
		assertEquals(Arrays.asList("Zoom extents", "Map Type", "Select Point"), App.menuTitles());

		open("D");
		assertEquals(3, map().getPolylines().get(0).getPoints().size());
	}

	@Test
	public void mapTypeMenuSetsEachTypeAndRedraws() {
		open("P");
		GoogleMap m = map();
		int[] types = {GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN};
		// Types are picked from the last item down so each pick changes the type; each must add a
		// fresh set of three markers with point 1 selected again.
		for (int i = 3; i >= 0; i--) {
			Marker last = drawn(1).get(0);
			App.answer(App.item(i));
			App.menu("Map Type");
			assertEquals(types[i], m.getMapType());
			assertNotSame(last, drawn(1).get(0));
			assertEquals(Arrays.asList("#1 !", "#2 ", "#3 "), titles(drawn(3)));
		}
		// The newest line in perimeter mode closes the ring with four points.
		List<Polyline> lines = m.getPolylines();
		assertEquals(4, lines.get(lines.size() - 1).getPoints().size());
	}

	@Test
	public void selectsAPointFromTheMenuOrItsMarker() {
		gplay g = open("A");
		assertFalse(panelInFront(g));
		// Selecting point 2 from the menu opens its info window and raises the move panel; a map
		// click and then a click on marker 3 move the selection while the panel stays in front.
		App.answer(App.item(1));
		App.menu("Select Point");
		assertTrue(panelInFront(g));
		assertEquals(Arrays.asList("#1 ", "#2 !", "#3 "), titles(map().getMarkers()));

		map().click(new LatLng(45.0, 9.0));
		map().clickMarker(map().getMarkers().get(2));
		App.settle();
		assertEquals(Arrays.asList("#1 ", "#2 ", "#3 !"), titles(map().getMarkers()));
		assertTrue(panelInFront(g));
	}

	@Test
	public void arrowsMoveTheSelectedPointAndALongClickUntilUp() {
		gplay g = open("A");
		// Each arrow step is 0.00001 degree: up and right once from (45, 9) give 45.000010 and
		// 9.000010, then two down and two left give 44.999990 and 8.999990, and the first marker
		// follows.
		App.click(g._btnup.getObject());
		App.click(g._btnright.getObject());
		assertEquals("45.000010 9.000010", areapage._strmatlat[0] + " " + areapage._strmatlon[0]);
		for (Button b : new Button[] {g._btndown.getObject(), g._btndown.getObject(), g._btnleft.getObject(), g._btnleft.getObject()})
			App.click(b);
		assertEquals("44.999990 8.999990", areapage._strmatlat[0] + " " + areapage._strmatlon[0]);
		LatLng p = map().getMarkers().get(0).getPosition();
		assertEquals(Arrays.asList(44.99999, 8.99999), Arrays.asList(p.latitude, p.longitude));

		final Button up = g._btnup.getObject();
		// the Up reaches the loop's DoEvents after its first step; the flag is cleared so a miss fails, not hangs
		final String[] atUp = new String[2];
		// The runnable is expected to run inside the long click's loop: the point has moved one
		// step, from 44.999990 to 45.000000, before the Up, and no further after it, with the flag
		// at 0.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				atUp[0] = areapage._strmatlat[0];
				up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
				atUp[1] = areapage._strmatlat[0] + " " + gplay._keepmovingflag;
				gplay._keepmovingflag = 0;
			}
		});
		App.longClick(up);
		assertEquals("45.000000", atUp[0]);
		assertEquals("45.000000 0", atUp[1]);
		assertEquals("45.000000", areapage._strmatlat[0]);
	}

	@Test
	public void zoomExtentsRedrawsAndZoomsToTheMovedPoints() {
		gplay g = open("A");
		// A move alone leaves the camera where it was; Zoom extents redraws and widens the bounds
		// to the moved longitude 8.99999.
		App.click(g._btnleft.getObject());
		assertBounds(map().getCamera().bounds, 45.0, 9.0, 45.001, 9.002);
		Marker last = drawn(1).get(0);
		App.menu("Zoom extents");
		assertBounds(map().getCamera().bounds, 45.0, 8.99999, 45.001, 9.002);
		assertNotSame(last, drawn(1).get(0));
		assertEquals(8.99999, drawn(3).get(0).getPosition().longitude, 0);
	}

	@Test
	public void theMapCoversTheMovePanelUntilAPointIsSelectedAndATapOnItSendsThePanelBack() {
		gplay g = open("A");
		View right = g._btnright.getObject();
		// The opaque map covers the panel, so the first tap on the right arrow moves nothing;
		// after Select Point a tap moves point 3 from 9.002 to 9.002010, and a tap on the map
		// sends the panel back so the next tap does nothing.
		assertTrue(g._mfragment.getObject().isOpaque());
		App.tap(right);
		assertEquals("9.000000", areapage._strmatlon[0]);
		App.answer(App.item(2));
		App.menu("Select Point");
		App.tap(right);
		assertEquals("9.002010", areapage._strmatlon[2]);
		App.tap(g._mfragment.getObject());
		assertFalse(panelInFront(g));
		App.tap(right);
		assertEquals("9.002010", areapage._strmatlon[2]);
	}

	@Test
	public void shareOffersTheMapAsTheFileItWrote() throws Exception {
		open("A");
		// the sub of a Share item, which this screen's menu does not list
		gplay._mnu_share_click();
		// The chooser's send intent carries the path of New.png, which must exist in external
		// storage.
		Intent send = App.started().getParcelableExtra(Intent.EXTRA_INTENT);
		File png = new File(Environment.getExternalStorageDirectory(), "New.png");
		assertTrue(png.exists());
		assertEquals(png.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void gaussShowsTheAverageWithNoLineAndItsMarkerIsNotTaken() {
		// After averaging with a changed fix half way through, the map shows no line points and a
		// last marker titled AVG at areapage's average coordinates.
		areapage a = App.averaging();
		App.idle(30);
		App.fix(45.002, 9.002, 100, 3);
		App.idle(31);
		App.answer(App.item(0));
		App.menu("Map");
		gplay g = (gplay) App.next();
		GoogleMap m = map();
		for (Polyline p : m.getPolylines())
			assertTrue(p.getPoints().isEmpty());
		List<Marker> markers = m.getMarkers();
		Marker avg = markers.get(markers.size() - 1);
		assertEquals("AVG", avg.getTitle());
		assertEquals(Arrays.asList(areapage._latavg, areapage._lonavg), Arrays.asList(avg.getPosition().latitude, avg.getPosition().longitude));
		// Clicking the AVG marker leaves the panel behind and adds no markers, so the same marker
		// object stays last.
		m.clickMarker(avg);
		App.settle();
		assertFalse(panelInFront(g));
		assertSame(avg, m.getMarkers().get(markers.size() - 1));
	}
}
