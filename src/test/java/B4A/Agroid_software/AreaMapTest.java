/*
 * Robolectric tests of the map screen, drawn with native graphics so that pixels of the rendered
 * views can be read. Each test launches the app through App, opens the point page in a mode,
 * reports four used satellites, adds the three POINTS from fixes and opens the map from the "Map"
 * menu. The tests then check the path and markers on the overlays and in the drawn bitmap, how the
 * view fits the points, the menu's screenshot and share actions, and how a point is selected and
 * moved with the arrow panel.
 */
package B4A.Agroid_software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AreaMapTest {
	/**
	 * Three corners of a triangle; in area mode the path returns to the first, so it holds four
	 * points.
	 */
	private static final double[][] POINTS = {{45.0, 9.0}, {45.001, 9.0}, {45.001, 9.002}};
	/**
	 * The box around POINTS: north 45.001, east 9.002, south 45.0, west 9.0.
	 */
	private static final BoundingBoxE6 BOX = new BoundingBoxE6(45.001, 9.002, 45.0, 9.0);

	/** The OSM map of the point page in that mode, with the three POINTS added. */
	private static areamap open(String mode) {
		App.launch();
		App.pointPage(mode);
		App.satellites(4, 4);
		for (double[] p : POINTS)
			App.addPoint(p[0], p[1]);
		return map();
	}

	private static areamap map() {
		// The answer is queued before the menu item opens its list dialog, and picks the item at
		// index 1.
		App.answer(App.item(1));
		App.menu("Map");
		return (areamap) App.next();
	}

	private static ItemizedIconOverlay<OverlayItem> markers(areamap m) {
		return m._markersoverlay1.getObject();
	}

	/** The screen as it shows the activity's views. */
	private static Bitmap draw(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	private static Point pixel(MapView v, IGeoPoint p) {
		return v.getProjection().toPixels(p, null);
	}

	/** Whether the drawn map is red halfway between POINTS i and j, on the path. */
	private static boolean pathBetween(MapView v, Bitmap b, int i, int j) {
		Point p = pixel(v, new GeoPoint(POINTS[i][0], POINTS[i][1]));
		Point q = pixel(v, new GeoPoint(POINTS[j][0], POINTS[j][1]));
		// Samples the midpoint of the segment's two pixels; it counts as path when red exceeds
		// green by more than 40.
		int c = b.getPixel((p.x + q.x) / 2, (p.y + q.y) / 2);
		return Color.red(c) > Color.green(c) + 40;
	}

	/** The map shows the whole box, centred on it. */
	private static void assertFitted(MapView v, BoundingBoxE6 box) {
		// A tolerance of 100 in E6 units, 0.0001 degrees, on each coordinate of the centre.
		assertEquals(box.getCenter().getLatitudeE6(), v.getMapCenter().getLatitudeE6(), 100);
		assertEquals(box.getCenter().getLongitudeE6(), v.getMapCenter().getLongitudeE6(), 100);
		BoundingBoxE6 seen = v.getBoundingBox();
		// Both the north-east and the south-west corners must lie in the visible box.
		assertTrue(seen.contains(box.getLatNorthE6(), box.getLonEastE6()) && seen.contains(box.getLatSouthE6(), box.getLonWestE6()));
	}

	/** A touch held for ms on the map, then lifted; a tap's single tap is confirmed after it. */
	private static void press(MapView v, Point p, long ms) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, p.x, p.y, 0));
		// The 500 ms after the lift let the map's delayed single-tap confirmation run before the
		// test goes on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** A long press on the marker of point n, on the map as drawn. */
	private static void longPress(areamap m, int n) {
		MapView v = m._mapview1.getObject();
		// The layout is drawn first, so the projection matches the screen from which the marker's
		// pixel is taken.
		draw(m.layout);
		Point p = pixel(v, markers(m).getItem(n - 1).getPoint());
		// Aims 4 px above the point's own pixel.
		p.y -= 4;
		press(v, p, 1000);
	}

	private static boolean front(areamap m) {
		View p = m._panmove.getObject();
		ViewGroup g = (ViewGroup) p.getParent();
		// The move panel is in front when it is the last child of its parent, drawn above the map.
		return g.indexOfChild(p) == g.getChildCount() - 1;
	}

	private static boolean red(OverlayItem item) {
		// Reads pixel (8, 8) of the marker's bitmap; a selected marker is drawn with more red than
		// green there.
		int c = ((BitmapDrawable) item.getMarker(0)).getBitmap().getPixel(8, 8);
		return Color.red(c) > Color.green(c);
	}

	@Test
	public void opensWithThePathTheMarkersFittedAndTheMenu() {
		areamap m = open("A");
		MapView v = m._mapview1.getObject();
		assertEquals(Arrays.asList("Zoom extents", "ScreenShot", "Share", "Select Point"), App.menuTitles());
		assertTrue(v.getOverlays().containsAll(Arrays.asList(m._pathoverlay1.getObject(), markers(m))));
		// Area mode closes the ring: three points plus the first repeated make four, and the
		// segment from point 2 back to 0 is drawn.
		assertEquals(4, m._pathoverlay1.GetNumberOfPoints());
		Bitmap b = draw(m.layout);
		assertTrue(pathBetween(v, b, 0, 1) && pathBetween(v, b, 1, 2) && pathBetween(v, b, 2, 0));
		assertEquals(3, markers(m).size());
		for (int i = 0; i < 3; i++) {
			OverlayItem item = markers(m).getItem(i);
			// Each snippet starts with the point's number from 1 and its latitude with six
			// decimals.
			assertTrue(item.getSnippet(), item.getSnippet().startsWith("#" + (i + 1) + "\nLatitude : " + String.format("%.6f", POINTS[i][0])));
			assertEquals(new GeoPoint(POINTS[i][0], POINTS[i][1]), item.getPoint());
			assertFalse(red(item));
		}
		assertFitted(v, BOX);
		assertFalse(front(m));
	}

	@Test
	public void opensAnOpenPathInDistanceModeAndTheExpectedValueInGaussMode() {
		areamap m = open("D");
		// Distance mode draws an open path through the three points only.
		assertEquals(3, m._pathoverlay1.GetNumberOfPoints());

		areapage a = App.averaging();
		App.idle(6);
		App.fix(45.002, 9.004, 100, 3);
		App.idle(5);
		App.click(a._btndel.getObject());
		m = map();
		assertEquals(0, m._pathoverlay1.GetNumberOfPoints());
		assertEquals(3, markers(m).size());
		OverlayItem expected = markers(m).getItem(0);
		assertTrue(expected.getSnippet(), expected.getSnippet().startsWith("Expected value\nStDev (m): "));
		// 45.001, 9.002 is the mean of the two fixes given, (45.0 + 45.002) / 2 and (9.0 + 9.004)
		// / 2.
		assertTrue(expected.getSnippet(), expected.getSnippet().endsWith("Latitude : 45.001000\nLongitude: 9.002000\n"));
		assertEquals(new GeoPoint(45.001, 9.002), expected.getPoint());
		MapView v = m._mapview1.getObject();
		assertFitted(v, new BoundingBoxE6(45.002, 9.004, 45.0, 9.0));
		// The map is moved away, so Zoom extents must refit it to the same box.
		v.getController().setCenter(new GeoPoint(10.0, 20.0));
		App.menu("Zoom extents");
		assertFitted(v, new BoundingBoxE6(45.002, 9.004, 45.0, 9.0));
	}

	@Test
	public void zoomExtentsFitsTheMapToThePoints() {
		areamap m = open("P");
		MapView v = m._mapview1.getObject();
		// Starts from a far, wide view of a different area, so the fit has to change both zoom and
		// centre.
		v.getController().setZoom(3);
		v.getController().setCenter(new GeoPoint(10.0, 20.0));
		App.menu("Zoom extents");
		assertFitted(v, BOX);
		// and no closer zoom would show it all
		BoundingBoxE6 seen = v.getBoundingBox();
		// Each zoom step halves the span, so a tight fit leaves at least one span under twice the
		// box's.
		assertTrue(seen.getLatitudeSpanE6() < 2 * BOX.getLatitudeSpanE6() || seen.getLongitudeSpanE6() < 2 * BOX.getLongitudeSpanE6());
	}

	@Test
	public void screenShotWritesTheMapToTheStorageRootAndSaysWhere() throws Exception {
		areamap m = open("A");
		App.menu("ScreenShot");
		File root = Environment.getExternalStorageDirectory();
		// The file is named New plus twelve digits, and the toast gives its full path.
		String[] shots = root.list((d, name) -> name.matches("New\\d{12}\\.png"));
		assertEquals(1, shots.length);
		assertEquals("Screenshot saved at " + root + "/" + shots[0], ShadowToast.getTextOfLatestToast());
		byte[] png = Files.readAllBytes(new File(root, shots[0]).toPath());
		// The saved PNG must equal the screen as drawn now, pixel for pixel.
		assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(draw(m.layout)));
	}

	@Test
	public void shareWritesTheMapAndOffersItAsPng() {
		open("A");
		App.menu("Share");
		File png = new File(Environment.getExternalStorageDirectory(), "New.png");
		assertTrue(png.exists());
		Intent chooser = App.started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The chooser wraps an ACTION_SEND whose stream is the file URI of New.png at the storage
		// root.
		assertEquals(Uri.parse("file://" + png), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void selectingAPointFromTheMenuOrItsMarkerBringsTheMovePanelAndDrawsItRed() {
		areamap m = open("A");
		// Index 1 selects the second point, so only the second marker turns red.
		App.answer(App.item(1));
		App.menu("Select Point");
		assertTrue(front(m));
		assertTrue(!red(markers(m).getItem(0)) && red(markers(m).getItem(1)) && !red(markers(m).getItem(2)));

		// A fresh launch, so the earlier selection is gone; a long press on marker 3 selects the
		// item at index 2.
		m = open("A");
		longPress(m, 3);
		assertTrue(front(m));
		assertTrue(!red(markers(m).getItem(1)) && red(markers(m).getItem(2)));
	}

	@Test
	public void arrowsMoveTheSelectedPointByAStepOrKeepMovingItUntilUp() {
		areamap m = open("A");
		App.answer(App.item(1));
		App.menu("Select Point");
		// One step is 0.00001 degrees: up takes 45.001 to 45.001010, and left takes 9.0 to
		// 8.999990.
		App.click(m._btnup.getObject());
		assertEquals("45.001010", areapage._strmatlat[1]);
		assertEquals(new GeoPoint(45.00101, 9.0), markers(m).getItem(1).getPoint());
		App.click(m._btnleft.getObject());
		assertEquals("8.999990", areapage._strmatlon[1]);

		final View right = m._btnright.getObject();
		// The lift is posted before the long click, so the repeated moving it starts stops at the
		// lift; 8.999990 to 9.000090 is ten steps of 0.00001.
		new Handler(Looper.getMainLooper()).post(() -> right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)));
		App.longClick(right);
		assertEquals("9.000090", areapage._strmatlon[1]);
		assertTrue(red(markers(m).getItem(1)));
	}

	@Test
	public void aTapOnTheMapHidesTheMovePanelUnlessAPointWasJustSelected() {
		areamap m = open("A");
		MapView v = m._mapview1.getObject();
		longPress(m, 2);
		assertTrue(front(m));
		// The first tap after a marker's long press keeps the panel, since the point was just
		// selected; the second tap hides it.
		press(v, new Point(10, 10), 0);
		assertTrue(front(m));
		press(v, new Point(10, 10), 0);
		assertFalse(front(m));
	}
}
