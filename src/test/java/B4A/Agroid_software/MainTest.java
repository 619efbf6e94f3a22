/*
 * Checks the start page main: its four mode buttons and picture, the data it installs at start
 * (the help PDF, the agrdb.jet database and the default preferences), the press feedback of the
 * mode buttons, the settings screen, and the menu items that start other apps by intent. Each test
 * launches the page through App and reads the started intents, toasts and dialogs through
 * Robolectric shadows.
 */
package B4A.Agroid_software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class MainTest {
	@Test
	public void startShowsTheModesAndInstallsDataAndSettings() {
		main m = App.launch();
		Button[] modes = {m._btnarea.getObject(), m._btndistanza.getObject(), m._btnmulti.getObject(), m._btnposition.getObject()};
		for (Button b : modes)
			assertTrue(b.isShown());
		assertEquals("Distance", modes[1].getText().toString());
		assertTrue(m._imggaia.getObject().isShown());
		assertNotNull(m._imggaia.getObject().getDrawable());
		// The menu panel is centred horizontally: its left edge is half the width the panel leaves
		// free.
		assertEquals((m._activity.getWidth() - m._panmenu.getWidth()) / 2, m._panmenu.getObject().getLeft());

		// Start installs agrhelp.pdf and agrdb.jet in the external files dir, and the POINTS table
		// must have the Lat, Notes and Pictures columns.
		File dir = m.getExternalFilesDir(null);
		assertTrue(new File(dir, "agrhelp.pdf").exists());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(dir, "agrdb.jet").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("SELECT * FROM POINTS", null)) {
			assertTrue(Arrays.asList(c.getColumnNames()).containsAll(Arrays.asList("Lat", "Notes", "Pictures")));
		}
		db.close();
		// Defaults are written as 18 preference keys, and the length unit is read into
		// main._gstr_lu as m.
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(m);
		assertEquals(18, p.getAll().size());
		assertEquals("30", p.getString("listAC", null));
		assertTrue(p.getBoolean("checkDR", false));
		assertEquals("m", main._gstr_lu);
	}

	@Test
	public void modeButtonsDarkenWhilePressedAndOpenThePointPage() {
		main m = App.launch();
		Object[][] modes = {{m._btnarea, "A"}, {m._btndistanza, "D"}, {m._btnmulti, "P"}, {m._btnposition, "GAUSS"}};
		for (Object[] mode : modes) {
			Button b = ((anywheresoftware.b4a.objects.ButtonWrapper) mode[0]).getObject();
			// ACTION_DOWN turns the background black, ACTION_UP sets black with alpha 150 and
			// opens areapage with the button's mode letter.
			App.touch(b, MotionEvent.ACTION_DOWN);
			assertEquals(Color.BLACK, ((ColorDrawable) b.getBackground()).getColor());
			App.touch(b, MotionEvent.ACTION_UP);
			assertEquals(Color.argb(150, 0, 0, 0), ((ColorDrawable) b.getBackground()).getColor());
			assertEquals(mode[1], main._str_mode);
			assertEquals(areapage.class.getName(), App.started().getComponent().getClassName());
		}
	}

	@Test
	public void settingsAreEditedOnTheirScreenAndReadBackOnResume() {
		App.launch();
		// Settings first shows the hint toast, then a preference screen with three groups, the
		// first titled GPS and the last App.
		App.menu("Settings");
		assertTrue(ShadowToast.showedToast("You can disable automatic hints unchecking the Hints item"));
		PreferenceActivity s = (PreferenceActivity) App.next();
		PreferenceScreen screen = s.getPreferenceScreen();
		assertEquals(3, screen.getPreferenceCount());
		assertEquals("GPS", screen.getPreference(0).getTitle());
		assertEquals("App", screen.getPreference(2).getTitle());
		((ListPreference) s.findPreference("listLenght")).setValue("feet");
		((CheckBoxPreference) s.findPreference("checkTIP")).setChecked(false);
		// Back returns to main, which reads the edited values, so the length unit becomes feet;
		// with checkTIP off the hint toast is no longer shown.
		App.back();
		assertEquals("feet", main._gstr_lu);
		ShadowToast.reset();
		App.menu("Settings");
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void helpOpensTheGuideInAPdfViewer() {
		main m = App.launch();
		App.menu("Help");
		// Help opens a chooser wrapping an intent for agrhelp.pdf by file URI with the PDF MIME
		// type.
		Intent chooser = App.started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("file://" + m.getExternalFilesDir(null) + "/agrhelp.pdf"), pdf.getData());
		assertEquals("application/pdf", pdf.getType());
	}

	@Test
	public void suggestionsGoByEmailOrTellThatNoEmailAppIsThere() {
		main m = App.launch();
		// Help us! sends mail with a fixed subject and suggestion text, and a click on the picture
		// sends mail to the support address.
		App.menu("Help us!");
		Intent mail = App.started();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Field measure 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Here is my suggestion to improve"));
		App.click(m._imggaia.getObject());
		assertEquals("support@publisher.example", App.started().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// With activity checking on no activity resolves the mail intent, so the "Email missing"
		// dialog shows and the positive answer closes it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		App.answer(App.button(AlertDialog.BUTTON_POSITIVE));
		App.click(m._imggaia.getObject());
		assertEquals("Email missing", shadowOf(App.dialog()).getTitle());
		assertFalse(App.dialog().isShowing());
	}

	@Test
	public void proVersionOpensItsStorePage() {
		App.launch();
		App.menu("Pro Version");
		// The store page is a market details URI whose id parameter ends with "_pro".
		Intent i = App.started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details", i.getData().toString().split("\\?")[0]);
		assertTrue(i.getData().getQueryParameter("id").endsWith("_pro"));
	}

	@Test
	public void backFinishesTheApp() {
		main m = App.launch();
		// Back on the start page finishes it.
		App.back();
		assertTrue(m.isFinishing());
	}
}
