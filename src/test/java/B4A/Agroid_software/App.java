package B4A.Agroid_software;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ZoomButtonsController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Consumer;

/** Drives the app as a user and Android would: starts screens, taps, answers dialogs. */
public final class App {
	/**
	 * Robolectric's own shadow leaves a ZoomButtonsController's buttons unbuilt, and osmdroid's
	 * zooming fails on them: this one, named in robolectric.properties, lets the real ones be built.
	 */
	@Implements(ZoomButtonsController.class)
	public static class ZoomButtons {
	}

	private static final ArrayList<ActivityController<? extends Activity>> screens = new ArrayList<>();
	private static final ArrayList<Consumer<AlertDialog>> answers = new ArrayList<>();
	private static final Set<AlertDialog> answered = Collections.newSetFromMap(new IdentityHashMap<>());

	/** A fresh process, then main from the launcher intent of the manifest. */
	public static main launch() {
		screens.clear();
		answers.clear();
		answered.clear();
		for (Class<?> m : new Class<?>[] {main.class, areapage.class, areamap.class, gplay.class, satview.class}) {
			set(m, "isFirst", true);
			set(m, "afterFirstLayout", false);
			set(m, "mostCurrent", null);
			set(m, "processBA", null);
			set(m, "previousOne", null);
		}
		set(main.class, "processGlobalsRun", false);
		Context c = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		return (main) open(c.getPackageManager().getLaunchIntentForPackage(c.getPackageName()));
	}

	/** The point page, opened by the launched main screen's button of the mode "A", "D", "P" or "GAUSS". */
	public static areapage pointPage(String mode) {
		main m = main.mostCurrent;
		int i = Arrays.asList("A", "D", "P", "GAUSS").indexOf(mode);
		click(new View[] {m._btnarea.getObject(), m._btndistanza.getObject(), m._btnmulti.getObject(), m._btnposition.getObject()}[i]);
		return (areapage) next();
	}

	public static ShadowLocationManager gps() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
	}

	/** A GNSS status of GPS satellites, the first used of them in the fix. */
	public static void satellites(int count, int used) {
		GnssStatus.Builder b = new GnssStatus.Builder();
		for (int i = 1; i <= count; i++)
			b.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 20 + i, 10 * i, 30 * i, true, true, i <= used, false, 0, false, 0);
		gps().simulateGnssStatus(b.build());
		settle();
	}

	/** A GPS fix. */
	public static void fix(double lat, double lon, double alt, float accuracy) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setAltitude(alt);
		l.setAccuracy(accuracy);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		gps().simulateLocation(l);
		settle();
	}

	/** The point page in GAUSS mode, averaging a fix at 45, 9 for the first period offered (a minute). */
	public static areapage averaging() {
		launch();
		areapage a = pointPage("GAUSS");
		satellites(4, 4);
		fix(45.0, 9.0, 100, 3);
		answer(item(0));
		click(a._btnadd.getObject());
		return a;
	}

	/** Lets that many seconds of the app's posted work run. */
	public static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Adds a point from a GPS fix with btnAdd, in a mode other than GAUSS. */
	public static void addPoint(double lat, double lon) {
		fix(lat, lon, 100, 3);
		click(areapage.mostCurrent._btnadd.getObject());
	}

	private static void set(Class<?> c, String field, Object value) {
		try {
			Field f = c.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Pauses the screen on top and starts the intent's activity over it. */
	public static Activity open(Intent intent) {
		if (!screens.isEmpty())
			top().pause();
		try {
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			screens.add(Robolectric.buildActivity(c, intent).setup());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		settle();
		return top().get();
	}

	/** The intent that the top screen started last, which must be there. */
	public static Intent started() {
		Intent i = shadowOf(top().get()).getNextStartedActivity();
		assertNotNull("no activity started", i);
		return i;
	}

	/** Opens the activity that the top screen started last. */
	public static Activity next() {
		return open(started());
	}

	private static ActivityController<? extends Activity> top() {
		return screens.get(screens.size() - 1);
	}

	/** Runs what is due on the main thread, and 50 ms of posted work. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** The back key; a finished screen goes and the one below resumes. */
	public static void back() {
		Activity a = top().get();
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
		if (a.isFinishing()) {
			top().pause().stop().destroy();
			screens.remove(screens.size() - 1);
			if (!screens.isEmpty())
				top().resume();
			settle();
		}
	}

	/** Taps the options-menu item with that title on the top screen. */
	public static void menu(String title) {
		Activity a = top().get();
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		for (int i = 0; i < m.size(); i++) {
			MenuItem item = m.getItem(i);
			if (item.getTitle().toString().equals(title)) {
				((RoboMenuItem) item).click();
				settle();
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	public static ArrayList<String> menuTitles() {
		Activity a = top().get();
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		ArrayList<String> titles = new ArrayList<>();
		for (int i = 0; i < m.size(); i++)
			titles.add(m.getItem(i).getTitle().toString());
		return titles;
	}

	public static void click(View v) {
		v.performClick();
		settle();
	}

	public static void longClick(View v) {
		v.performLongClick();
		settle();
	}

	/** A finger's tap on the middle of v, sent to its window as a user's would be. */
	public static void tap(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	public static void touch(View v, int action) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		settle();
	}

	/**
	 * Answers the next dialogs in turn, as taps that reach the app while each is shown; call it
	 * before the action that opens them.
	 */
	@SafeVarargs
	public static void answer(Consumer<AlertDialog>... steps) {
		Collections.addAll(answers, steps);
		final Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			int tries;

			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (!answers.isEmpty() && d != null && d.isShowing() && answered.add(d))
					answers.remove(0).accept(d);
				if (!answers.isEmpty() && ++tries < 500)
					h.post(this);
			}
		});
	}

	/** Taps a dialog button: AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. */
	public static Consumer<AlertDialog> button(int which) {
		return d -> d.getButton(which).performClick();
	}

	/** Chooses an item of a list dialog. */
	public static Consumer<AlertDialog> item(int index) {
		return d -> shadowOf(d).clickOnItem(index);
	}

	/** Types into an input dialog, then taps its positive button. */
	public static Consumer<AlertDialog> input(String text) {
		return d -> {
			((EditText) shadowOf(d).getView()).setText(text);
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		};
	}

	/** The dialog last shown. */
	public static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
