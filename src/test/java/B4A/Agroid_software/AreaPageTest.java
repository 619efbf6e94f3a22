/*
 * Drives the point page (areapage) under Robolectric through the shared App helper, checking its
 * toolbar layout and mode buttons, adding points from simulated GPS fixes or the reference point,
 * tracking and averaging, measurements, row editing, saving and opening projects in the agrdb.jet
 * database, KML export, sharing, starting map pages, and screen settings. Each test launches the
 * app, opens the page for a mode letter, feeds satellites and fixes, and sets dialog answers
 * before the click or menu item that shows the dialog. Results are read from the page's and main's
 * static fields, from toasts and dialogs, and from the database through a read-only query helper.
 */
package B4A.Agroid_software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import anywheresoftware.b4a.objects.ButtonWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

/**
 * Native graphics mode lets the button background bitmaps and row pictures hold drawn pixels,
 * which icon() and the contrast check in the row test read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@SuppressWarnings("deprecation")
public class AreaPageTest {
	/**
	 * Pixel that icon() finds on the toolbar button of the current mode; in the mode test every
	 * other mode button must differ from it.
	 */
	private static final int SELECTED = 0xFFEF6C00;

	/**
	 * Samples the pixel at (24, 24) of the button's background bitmap; the cast means a background
	 * that is not a BitmapDrawable throws ClassCastException instead of failing an assertion.
	 */
	private static int icon(ButtonWrapper b) {
		return ((BitmapDrawable) b.getObject().getBackground()).getBitmap().getPixel(24, 24);
	}

	/**
	 * Only the latest toast is returned, so checks on an earlier toast use ShadowToast.showedToast
	 * instead.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Sets the positive button as the answer, clicks b, and joins the shown dialog's title and
	 * message with ": ", giving text such as "Distance: Lenght (feet) : ..." for number() to
	 * parse.
	 */
	private static String measure(ButtonWrapper b) {
		App.answer(App.button(AlertDialog.BUTTON_POSITIVE));
		App.click(b.getObject());
		return shadowOf(App.dialog()).getTitle() + ": " + shadowOf(App.dialog()).getMessage();
	}

	/** The number after "label" in text, grouping left out. */
	private static double number(String text, String label) {
		// Takes the text after the first occurrence of the label, trimmed, so "Lenght (m) :
		// 1,234.5 x" with label "(m) :" leaves "1,234.5 x".
		String rest = text.substring(text.indexOf(label) + label.length()).trim();
		// Only the first whitespace-separated token is parsed, with commas removed as grouping, so
		// the example above yields 1234.5.
		return Double.parseDouble(rest.split("\\s")[0].replace(",", ""));
	}

	/**
	 * Calls the list's long-click listener directly with a null view and the position as id, then
	 * settles so the dialog answers set beforehand are applied.
	 */
	private static void longPressRow(int position) {
		ListView lv = areapage.mostCurrent._lview_area.getObject();
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, position);
		App.settle();
	}

	/**
	 * Opens the app's agrdb.jet read-only and flattens the result: columns joined by "," and each
	 * row ended by ";", so two rows of two columns read "a,b;c,d;" and no rows give "".
	 */
	private static String db(String query) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "agrdb.jet").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		StringBuilder sb = new StringBuilder();
		try (Cursor c = db.rawQuery(query, null)) {
			while (c.moveToNext())
				for (int i = 0; i < c.getColumnCount(); i++)
					sb.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : ";");
		}
		db.close();
		return sb.toString();
	}

	/**
	 * Reads name + ".KML" from the root of external storage as UTF-8; the read throws if the
	 * export wrote no such file.
	 */
	private static String kml(String name) throws Exception {
		return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name + ".KML").toPath()), "UTF-8");
	}

	@Test
	public void opensWithTheToolbarTheListTheModeAndTheMenu() {
		// In area mode the toolbar sits flush with the right edge, the list starts just under the
		// point label, only the area icon is highlighted, and the title ends in ": New" while no
		// project is open.
		App.launch();
		areapage a = App.pointPage("A");
		assertTrue(a._pantools.getObject().isShown());
		assertEquals(a._activity.getWidth() - a._pantools.getWidth(), a._pantools.getObject().getLeft());
		assertEquals(a._lbl_point.getHeight(), a._lview_area.getTop());
		assertEquals("Area vertices", a._lblcalcoli.getText());
		assertEquals(SELECTED, icon(a._btnarea));
		assertNotEquals(SELECTED, icon(a._btndist));
		assertEquals(1, a._btnpos.getObject().getLineCount());
		assertEquals(Arrays.asList("Open", "Save", "View", "Map", "Share", "Export"), App.menuTitles());
		assertTrue(a.getTitle().toString().endsWith(": New"));

		App.launch();
		// The tool flag is cleared after launch but before the page opens, so the page reads it on
		// creation and hides the toolbar.
		main._gbln_tool = false;
		assertFalse(App.pointPage("D")._pantools.getObject().isShown());
	}

	@Test
	public void addsAPointFromAGoodGpsFixAndTellsWhyNot() {
		App.launch();
		areapage a = App.pointPage("D");
		// Before any satellite or fix data, Add refuses with a toast and adds no row.
		App.click(a._btnadd.getObject());
		assertEquals("Sat fixing in progress, wait!", toast());
		// With satellites and a 5 m fix the point is listed as LAT, LON, ALT with six decimals,
		// and the toast reports the accuracy and the fix count.
		App.satellites(5, 4);
		App.fix(45.5, 9.2, 120, 5);
		App.click(a._btnadd.getObject());
		assertEquals("LAT 45.500000 \tLON 9.200000 \tALT 120.000000 ", a._lview_area.GetItem(0));
		assertEquals("GPS accuracy 5 m, Fix 4", toast());
		// A 40 m fix is still taken, through the first item of the plus button's menu, but
		// reported as poor.
		App.fix(45.6, 9.2, 120, 40);
		App.answer(App.item(0));
		App.click(a._btnplus.getObject());
		assertEquals(2, a._lview_area.getSize());
		assertEquals("Poor GPS accuracy 40 m, Fix 4", toast());
		// At 60 m the point is refused and the list stays at two rows; showedToast checks all
		// toasts shown, not just the latest.
		App.fix(45.7, 9.2, 120, 60);
		App.click(a._btnadd.getObject());
		assertEquals(2, a._lview_area.getSize());
		assertTrue(ShadowToast.showedToast("Bad GPS accuracy, retry: 60 m Fix 4"));
		// Disabling the GPS provider and settling delivers the change to the page before the next
		// click.
		App.gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		App.settle();
		App.click(a._btnadd.getObject());
		assertEquals("No GPS data, GPS disabled!", toast());
	}

	@Test
	public void addsTheReferencePointOfTheSettingsWithinRangeInAnyLocale() {
		// The German locale uses a decimal comma, so this checks that the reference point is
		// parsed and printed with a dot whatever the default locale.
		Locale.setDefault(Locale.GERMANY);
		// Out-of-range settings are stored before launch so they are read at start; the added row
		// shows them as LAT 90 and LON 180, with ALT 0.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("textLAT", "95").putString("textLON", "-200").commit();
		App.launch();
		areapage a = App.pointPage("D");
		App.answer(App.item(1));
		App.click(a._btnplus.getObject());
		assertEquals("LAT 90.000000 \tLON 180.000000 \tALT 0 ", a._lview_area.GetItem(0));
		// Setting main's fields directly bypasses the preferences: -95 is clamped to -90 and the
		// non-numeric "east" gives a zero longitude.
		main._gstr_riflat = "-95";
		main._gstr_riflon = "east";
		App.answer(App.item(1));
		App.click(a._btnplus.getObject());
		// formatted with no integer digit asked for
		assertEquals("LAT -90.000000 \tLON .000000 \tALT 0 ", a._lview_area.GetItem(1));
		// The default locale is JVM-wide, so it is put back to keep later tests from running under
		// the German one.
		Locale.setDefault(Locale.US);
	}

	@Test
	public void tracksAPointAtEachMoveUntilStop() {
		App.launch();
		areapage a = App.pointPage("P");
		App.satellites(4, 4);
		// The third item of the plus menu starts tracking: both add buttons are disabled and DEL
		// turns into STOP.
		App.answer(App.item(2));
		App.click(a._btnplus.getObject());
		assertFalse(a._btnadd.getEnabled());
		assertFalse(a._btnplus.getEnabled());
		assertEquals("STOP", a._btndel.getText());
		App.fix(45.0, 9.0, 100, 3);
		App.idle(6);
		// After idling, the second fix adds a second row.
		App.fix(45.001, 9.0, 100, 3);
		assertEquals(2, a._lview_area.getSize());
		// Back is refused with a toast while tracking runs, and the page is not finishing.
		App.back();
		assertEquals("Press STOP to end current function", toast());
		assertFalse(a.isFinishing());
		App.click(a._btndel.getObject());
		assertEquals("DEL", a._btndel.getText());
		assertTrue(a._btnadd.getEnabled());
		// After STOP the buttons are restored and later fixes add no rows.
		App.idle(6);
		App.fix(45.002, 9.0, 100, 3);
		assertEquals(2, a._lview_area.getSize());
	}

	@Test
	public void averagesAPositionForTheChosenMinutesOrUntilStop() {
		// App.averaging opens a page that is already averaging; after idling 61 it has stopped by
		// itself with 12 rows, DEL shown again and Add enabled.
		areapage a = App.averaging();
		assertEquals("STOP", a._btndel.getText());
		App.idle(61);
		assertEquals(12, a._lview_area.getSize());
		assertEquals("DEL", a._btndel.getText());
		assertTrue(a._btnadd.getEnabled());

		// A second run from Add's first item is stopped by DEL: the 11 idle steps before it add
		// two rows and the 60 after it add none, giving 14.
		App.answer(App.item(0));
		App.click(a._btnadd.getObject());
		App.idle(11);
		App.click(a._btndel.getObject());
		App.idle(60);
		assertEquals(14, a._lview_area.getSize());
	}

	@Test
	public void measuresDistancePerimeterAndAreaInTheChosenUnits() {
		App.launch();
		areapage a = App.pointPage("D");
		// With no points, both Calc and the View menu refuse with a toast.
		App.click(a._btncalc.getObject());
		assertEquals("Before any calculation you need to add/load at least one point!", toast());
		App.menu("View");
		assertEquals("Add at least one point to use this function!", toast());
		App.satellites(4, 4);
		// A square with 0.001 degree sides; the expected lengths come from
		// Location.distanceBetween for one north-south side and one east-west side.
		double[][] square = {{45.0, 9.0}, {45.001, 9.0}, {45.001, 9.001}, {45.0, 9.001}};
		for (double[] p : square)
			App.addPoint(p[0], p[1]);
		float[] side = new float[1], width = new float[1];
		android.location.Location.distanceBetween(45.0, 9.0, 45.001, 9.0, side);
		android.location.Location.distanceBetween(45.001, 9.0, 45.001, 9.001, width);

		// Distance follows the open path of three sides, two north-south and one east-west, and is
		// converted at 0.3048 m per foot, within half a foot.
		main._gstr_lu = "feet";
		String d = measure(a._btnedit);
		assertTrue(d, d.startsWith("Distance: Lenght (feet)"));
		assertEquals((2 * side[0] + width[0]) / 0.3048, number(d, "(feet) :"), 0.5);
		// Perimeter closes the ring back to the first point, so it is two of each side, in metres.
		main._gstr_lu = "m";
		App.click(a._btnper.getObject());
		String p = measure(a._btncalc);
		assertTrue(p, p.startsWith("Perimeter: Lenght (m)"));
		assertEquals(2 * side[0] + 2 * width[0], number(p, "(m) :"), 0.3);
		// Area in hectares is side times width over 10000 square metres; this dialog is reached
		// from the View menu after the positive answer is set.
		main._gstr_au = "ha";
		App.click(a._btnarea.getObject());
		App.answer(App.button(AlertDialog.BUTTON_POSITIVE));
		App.menu("View");
		String s = shadowOf(App.dialog()).getTitle() + ": " + shadowOf(App.dialog()).getMessage();
		assertTrue(s, s.startsWith("Area: Area (ha)"));
		assertEquals(side[0] * width[0] / 10000, number(s, "(ha) :"), 0.005);
	}

	@Test
	public void givesThePositionDispersion() {
		App.launch();
		areapage a = App.pointPage("D");
		App.satellites(4, 4);
		// Two fixes 0.0002 degrees apart in latitude at altitudes 100 and 110 give a mean of
		// 45.0001, 9.0 and 105, and each point lies half the separation from it, which is the
		// expected DRMS.
		App.fix(45.0, 9.0, 100, 3);
		App.click(a._btnadd.getObject());
		App.fix(45.0002, 9.0, 110, 3);
		App.click(a._btnadd.getObject());
		App.click(a._btnpos.getObject());
		String g = measure(a._btncalc);
		float[] half = new float[1];
		android.location.Location.distanceBetween(45.0, 9.0, 45.0001, 9.0, half);
		assertTrue(g, g.startsWith("Position dispersion: DRMS  (m)"));
		assertEquals(half[0], number(g, "DRMS  (m):"), 0.01);
		assertEquals(45.0001, number(g, "Latitude :"), 1e-9);
		assertEquals(9.0, number(g, "Longitude:"), 1e-9);
		assertEquals(105, number(g, "Altitude* (m):"), 1e-9);
	}

	@Test
	public void toolbarButtonsSwitchTheMode() {
		App.launch();
		areapage a = App.pointPage("A");
		// Each row pairs a toolbar button with the mode letter it sets in main._str_mode and the
		// text of the list label.
		Object[][] modes = {{a._btndist, "D", "Distance points"}, {a._btnper, "P", "Perimeter vertices"},
				{a._btnpos, "GAUSS", "Position points"}, {a._btnarea, "A", "Area vertices"}};
		// After each click exactly one icon, the clicked one, shows the selected pixel.
		for (Object[] mode : modes) {
			App.click(((ButtonWrapper) mode[0]).getObject());
			assertEquals(mode[1], main._str_mode);
			assertEquals(mode[2], a._lblcalcoli.getText());
			for (Object[] other : modes)
				assertEquals(other == mode, icon((ButtonWrapper) other[0]) == SELECTED);
		}
	}

	@Test
	public void delDeletesTheLastPointAllPointsOrASavedProject() {
		App.launch();
		areapage a = App.pointPage("D");
		App.satellites(4, 4);
		App.addPoint(45.0, 9.0);
		App.addPoint(45.1, 9.1);
		// Neutral on DEL's dialog keeps both points; positive deletes only the last one, shrinking
		// _strmatlat too.
		App.answer(App.button(AlertDialog.BUTTON_NEUTRAL));
		App.click(a._btndel.getObject());
		assertEquals(2, a._lview_area.getSize());
		App.answer(App.button(AlertDialog.BUTTON_POSITIVE));
		App.click(a._btndel.getObject());
		assertEquals(1, a._lview_area.getSize());
		assertEquals(1, areapage._strmatlat.length);
		// Two projects are saved, then a long press on DEL answered positive clears the list.
		App.answer(App.input("Field1"));
		App.menu("Save");
		App.answer(App.input("Field2"));
		App.menu("Save");
		App.answer(App.button(AlertDialog.BUTTON_POSITIVE));
		App.longClick(a._btndel.getObject());
		assertEquals(0, a._lview_area.getSize());

		// A second long press, choosing the first listed project and confirming, deletes Field1
		// from both tables and leaves Field2.
		App.answer(App.item(0), App.button(AlertDialog.BUTTON_POSITIVE));
		App.longClick(a._btndel.getObject());
		assertEquals("Field2;", db("SELECT NAME FROM PROJECTS"));
		assertEquals("Field2;", db("SELECT NAME FROM POINTS"));
	}

	@Test
	public void aRowIsSelectedDeletedEditedAndMoved() {
		App.launch();
		areapage a = App.pointPage("D");
		App.satellites(4, 4);
		App.addPoint(45.0, 9.0);
		App.addPoint(45.1, 9.1);
		App.addPoint(45.2, 9.2);
		// An item click stores the selected row index in areapage._intpos.
		shadowOf(a._lview_area.getObject()).performItemClick(1);
		assertEquals(1, areapage._intpos);
		// The long-press menu's second item edits the latitude: 46.5 is taken, 95 is then
		// rejected, and the third item with empty input sets the longitude to zero.
		App.answer(App.item(1), App.input("46.5"));
		longPressRow(1);
		App.answer(App.item(1), App.input("95"));
		longPressRow(1);
		App.answer(App.item(2), App.input(""));
		longPressRow(1);
		assertEquals("46.500000", areapage._strmatlat[1]);
		assertEquals(".000000", areapage._strmatlon[1]);
		// The fourth item moves row 0 to position 2, so latitudes 45.0, 46.5, 45.2 become 46.5,
		// 45.2, 45.0.
		App.answer(App.item(3), App.item(2));
		longPressRow(0);
		assertEquals(Arrays.asList("46.500000", "45.200000", "45.000000"), Arrays.asList(areapage._strmatlat));
		// a moved row: its coordinates beside the number, which stays readable on the picture
		ViewGroup row = (ViewGroup) a._lview_area.getObject().getChildAt(0);
		assertEquals(a._lbl_coord.getObject().getLeft(), row.getChildAt(2).getLeft());
		Bitmap picture = ((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable()).getBitmap();
		int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
		// Yellow over the picture's centre pixel must reach a contrast ratio of at least 4.5, each
		// relative luminance plus 0.05.
		assertTrue((Color.luminance(Color.YELLOW) + 0.05f) / (Color.luminance(middle) + 0.05f) >= 4.5f);
		// The first item, confirmed, deletes row 0, leaving two rows.
		App.answer(App.item(0), App.button(AlertDialog.BUTTON_POSITIVE));
		longPressRow(0);
		assertEquals(Arrays.asList("45.200000", "45.000000"), Arrays.asList(areapage._strmatlat));
		assertEquals(2, a._lview_area.getSize());
	}

	@Test
	public void savesAProjectAndOpensIt() {
		App.launch();
		areapage a = App.pointPage("A");
		App.satellites(4, 4);
		App.addPoint(45.0, 9.0);
		App.addPoint(45.001, 9.002);
		// Saving names the project in the title and stores its type and each point, here with
		// altitude 100.
		App.answer(App.input("Field1"));
		App.menu("Save");
		assertTrue(a.getTitle().toString().endsWith(": Field1"));
		assertEquals("Field1,A;", db("SELECT Name, Type FROM PROJECTS"));
		assertEquals("45,9,100;45.001,9.002,100;", db("SELECT Lat, Lon, Lev FROM POINTS WHERE Name='Field1'"));
		// After the last point is deleted, saving under the same name with neutral keeps the two
		// stored points, while positive overwrites them with the one remaining.
		App.answer(App.button(AlertDialog.BUTTON_POSITIVE));
		App.click(a._btndel.getObject());
		App.answer(App.input("Field1"), App.button(AlertDialog.BUTTON_NEUTRAL));
		App.menu("Save");
		assertEquals(2, db("SELECT Lat FROM POINTS").split(";").length);
		App.answer(App.input("Field1"), App.button(AlertDialog.BUTTON_POSITIVE));
		App.menu("Save");
		assertEquals("45;", db("SELECT Lat FROM POINTS"));

		// The list is cleared, then Open's first item reloads Field1, whose row also carries PIC
		// and NOT fields and a trailing "*".
		App.answer(App.button(AlertDialog.BUTTON_POSITIVE));
		App.longClick(a._btndel.getObject());
		App.answer(App.item(0));
		App.menu("Open");
		assertEquals(1, a._lview_area.getSize());
		assertEquals("LAT 45.000000 \tLON 9.000000 \tALT 100.000000 \tPIC 0 \tNOT  *", a._lview_area.GetItem(0));
	}

	@Test
	public void exportsKmlPointsLinesAndPolygons() throws Exception {
		App.launch();
		areapage a = App.pointPage("D");
		App.satellites(4, 4);
		App.addPoint(45.0, 9.0);
		// One point exports as a single coordinate written longitude, latitude, altitude.
		App.answer(App.input("one"));
		App.menu("Export");
		assertTrue(kml("one").contains("<coordinates>\r\n\t\t\t\t\t9.000000,45.000000,100.000000 \r\n"));
		// Two points in distance mode export as a LineString with Start and Finish placemarks and
		// a line color.
		App.addPoint(45.001, 9.001);
		App.answer(App.input("line"));
		App.menu("Export");
		String line = kml("line");
		assertTrue(line.contains("<name>Start</name>") && line.contains("<name>Finish</name>") && line.contains("<LineString>"));
		assertTrue(line.contains("<color>7f0000ff</color>"));
		assertTrue(line.contains("9.000000,45.000000,100.000000 9.001000,45.001000,100.000000 \n"));
		// In area mode, exporting under an existing name with negative leaves the file unchanged;
		// positive overwrites it with a Polygon whose ring repeats the first point at the end and
		// has no Start mark.
		App.click(a._btnarea.getObject());
		App.answer(App.input("line"), App.button(AlertDialog.BUTTON_NEGATIVE));
		App.menu("Export");
		assertEquals(line, kml("line"));
		App.answer(App.input("line"), App.button(AlertDialog.BUTTON_POSITIVE));
		App.menu("Export");
		String polygon = kml("line");
		assertTrue(polygon.contains("<Polygon>") && !polygon.contains("<name>Start</name>"));
		assertTrue(polygon.contains("9.000000,45.000000,100.000000 9.001000,45.001000,100.000000 9.000000,45.000000,100.000000 \n"));
		// Position mode names each placemark as the export name, " #", and a count starting at 1.
		App.click(a._btnpos.getObject());
		App.answer(App.input("pos"));
		App.menu("Export");
		assertTrue(kml("pos").contains("<name>pos #1</name>"));
	}

	@Test
	public void sharesTheMeasurementAndTheCoordinates() {
		App.launch();
		areapage a = App.pointPage("D");
		// With no points Share only toasts; with one, a chooser wraps an ACTION_SEND whose text
		// starts with the length, the coordinate system and the numbered point rows.
		App.menu("Share");
		assertEquals("No data!", toast());
		App.satellites(4, 4);
		App.addPoint(45.0, 9.0);
		App.menu("Share");
		Intent chooser = App.started();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Lenght (m) : \t\t\t0\nGPS coordinate system (WGS 1984, EPSG:4326)\n#1\t LAT 45.000000 \tLON 9.000000\n"));
	}

	@Test
	public void opensTheMapsAndTheSatelliteView() {
		App.launch();
		areapage a = App.pointPage("D");
		App.satellites(4, 4);
		App.addPoint(45.0, 9.0);
		// The Map menu's first item starts gplay and its second areamap; long presses on the edit
		// button and the coordinate label start gplay and satview.
		App.answer(App.item(0));
		App.menu("Map");
		assertEquals(gplay.class.getName(), App.started().getComponent().getClassName());
		App.answer(App.item(1));
		App.menu("Map");
		assertEquals(areamap.class.getName(), App.started().getComponent().getClassName());
		App.longClick(a._btnedit.getObject());
		assertEquals(gplay.class.getName(), App.started().getComponent().getClassName());
		App.longClick(a._lbl_coord.getObject());
		assertEquals(satview.class.getName(), App.started().getComponent().getClassName());
	}

	@Test
	public void brightensTheScreenAndKeepsItOnAsSet() {
		App.launch();
		// The bright flag is set after launch but before the page opens, giving full window
		// brightness of 1 and a held wake lock.
		main._gbln_bright = true;
		areapage a = App.pointPage("D");
		assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Recorded wake locks are cleared so the second page's check sees only what it takes.
		ShadowPowerManager.clearWakeLocks();
		App.launch();
		main._gbln_alive = false;
		a = App.pointPage("D");
		// A negative brightness leaves the window at the system default, and with the alive flag
		// off no wake lock is taken.
		assertTrue(a.getWindow().getAttributes().screenBrightness < 0);
		assertNull(ShadowPowerManager.getLatestWakeLock());
	}
}
