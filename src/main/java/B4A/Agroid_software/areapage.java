/*
 * Runs the point-survey screen: an Android activity that passes its lifecycle, menu, key and
 * permission callbacks to a BA event dispatcher, plus the static handlers those events reach.
 * Points are shown in a list view. Each row's hidden second line carries tagged LAT, LON, ALT, PIC
 * and NOT values, and _salvacoord parses these into five parallel static arrays. Distance,
 * perimeter, shoelace area, the DRMS position spread, point edits and moves all work on those
 * arrays, and _caricacoord rebuilds the list from them; saving and KML export read the row text
 * directly. GPS fixes come in through the GPS events, a repeating timer drives sampling for
 * position averaging, and projects are stored in PROJECTS and POINTS tables of a SQLite file. The
 * handlers are static and reach views through mostCurrent, so they assume an instance is current,
 * and a change to the list must be followed by _salvacoord before any array-based calculation.
 */
package B4A.Agroid_software;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements B4AActivity so the BA runtime can add menu items and dispatch events by sub name.
 * Static fields keep their values when Android destroys and recreates the activity; instance
 * fields belong to one screen instance only.
 */
public class areapage extends Activity implements B4AActivity{
	/**
	 * The visible instance. It is set in onCreate and onResume and cleared in onPause. Every
	 * static handler reaches its views through it, and WaitForLayout and ResumeMessage compare
	 * against it to drop callbacks that were queued for an instance that has since been replaced.
	 */
	public static areapage mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has real dimensions. Each onCreate resets it to
	 * false, so a new instance waits for its own first layout instead of reusing the previous
	 * instance's.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout completes. It decides whether onCreate builds the
	 * process-wide processBA, and it is passed to activity_create as its first-time flag, which
	 * gates the one-time GPS initialization there.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. If that instance still exists
     * when a later onCreate runs, onCreate finishes it, so an older copy of this screen does not
     * stay alive beside the new one. Because the reference is weak, the old instance can still be
     * garbage collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached results of subExists, null until the first key event reaches this instance, so the
     * sub table is searched only once for each of the two key subs.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA and loads the sub table; later
		// creations reuse them and instead check for a leftover instance from an earlier pause.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "B4A.Agroid_software", "B4A.Agroid_software.areapage");
            processBA.loadHtSubs(this.getClass());
            // The display density is handed to BALayout, so the dip-based sizes used further down
            // scale to this screen.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check stops an instance from finishing itself when previousOne still
			// points to it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (areapage).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// mostCurrent is switched to the new instance before the layout exists, so static code
		// addresses this instance from now on.
		mostCurrent = this;
        // The shared activity BA is cleared here and set again in afterFirstLayout, so nothing
        // resolves the old instance's BA through it in the meantime.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The first-layout work is deferred to WaitForLayout, which is posted 5 ms later only when
		// startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the root layout has a non-zero width. It builds the activity BA, raises globals
	 * and then activity_create, and finally raises the first activity_resume. The order matters:
	 * the handlers use the view wrappers created in _globals and the layout loaded in
	 * activity_create.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout poll was pending; that
        // instance's own poll does the setup, so this one stops here.
        if (this != mostCurrent)
			return;
		// The activity BA binds this instance and its layout to the shared processBA; every view
		// wrapper and dialog in the handlers uses it.
		activityBA = new BA(this, layout, processBA, "B4A.Agroid_software", "B4A.Agroid_software.areapage");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resetting the view id counter makes ids for this instance's views start again from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL (first time only) and CREATE events hand the BA objects to the
        // shell side before the normal create flow continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "B4A.Agroid_software.areapage", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized through the package's main class before this module's
        // instance globals, and both are in place before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (areapage) Create, isFirst = " + isFirst + " **");
        // activity_create reaches _activity_create below with isFirst as its argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared only after activity_create has run. Because control left this method
		// during that call, mostCurrent is checked again before the resume event is raised.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (areapage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so the menu items
        // added during activity_create are built into the menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects the items added during activity_create; they become real MenuItems only when
	 * onCreateOptionsMenu runs.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection avoids a direct reference to ActionBar, and any failure is only
            // printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added tells Android there is no menu to show.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // On API 11 and later, items flagged addToBar are placed in the action bar
                    // when there is room.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased, so mnuLoad raises mnuload_click and reaches
			// _mnuload_click; the same applies to every menu item added in _activity_create.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button arrives with the platform id android.R.id.home and is raised as
    // activity_actionbarhomeclick; all other ids get the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Hooks run on every prepare, and returning true keeps the menu visible.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when the sub exists, which avoids a dispatch on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises eventName_click with the item's title as the sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is the sender, so a handler can tell menu items apart by their text.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object so runtime code can refer to this activity by type.
     */
    public static Class<?> getObject() {
		return areapage.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key goes to activity_keypress only if that sub exists; otherwise Android handles it as
        // usual.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is reported as handled at once and the sub runs later from
            // a posted HandleKeyDelayed, so the sub's dialogs or finish() happen after the current
            // key event has returned.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
            }
            // Other keys run the sub synchronously, so its return value decides whether Android
            // also receives the key.
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	/**
	 * Raises activity_keypress and reads its result. Null or true consumes the key; false for Back
	 * finishes the activity; false for any other key lets it through. With _activity_keypress
	 * below, this means Back during tracking or averaging is swallowed, while an idle Back
	 * finishes the screen.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // The event is raised with _activity as sender; the Boolean cast turns a missing
            // return value into null, which counts as consumed.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
			}
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
			
        }
		
	}
    @Override
     public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// Same lazy caching as onKeyDown, for the key-up sub.
    	if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
			}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the stored one, so later getIntent calls and the hooks see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null while the first layout is awaited, so a pause during that wait
        // raises no activity_pause.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (areapage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true when Back or finish() closes the screen, false when it
        // is only hidden or about to be recreated.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes ResumeMessage and WaitForLayout ignore this instance from now
        // on.
        mostCurrent = null;
        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it if it is still around.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping previousOne here means the next onCreate has no destroyed instance left to
		// finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored on every resume, including resumes that follow a pause of this
        // same instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted rather than raised directly, so it runs after onResume
        // returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its instance weakly, so a queued message does not keep a closed screen in memory, and
     * raises activity_resume only if that instance is still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	@Override
    	public void run() {
    		// A second pause, or a newer instance, between posting and running makes this a stale
    		// message, so it is dropped.
    		if (mostCurrent == null || mostCurrent != activity.get())
    			return;
    		processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (areapage) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    	}
    }
    /**
     * Polls every 5 ms until the root layout reports a non-zero width, then fixes the layout
     * params at the measured size and runs afterFirstLayout once. The afterFirstLayout flag and
     * the null check stop repeated or stale polls.
     */
    static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Width 0 means the view has not been measured yet, so the same runnable is posted
			// again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width are written into the layout params, so the root view
			// keeps these pixel sizes from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result goes to processBA first; the hooks then receive the request and result codes
        // only, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, _globals in this module, which creates fresh view wrappers for the
     * current instance.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission of the request is reported, as its name and whether it was
        // granted; an empty permissions array reports an empty name and false.
        if (permissions.length > 0) {
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        }
        else {
            o = new Object[] {"", false};
        }
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, 
            o);
    }
    /**
     * Calls the static initializeProcessGlobals of the package's main class by reflection. Any
     * failure is rethrown unchecked and stops the activity start-up.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Database handle opened by _new on every activity_create; the load, save and delete-project
 * handlers share it.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * GPS source created once per process. Its events reach _gps_gpsstatus, _gps_locationchanged and
 * _gps_userenabled; resume, pause, tracking and Back start and stop it.
 */
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
/**
 * Latest fix, overwritten on every location change; until the first fix arrives it holds the fixed
 * coordinate set in _process_globals.
 */
public static anywheresoftware.b4a.gps.LocationWrapper _curloc = null;
public static anywheresoftware.b4a.gps.LocationWrapper _curloct = null;
public static anywheresoftware.b4a.gps.LocationWrapper _dbloc = null;
/**
 * True while the last status event reported at least one satellite used in the fix. The
 * measurement methods add or store points only while it is true.
 */
public static boolean _blngps = false;
/**
 * Whether the GPS provider is enabled. It is refreshed on resume and by the user-enabled event,
 * and only selects which warning a failed measurement shows.
 */
public static boolean _blngpson = false;
public static anywheresoftware.b4a.objects.Timer _timergps = null;
/**
 * Sampling timer with the event name GaussTimer, so it calls _gausstimer_tick every sampling
 * interval while a run is active.
 */
public static anywheresoftware.b4a.objects.Timer _timergauss = null;
public static anywheresoftware.b4a.phone.Phone _myphone = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _pw = null;
public static derez.libs.Navigation _mynav = null;
/**
 * Zero-based index of the selected list row, or -1 when none is selected. Item clicks set it;
 * delete, edit, move and the next-distance report act on it.
 */
public static int _intpos = 0;
/**
 * Parallel arrays with one entry per list row, in list order. _salvacoord fills them from the row
 * text and reallocates all five together, so entry i of each array always describes row i.
 */
public static String[] _strmatlat = null;
public static String[] _strmatlon = null;
public static String[] _strmatalt = null;
public static String[] _strmatpic = null;
public static String[] _strmatnote = null;
/**
 * Timer ticks elapsed in the current sampling run; the run ends when this reaches
 * _lnggausscounter, the number of ticks planned.
 */
public static long _lngcounter = 0;
public static long _lnggausscounter = 0L;
/**
 * Number of samples actually stored in _tmppoints. It can be lower than the tick count, because
 * fixes that fail the accuracy check use up a tick without storing anything.
 */
public static long _lngcountergpsav = 0L;
/**
 * Results of the last DRMS or averaging computation: mean longitude, latitude and altitude, and in
 * _devstd the RMS distance in metres of the samples from their mean.
 */
public static double _lonavg = 0;
public static double _latavg = 0;
public static double _altavg = 0;
public static double _devstd = 0;
public static double _alttower = 0;
/**
 * Satellites used in the fix at the last status event; shown as the Fix count in the accuracy
 * messages.
 */
public static int _intnsat = 0;
public static B4A.Agroid_software.areapage._project[] _curproject = null;
public static B4A.Agroid_software.areapage._prpoints[] _curpoints = null;
/**
 * Samples of one averaging run. _calcolo_avg sizes it to the planned tick count, _misura_gpsav
 * fills it in order and _misura_gauss reads it.
 */
public static B4A.Agroid_software.areapage._prpoints[] _tmppoints = null;
/**
 * Column texts for a satellite table, rebuilt on every status event as a header followed by one
 * CRLF-separated value per satellite.
 */
public static String _sat_index = "";
public static String _sat_azim = "";
public static String _sat_elev = "";
public static String _sat_used = "";
public static String _sat_sn = "";
public static String _mypicname = "";
/**
 * View wrappers for the current instance. _globals replaces them each time an instance is set up,
 * and _activity_create loads the layout into them.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblcalcoli = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvarie = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadd = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnedit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnloc1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnloc2 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lview_area = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_coord = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_point = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_line = null;
public anywheresoftware.b4a.objects.PanelWrapper _pancalcoli = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnplus = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndist = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnper = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnarea = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncalc = null;
public anywheresoftware.b4a.objects.PanelWrapper _pantools = null;
public B4A.Agroid_software.main _main = null;
public B4A.Agroid_software.areamap _areamap = null;
public B4A.Agroid_software.satview _satview = null;
public B4A.Agroid_software.gplay _gplay = null;
public B4A.Agroid_software.picpage _picpage = null;
public B4A.Agroid_software.campage _campage = null;
/**
 * Record with a name, a type and three numeric measures; Initialize marks it initialized and
 * resets every field, and toString uses the runtime's generic record formatter.
 */
public static class _project{
public boolean IsInitialized;
public String Name;
public String Type;
public double Measure_m;
public double Measure_m2;
public double Measure_time;
public void Initialize() {
IsInitialized = true;
Name = "";
Type = "";
Measure_m = 0;
Measure_m2 = 0;
Measure_time = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * One point sample. In this module only Lat, Lon and Lev are written, by _misura_gpsav, and read
 * back by _misura_gauss. Lat and Lon hold 6-decimal text, and Lev holds the altitude as a number.
 */
public static class _prpoints{
public boolean IsInitialized;
public int Pnt;
public String Lon;
public String Lat;
public double Lev;
public double Var;
public int Source;
public String Time;
public int Lap;
public void Initialize() {
IsInitialized = true;
Pnt = 0;
Lon = "";
Lat = "";
Lev = 0;
Var = 0;
Source = 0;
Time = "";
Lap = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Builds the screen. It loads the Area layout, sets the title and toolbar icons, places the tool
 * panel and the result panel, creates the list view, adds six menu items, and finally opens the
 * database and rebuilds the rows from the static arrays through _new.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bitmap1 = null;
mostCurrent._activity.LoadLayout("Area",mostCurrent.activityBA);
// A project name of a single space is replaced by main's reference project name before it appears
// in the title.
if ((mostCurrent._main._strprojectname).equals(" ")) { 
mostCurrent._main._strprojectname = mostCurrent._main._gstr_rifprj;};
mostCurrent._activity.setTitle("Agroid: "+mostCurrent._main._strprojectname);
// Each toolbar button gets its normal icon from the assets; the _down and _up handlers and
// _moderefresh later swap in the S variants.
mostCurrent._btnplus.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"add.png").getObject()));
mostCurrent._btndist.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"linea.png").getObject()));
mostCurrent._btnper.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"multi.png").getObject()));
mostCurrent._btnarea.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"area.png").getObject()));
mostCurrent._btnpos.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"target.png").getObject()));
mostCurrent._btncalc.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calc.png").getObject()));
// The tool panel is shown or hidden according to main's _gbln_tool setting.
if (mostCurrent._main._gbln_tool) { 
mostCurrent._pantools.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._pantools.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Both orientation branches set the same position: the tool panel's right edge at the activity's
// right edge, at the top.
if ((mostCurrent._activity.getHeight()>mostCurrent._activity.getWidth())) { 
mostCurrent._pantools.setLeft((int) (mostCurrent._activity.getWidth()-mostCurrent._pantools.getWidth()));
mostCurrent._pantools.setTop((int) (0));
 }else {
mostCurrent._pantools.setLeft((int) (mostCurrent._activity.getWidth()-mostCurrent._pantools.getWidth()));
mostCurrent._pantools.setTop((int) (0));
 };
// The GPS object is process-wide, so it is initialized with the event prefix GPS only on the first
// creation; recreations reuse it.
if (_firsttime) { 
_gps1.Initialize("GPS");
 };
// _caricalayoutpic adds the list view to the activity, so the result panel can only be placed
// below the list after this call.
_caricalayoutpic();
mostCurrent._pancalcoli.setTop((int) (mostCurrent._lview_area.getTop()+mostCurrent._lview_area.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// The result panel is centred horizontally: with an activity 1080 px wide and a panel 600 px wide,
// its left edge is (1080 − 600) / 2 = 240 px.
mostCurrent._pancalcoli.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._pancalcoli.getWidth())/(double)2));
_moderefresh();
// One BitmapDrawable wrapper is reused to fetch each system menu icon; AddMenuItem2 takes the
// bitmap as each item is added, and the event names lead to the _mnu..._click handlers after
// lower-casing.
_bitmap1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bitmap1.setObject((android.graphics.drawable.BitmapDrawable)(_myphone.GetResourceDrawable(android.R.drawable.ic_menu_edit)));
mostCurrent._activity.AddMenuItem2("Open","mnuLoad",_bitmap1.getBitmap());
_bitmap1.setObject((android.graphics.drawable.BitmapDrawable)(_myphone.GetResourceDrawable(android.R.drawable.ic_menu_save)));
mostCurrent._activity.AddMenuItem2("Save","mnuSave",_bitmap1.getBitmap());
_bitmap1.setObject((android.graphics.drawable.BitmapDrawable)(_myphone.GetResourceDrawable(android.R.drawable.ic_menu_view)));
mostCurrent._activity.AddMenuItem2("View","mnuView",_bitmap1.getBitmap());
_bitmap1.setObject((android.graphics.drawable.BitmapDrawable)(_myphone.GetResourceDrawable(android.R.drawable.ic_menu_mapmode)));
mostCurrent._activity.AddMenuItem2("Map","mnuMap",_bitmap1.getBitmap());
_bitmap1.setObject((android.graphics.drawable.BitmapDrawable)(_myphone.GetResourceDrawable(android.R.drawable.ic_menu_share)));
mostCurrent._activity.AddMenuItem2("Share","mnuShare",_bitmap1.getBitmap());
_bitmap1.setObject((android.graphics.drawable.BitmapDrawable)(_myphone.GetResourceDrawable(android.R.drawable.ic_menu_set_as)));
mostCurrent._activity.AddMenuItem2("Export","mnuKML",_bitmap1.getBitmap());
// Alpha 150 of 255 makes the three bottom buttons translucent black; the _down handlers make them
// opaque and the _up handlers restore this colour.
mostCurrent._btnadd.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._btnedit.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._btndel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
// _new opens the database and rebuilds the list from the static arrays, so points entered before a
// recreation reappear.
_new();
// A brightness of 1 sets the screen to full brightness when main's _gbln_bright setting is on.
if (mostCurrent._main._gbln_bright) { 
_myphone.SetScreenBrightness(processBA,(float) (1));
 };
// The tool panel is brought to the front because the list view was added after the layout and
// would otherwise cover it.
mostCurrent._pantools.BringToFront();
return "";
}
/**
 * While tracking or averaging, every key is swallowed with a hint, so Back cannot leave in the
 * middle of a run. Otherwise Back stops GPS, clears both run flags and disables the sampling
 * timer, and the false result lets HandleKeyDelayed finish the activity; other keys also return
 * false and pass through to Android.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (mostCurrent._main._gbln_track || mostCurrent._main._gbln_avg) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Press STOP to end current function",anywheresoftware.b4a.keywords.Common.False);
return true;
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_gps1.Stop();
mostCurrent._main._gbln_avg = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._gbln_track = anywheresoftware.b4a.keywords.Common.False;
_timergauss.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return false;
}
/**
 * GPS keeps running in the background only when main's _gbln_gps is set; otherwise it is stopped
 * here and started again by _activity_resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._main._gbln_gps==anywheresoftware.b4a.keywords.Common.False) { 
_gps1.Stop();
 };
return "";
}
/**
 * Restores GPS and run state on every resume. Disabled GPS greys the add button. Tracking resumes
 * through _trackon; otherwise GPS starts with no minimum time or distance. An averaging run
 * flagged in main gets its STOP interface back through _avgon, and the list is rebuilt from the
 * static arrays by _caricacoord.
 */
public static String  _activity_resume() throws Exception{
if (_gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_blngpson = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btnadd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }else {
_blngpson = anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._main._gbln_track) { 
_trackon();
 }else {
// A minimum time of 0 and a minimum distance of 0 request updates as often as the provider
// delivers them.
_gps1.Start(processBA,(long) (0),(float) (0));
 };
// A keep-alive request is made only when main's _gbln_alive setting is on.
if (mostCurrent._main._gbln_alive) { 
_pw.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._main._gbln_avg) { 
_avgon();};
_caricacoord();
mostCurrent._activity.setTitle("Agroid: "+mostCurrent._main._strprojectname);
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Toolbar + button to add a point, Menu to open/save/export and views/maps",anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * In GAUSS mode it asks for a period of 1 to 60 minutes and starts the sampling timer, after which
 * every tick adds a GPS row through _misura_gps. In the other modes a single GPS point is taken at
 * once.
 */
public static String  _addgps() throws Exception{
anywheresoftware.b4a.objects.collections.List _myarray1 = null;
int _ret = 0;
int _loop1 = 0;
int _tperiod = 0;
if ((mostCurrent._main._str_mode).equals("GAUSS")) { 
_myarray1 = new anywheresoftware.b4a.objects.collections.List();
_ret = 0;
_loop1 = 0;
_tperiod = 0;
_myarray1.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (60);
// The period list holds 60 entries, "1 minutes" to "60 minutes", so list index k means k + 1
// minutes.
for (_loop1 = (int) (1) ; (step6 > 0 && _loop1 <= limit6) || (step6 < 0 && _loop1 >= limit6); _loop1 = ((int)(0 + _loop1 + step6)) ) {
_myarray1.Add((Object)(BA.NumberToString(_loop1)+" minutes"));
 }
};
_lngcounter = (long) (0);
// Ticks per minute, from main's sampling interval in seconds and truncated to an int: an interval
// of 2 gives 30, an interval of 7 gives 8 (60 / 7 = 8.57).
_tperiod = (int) ((60/(double)(double)(Double.parseDouble(mostCurrent._main._gstr_avrate))));
// InputList returns the chosen index, or a negative value when the dialog is cancelled, which
// starts nothing.
_ret = anywheresoftware.b4a.keywords.Common.InputList(_myarray1,"Select one period",(int) (0),mostCurrent.activityBA);
if (_ret>-1) { 
mostCurrent._main._gbln_avg = anywheresoftware.b4a.keywords.Common.True;
// Tag ON marks an averaging run; _btndel_click reads it and turns its STOP action into ending the
// run.
mostCurrent._btnadd.setTag((Object)("ON"));
mostCurrent._btnadd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Disabling the tool panel keeps the mode and the point source fixed during the run.
_pantoolsoff();
mostCurrent._btndel.setText("STOP");
// Total ticks = ticks per minute × minutes: an interval of 2 with 3 minutes chosen gives 30 × 3 =
// 90 ticks, i.e. 180 seconds of sampling.
_lnggausscounter = (long) (_tperiod*(_ret+1));
// The timer interval is the sampling interval in milliseconds: 2 becomes 2000 ms.
_timergauss.Initialize(processBA,"GaussTimer",(long) ((Double.parseDouble(mostCurrent._main._gstr_avrate))*1000));
_timergauss.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("You can stop this action pressing the stop button",anywheresoftware.b4a.keywords.Common.True);};
 };
 }else {
_misura_gps();
 };
return "";
}
/**
 * Offers three point sources: a GPS fix, the reference point from settings, or continuous
 * tracking. A cancelled dialog matches no case, so nothing happens.
 */
public static String  _addprovider() throws Exception{
anywheresoftware.b4a.objects.collections.List _myarray = null;
int _myret = 0;
_myarray = new anywheresoftware.b4a.objects.collections.List();
_myret = 0;
_myarray.Initialize();
_myarray.Add((Object)("GPS"));
_myarray.Add((Object)("Reference"));
_myarray.Add((Object)("Tracking"));
_myret = anywheresoftware.b4a.keywords.Common.InputList(_myarray,"Add point from:",(int) (0),mostCurrent.activityBA);
switch (_myret) {
case 0: {
_addgps();
 break; }
case 1: {
_addref();
 break; }
case 2: {
_trackon();
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
/**
 * Adds the reference point stored in main as a new row, but only when no run is active, meaning
 * the add button's tag is empty. First it repairs the stored values: non-numeric text becomes 0,
 * latitude is clamped to −90..90, and a longitude beyond ±180 is set to 180, so −200 also becomes
 * 180.
 */
public static String  _addref() throws Exception{
int _count = 0;
if ((mostCurrent._btnadd.getTag()).equals((Object)(""))) { 
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._main._gstr_riflat)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._gstr_riflat = BA.NumberToString(0);};
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._main._gstr_riflon)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._gstr_riflon = BA.NumberToString(0);};
if (((double)(Double.parseDouble(mostCurrent._main._gstr_riflat)))>90) { 
mostCurrent._main._gstr_riflat = BA.NumberToString(90);};
if (((double)(Double.parseDouble(mostCurrent._main._gstr_riflat)))<-90) { 
mostCurrent._main._gstr_riflat = BA.NumberToString(-90);};
if (anywheresoftware.b4a.keywords.Common.Abs((double)(Double.parseDouble(mostCurrent._main._gstr_riflon)))>180) { 
mostCurrent._main._gstr_riflon = BA.NumberToString(180);};
_count = 0;
// The row label is the next 1-based number: with 4 rows the new row is #5, and SetSelection
// scrolls to it.
_count = (int) (mostCurrent._lview_area.getSize()+1);
// The first text line is what the row shows. The second, tagged line is what _estraicoord later
// parses; its ALT is fixed at 0 and it carries no PIC or NOT tags.
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString(_count),"LAT "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._main._gstr_riflat)),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \tLON "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._main._gstr_riflon)),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" ",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),"LAT "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._main._gstr_riflat)),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \tLON "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._main._gstr_riflon)),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \tALT "+"0 ");
mostCurrent._lview_area.SetSelection(_count);
// _salvacoord resyncs the arrays so the new row takes part in calculations.
_salvacoord();
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("The reference point gets the lat/lon default values from settings (alt is 0): you can change them selecting the point",anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Opens a fixed web page through a browser chooser.
 */
public static String  _apriweb() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ids = null;
_ids = new anywheresoftware.b4a.objects.IntentWrapper();
_ids.Initialize(_ids.ACTION_VIEW,"http://www.fieldsurvey.example/index.html");
_ids.SetType("text/html");
_ids.WrapAsIntentChooser("Scegli un Browser");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_ids.getObject()));
return "";
}
/**
 * Puts the interface into averaging state without starting the timer: the add button and tool
 * panel are disabled, the tag becomes ON and the delete button reads STOP. A caller that needs
 * sampling initializes and enables _timergauss itself.
 */
public static String  _avgon() throws Exception{
mostCurrent._main._gbln_avg = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btnadd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pantoolsoff();
mostCurrent._btnadd.setTag((Object)("ON"));
mostCurrent._btndel.setText("STOP");
return "";
}
/**
 * A click on the add button follows the current mode through _addgps.
 */
public static String  _btnadd_click() throws Exception{
_addgps();
return "";
}
public static String  _btnadd_down() throws Exception{
mostCurrent._btnadd.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _btnadd_longclick() throws Exception{
return "";
}
/**
 * _wait(1) keeps the black pressed colour visible for about 100 ms before the translucent colour
 * comes back.
 */
public static String  _btnadd_up() throws Exception{
_wait((int) (1));
mostCurrent._btnadd.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
return "";
}
/**
 * Each mode button stores its code in main (D, P, A or GAUSS) and calls _moderefresh. The code
 * decides what _misura_distanza, _calcolotec and the KML export compute.
 */
public static String  _btnarea_click() throws Exception{
mostCurrent._main._str_mode = "A";
_moderefresh();
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Area",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * A calculation needs at least one row, and _salvacoord runs first so rows added since the last
 * sync are counted.
 */
public static String  _btncalc_click() throws Exception{
if ((mostCurrent._lview_area.getSize()>0)) { 
_salvacoord();
_calcolotec((int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Before any calculation you need to add/load at least one point!",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * The pressed image and the normal image are swapped on down and up, giving visual feedback for
 * the calculate button.
 */
public static String  _btncalc_down() throws Exception{
mostCurrent._btncalc.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calcS.png").getObject()));
return "";
}
public static String  _btncalc_up() throws Exception{
mostCurrent._btncalc.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"calc.png").getObject()));
return "";
}
/**
 * The delete button's action follows the add button's tag: ON ends an averaging run, TRACK ends
 * tracking, and an empty tag deletes the last row after confirmation.
 */
public static String  _btndel_click() throws Exception{
int _count = 0;
if ((mostCurrent._btnadd.getTag()).equals((Object)("ON"))) { 
// Ending averaging stops the timer and re-enables the toolbar; no average row is added for a run
// that is stopped early.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._main._gbln_avg = anywheresoftware.b4a.keywords.Common.False;
_timergauss.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnadd.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_pantoolson();
mostCurrent._btndel.setText("DEL");
mostCurrent._btnadd.setTag((Object)(""));
 }else {
if ((mostCurrent._btnadd.getTag()).equals((Object)("TRACK"))) { 
mostCurrent._main._gbln_track = anywheresoftware.b4a.keywords.Common.False;
// GPS is restarted with no minimum time or distance, replacing the throttled settings that
// _trackon used.
_gps1.Stop();
_gps1.Start(processBA,(long) (0),(float) (0));
mostCurrent._btnadd.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_pantoolson();
mostCurrent._btndel.setText("DEL");
mostCurrent._btnadd.setTag((Object)(""));
 }else {
// Only the last row can be removed here; _salvacoord then shrinks the arrays to match.
_count = mostCurrent._lview_area.getSize();
if (_count>0) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Do you really want to delete the last point?","Delete","Yes","No","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lview_area.RemoveAt((int) (_count-1));
_salvacoord();
 };
 };
 };
 };
return "";
}
public static String  _btndel_down() throws Exception{
mostCurrent._btndel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * Acts only when no run is active. With rows present it clears them all after confirmation. With
 * an empty list it offers the saved projects instead and deletes the chosen one from both PROJECTS
 * and POINTS.
 */
public static String  _btndel_longclick() throws Exception{
anywheresoftware.b4a.objects.collections.List _myarray2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycursor = null;
int _ret = 0;
int _loop5 = 0;
String _vname = "";
String _sql = "";
int _count = 0;
_myarray2 = new anywheresoftware.b4a.objects.collections.List();
_mycursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((mostCurrent._btnadd.getTag()).equals((Object)(""))) { 
if (mostCurrent._lview_area.getSize()>0) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Do you really want to delete all the points?","Delete","Yes","No","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lview_area.Clear();
_salvacoord();
 };
 }else {
_myarray2.Initialize();
_mycursor.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT NAME FROM PROJECTS ORDER BY NAME")));
_count = (int) (0);
// If the cursor fails to initialize, the count stays 0 and an empty project list is offered.
if (_mycursor.IsInitialized()) { 
_count = _mycursor.getRowCount();
_mycursor.setPosition((int) (0));
 };
{
final int step11 = 1;
final int limit11 = (int) (_count-1);
// Rows 0 to count − 1 are read; with a count of 0 the limit is −1 and the loop body never runs.
for (_loop5 = (int) (0) ; (step11 > 0 && _loop5 <= limit11) || (step11 < 0 && _loop5 >= limit11); _loop5 = ((int)(0 + _loop5 + step11)) ) {
_mycursor.setPosition(_loop5);
_myarray2.Add((Object)(_mycursor.GetString("Name")));
 }
};
_mycursor.Close();
// A default index of −1 leaves nothing preselected; cancelling returns a negative value and
// deletes nothing.
_ret = anywheresoftware.b4a.keywords.Common.InputList(_myarray2,"Delete a project",(int) (-1),mostCurrent.activityBA);
if (_ret>-1) { 
_vname = BA.ObjectToString(_myarray2.Get(_ret));
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Do really you want to delete the project "+_vname+"?","Delete","Yes","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Project rows and point rows are both keyed by NAME, so the two deletes remove the whole project.
_sql = "DELETE FROM PROJECTS WHERE NAME=?";
_sql1.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_vname}));
_sql = "DELETE FROM POINTS WHERE NAME=?";
_sql1.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_vname}));
 };
 };
 };
 };
return "";
}
public static String  _btndel_up() throws Exception{
_wait((int) (1));
mostCurrent._btndel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
return "";
}
public static String  _btndist_click() throws Exception{
mostCurrent._main._str_mode = "D";
_moderefresh();
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Distance",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Syncs the arrays and shows the result for the current mode.
 */
public static String  _btnedit_click() throws Exception{
_salvacoord();
_calcolotec((int) (0));
return "";
}
public static String  _btnedit_down() throws Exception{
mostCurrent._btnedit.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
/**
 * A long press computes without showing anything (what = 3) and, on SDK versions above 13, starts
 * the GPlay activity by its module name.
 */
public static String  _btnedit_longclick() throws Exception{
if (mostCurrent._lview_area.getSize()>0) { 
_salvacoord();
_calcolotec((int) (3));
if (_myphone.getSdkVersion()>13) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("GPlay"));};
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No data!",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btnedit_up() throws Exception{
_wait((int) (1));
mostCurrent._btnedit.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
return "";
}
public static String  _btnper_click() throws Exception{
mostCurrent._main._str_mode = "P";
_moderefresh();
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Perimeter",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * The plus button opens the point-source choice.
 */
public static String  _btnplus_click() throws Exception{
_addprovider();
return "";
}
public static String  _btnplus_down() throws Exception{
mostCurrent._btnplus.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"addS.png").getObject()));
return "";
}
public static String  _btnplus_up() throws Exception{
mostCurrent._btnplus.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"add.png").getObject()));
return "";
}
public static String  _btnpos_click() throws Exception{
mostCurrent._main._str_mode = "GAUSS";
_moderefresh();
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Position analysis (DRMS)",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Starts an averaging run outside GAUSS mode. The period list and the tick count work as in
 * _addgps, but samples go into _tmppoints through _misura_gpsav and become a single averaged row
 * when the run ends. In GAUSS mode it only shows a hint.
 */
public static String  _calcolo_avg() throws Exception{
anywheresoftware.b4a.objects.collections.List _myarray1 = null;
int _ret = 0;
int _loop1 = 0;
int _tperiod = 0;
if ((mostCurrent._main._str_mode).equals("GAUSS") == false) { 
_myarray1 = new anywheresoftware.b4a.objects.collections.List();
_ret = 0;
_loop1 = 0;
_tperiod = 0;
_myarray1.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (60);
for (_loop1 = (int) (1) ; (step6 > 0 && _loop1 <= limit6) || (step6 < 0 && _loop1 >= limit6); _loop1 = ((int)(0 + _loop1 + step6)) ) {
_myarray1.Add((Object)(BA.NumberToString(_loop1)+" minutes"));
 }
};
// Both counters are reset first, because _misura_gpsav uses _lngcountergpsav as the next write
// index and _gausstimer_tick uses _lngcounter to detect the end of the run.
_lngcounter = (long) (0);
_lngcountergpsav = (long) (0);
_tperiod = (int) ((60/(double)(double)(Double.parseDouble(mostCurrent._main._gstr_avrate))));
_ret = anywheresoftware.b4a.keywords.Common.InputList(_myarray1,"Average GPS for ",(int) (0),mostCurrent.activityBA);
if (_ret>-1) { 
_avgon();
_lnggausscounter = (long) (_tperiod*(_ret+1));
// The sample array has one slot per tick, and _misura_gpsav stores at most one sample per tick, so
// 90 ticks use slots 0 to 89 at most.
_tmppoints = new B4A.Agroid_software.areapage._prpoints[(int) (_lnggausscounter)];
{
int d0 = _tmppoints.length;
for (int i0 = 0;i0 < d0;i0++) {
_tmppoints[i0] = new B4A.Agroid_software.areapage._prpoints();
}
}
;
// The timer starts only after the sample array exists, because the first tick may already write to
// it.
_timergauss.Initialize(processBA,"GaussTimer",(long) ((Double.parseDouble(mostCurrent._main._gstr_avrate))*1000));
_timergauss.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("You can stop this action pressing the stop button",anywheresoftware.b4a.keywords.Common.True);};
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("You can use this function only for Distance, Perimeter, Area",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Reports the distance from the selected row to the next one, wrapping from the last row back to
 * the first. With what 0 it shows the result; with 1 it shares it together with the coordinate
 * listing.
 */
public static String  _calcolodist(int _what) throws Exception{
double _d = 0;
String _strd = "";
int _pto2 = 0;
String _strtitle = "";
String _strmsg = "";
// _nextdistance takes a 1-based point number, hence _intpos + 1.
_d = _nextdistance((int) (_intpos+1));
_strd = _convertium(_d,mostCurrent._main._gstr_lu);
_pto2 = 0;
// The target label wraps: with 5 rows and index 4 selected, the title reads #5 to #1; with index 1
// it reads #2 to #3; with a single row the target is #0.
if (_strmatlat.length>1) { 
if (_intpos+1!=_strmatlat.length) { 
_pto2 = (int) (_intpos+2);
 }else {
_pto2 = (int) (1);
 };
 }else {
_pto2 = (int) (0);
 };
_strtitle = "Distance from #"+anywheresoftware.b4a.keywords.Common.NumberFormat((int) (_intpos+1),(int) (1),(int) (0))+" to #"+anywheresoftware.b4a.keywords.Common.NumberFormat(_pto2,(int) (1),(int) (0));
_strmsg = "Lenght ("+mostCurrent._main._gstr_lu+") : \t\t\t"+_strd+"\n";
if (_d>=0) { 
switch (_what) {
case 0: {
anywheresoftware.b4a.keywords.Common.Msgbox(_strmsg,_strtitle,mostCurrent.activityBA);
 break; }
case 1: {
_inviatesto(_strmsg+_leggicoord());
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Wrong data!",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Computes the current mode's measure with _misura_distanza, formats it in main's length or area
 * unit and chooses the output by what: 0 shows a message box, 1 sends an email, 2 shares the text,
 * 4 and 6 show it with the Web Mercator or UTM listing, and 5 and 7 share it with those listings.
 * With 3 or any other value it only computes. In GAUSS mode, what also picks how the mean position
 * is written.
 */
public static String  _calcolotec(int _what) throws Exception{
double _distance = 0;
String _strd = "";
String _stra = "";
String _stral = "";
String _strtitle = "";
String _strmsg = "";
// In GAUSS mode this call also sets _latavg, _lonavg and _altavg, which the DRMS text below uses.
_distance = _misura_distanza();
_strd = _convertium(_distance,mostCurrent._main._gstr_lu);
// The same value is also converted with the area unit; only the Area branch shows this string.
_stra = _convertium(_distance,mostCurrent._main._gstr_au);
_stral = _convertium(_altavg,mostCurrent._main._gstr_lu);
_strtitle = "";
_strmsg = "";
switch (BA.switchObjectToInt(mostCurrent._main._str_mode,"D","P","A","GAUSS")) {
case 0: {
_strtitle = "Distance";
_strmsg = "Lenght ("+mostCurrent._main._gstr_lu+") : \t\t\t"+_strd+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
case 1: {
_strtitle = "Perimeter";
_strmsg = "Lenght ("+mostCurrent._main._gstr_lu+") : \t\t\t"+_strd+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
case 2: {
_strtitle = "Area";
_strmsg = "Area ("+mostCurrent._main._gstr_au+") : \t\t\t"+_stra+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
case 3: {
// In GAUSS mode the measure is the DRMS spread in the length unit, followed by the mean position:
// as latitude and longitude for what 0 to 2, as Web Mercator north and east for 4 and 5, or as UTM
// for 6 and 7.
_strmsg = "DRMS  ("+mostCurrent._main._gstr_lu+"): \t\t\t"+_strd+anywheresoftware.b4a.keywords.Common.CRLF;
switch (_what) {
case 0: 
case 1: 
case 2: {
_strmsg = _strmsg+"Latitude : \t\t\t"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_latavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
_strmsg = _strmsg+"Longitude: \t\t\t"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_lonavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
case 4: 
case 5: {
_strmsg = _strmsg+"Nord: \t\t\t"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_merc_y(_latavg),(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
_strmsg = _strmsg+"Est: \t\t\t"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_merc_x(_lonavg),(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
case 6: 
case 7: {
_strmsg = _strmsg+_toutm(_latavg,_lonavg)+anywheresoftware.b4a.keywords.Common.CRLF;
 break; }
}
;
// The mean altitude is converted with the length unit like the spread, so in feet an altitude of
// 100 m reads about 328.084.
_strmsg = _strmsg+"Altitude* ("+mostCurrent._main._gstr_lu+"): \t\t\t"+_stral+anywheresoftware.b4a.keywords.Common.CRLF;
_strmsg = _strmsg+"* GPS Ellipsoidal Height"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF;
_strtitle = "Position dispersion";
 break; }
}
;
if (_distance>=0) { 
switch (_what) {
case 0: {
anywheresoftware.b4a.keywords.Common.Msgbox(_strmsg,_strtitle,mostCurrent.activityBA);
 break; }
case 1: {
_inviaemail(_strmsg+_leggicoord());
 break; }
case 2: {
_inviatesto(_strmsg+_leggicoord());
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.Msgbox(_strmsg+_leggimercatore(),_strtitle,mostCurrent.activityBA);
 break; }
case 5: {
_inviatesto(_strmsg+_leggimercatore());
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.Msgbox(_strmsg+_leggiutm(),_strtitle,mostCurrent.activityBA);
 break; }
case 7: {
_inviatesto(_strmsg+_leggiutm());
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Wrong data!",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Rebuilds the list from the static arrays and numbers the rows #1 to #n in array order. The
 * visible line is the note when one exists and main's display setting is Notes or All; otherwise
 * it shows LAT and LON. The hidden line always carries all five tags and ends with " *", the
 * terminator _estraicoord looks for after NOT.
 */
public static String  _caricacoord() throws Exception{
int _howmany = 0;
int _loop1 = 0;
String _mystr = "";
String _mystrt = "";
_howmany = _strmatlat.length;
mostCurrent._lview_area.Clear();
{
final int step3 = 1;
final int limit3 = _howmany;
for (_loop1 = (int) (1) ; (step3 > 0 && _loop1 <= limit3) || (step3 < 0 && _loop1 >= limit3); _loop1 = ((int)(0 + _loop1 + step3)) ) {
if ((_strmatnote[(int) (_loop1-1)]).equals("") == false && ((mostCurrent._main._gstr_points).equals("Notes") || (mostCurrent._main._gstr_points).equals("All"))) { 
_mystr = _strmatnote[(int) (_loop1-1)];
 }else {
_mystr = "LAT "+_strmatlat[(int) (_loop1-1)]+" \t"+"LON "+_strmatlon[(int) (_loop1-1)]+" ";
 };
// This tagged line is the form _salvacoord, _mnusave and the KML writers parse, so the tag names
// and separators must stay in step with _estraicoord.
_mystrt = "LAT "+_strmatlat[(int) (_loop1-1)]+" \t"+"LON "+_strmatlon[(int) (_loop1-1)]+" \t"+"ALT "+_strmatalt[(int) (_loop1-1)]+" \t"+"PIC "+_strmatpic[(int) (_loop1-1)]+" \t"+"NOT "+_strmatnote[(int) (_loop1-1)]+" *";
// The thumbnail file is R followed by the PIC value. It is shown only when the file exists and the
// display setting is Pics or All; otherwise a placeholder asset is used. A row added by GPS parses
// PIC as "0", so the file checked for it is R0.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"R"+_strmatpic[(int) (_loop1-1)])) { 
if ((mostCurrent._main._gstr_points).equals("Pics") || (mostCurrent._main._gstr_points).equals("All")) { 
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString(_loop1),_mystr,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"R"+_strmatpic[(int) (_loop1-1)]).getObject()),_mystrt);
 }else {
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString(_loop1),_mystr,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"none.png").getObject()),_mystrt);
 };
 }else {
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString(_loop1),_mystr,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"none.png").getObject()),_mystrt);
 };
 }
};
return "";
}
/**
 * Sets up the list in the plain two-line style with vertically centred text and adds it to the
 * activity below the point label. Its height fills the activity minus the point label, the result
 * panel and a 10 dip margin.
 */
public static String  _caricalayout() throws Exception{
mostCurrent._lview_area.Initialize(mostCurrent.activityBA,"LView_Area");
mostCurrent._lview_area.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lview_area.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (70),(int) (0),(int) (0),(int) (0)));
mostCurrent._lview_area.getTwoLinesLayout().Label.setTop((int) (0));
mostCurrent._lview_area.getTwoLinesLayout().Label.setLeft((int) (0));
mostCurrent._lview_area.getTwoLinesLayout().Label.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lbl_point.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lbl_point.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lview_area.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lview_area.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
if (mostCurrent._main._gbln_big) { 
mostCurrent._lview_area.getTwoLinesLayout().Label.setTextSize((float) (18));
 }else {
mostCurrent._lview_area.getTwoLinesLayout().Label.setTextSize((float) (16));
 };
mostCurrent._lview_area.getTwoLinesLayout().SecondLabel.setTop((int) (0));
mostCurrent._lview_area.getTwoLinesLayout().SecondLabel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lview_area.getTwoLinesLayout().SecondLabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA));
mostCurrent._lbl_coord.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lbl_coord.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA));
mostCurrent._lbl_line.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lview_area.getTwoLinesLayout().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lview_area.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (mostCurrent._main._gbln_big) { 
mostCurrent._lview_area.getTwoLinesLayout().SecondLabel.setTextSize((float) (18));
 }else {
mostCurrent._lview_area.getTwoLinesLayout().SecondLabel.setTextSize((float) (16));
 };
// Height example: an activity 1800 px tall, a result panel of 300 px, a point label of 60 px and
// 10 dip at density 2 (20 px) give 1800 − 300 − 60 − 20 = 1420 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lview_area.getObject()),(int) (0),mostCurrent._lbl_point.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._activity.getHeight()-mostCurrent._pancalcoli.getHeight()-mostCurrent._lbl_point.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
/**
 * Creates the list view in the two-lines-and-bitmap style that every row-adding method here uses.
 * Rows are 30 dip tall, with the #n label in the left 15% of the width, the text in the remaining
 * 85% and a square thumbnail. Text sizes follow main's _gbln_big setting, 18 when it is set and 16
 * otherwise.
 */
public static String  _caricalayoutpic() throws Exception{
double _l = 0;
mostCurrent._lview_area.Initialize(mostCurrent.activityBA,"LView_Area");
mostCurrent._lview_area.setScrollingBackgroundColor((int) (0));
mostCurrent._lview_area.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lview_area.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lview_area.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (70),(int) (0),(int) (0),(int) (0)));
mostCurrent._lview_area.getTwoLinesAndBitmap().Label.setTop((int) (0));
mostCurrent._lview_area.getTwoLinesAndBitmap().Label.setLeft((int) (0));
mostCurrent._lview_area.getTwoLinesAndBitmap().Label.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lview_area.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
mostCurrent._lview_area.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lview_area.getTwoLinesAndBitmap().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lbl_point.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lbl_point.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
if (mostCurrent._main._gbln_big) { 
mostCurrent._lview_area.getTwoLinesAndBitmap().Label.setTextSize((float) (18));
 }else {
mostCurrent._lview_area.getTwoLinesAndBitmap().Label.setTextSize((float) (16));
 };
mostCurrent._lview_area.getTwoLinesAndBitmap().SecondLabel.setTop((int) (0));
mostCurrent._lview_area.getTwoLinesAndBitmap().SecondLabel.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lview_area.getTwoLinesAndBitmap().SecondLabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA));
mostCurrent._lview_area.getTwoLinesAndBitmap().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
mostCurrent._lview_area.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lview_area.getTwoLinesAndBitmap().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lbl_coord.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._lbl_coord.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA));
mostCurrent._lbl_line.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
if (mostCurrent._main._gbln_big) { 
mostCurrent._lview_area.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (18));
 }else {
mostCurrent._lview_area.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (16));
 };
// The thumbnail is as tall as the second label, but never wider than 10% of the screen
_l = mostCurrent._lview_area.getTwoLinesAndBitmap().SecondLabel.getHeight();
// Example: on a screen 1080 px wide, 10% is 108 px, so a 60 px label height is kept and a 150 px
// height is cut to 108.
if (!(_l<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA))) { 
_l = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA);
 };
mostCurrent._lview_area.getTwoLinesAndBitmap().ImageView.setTop((int) (0));
mostCurrent._lview_area.getTwoLinesAndBitmap().ImageView.setLeft((int) (0));
mostCurrent._lview_area.getTwoLinesAndBitmap().ImageView.setWidth((int) (_l));
mostCurrent._lview_area.getTwoLinesAndBitmap().ImageView.setHeight((int) (_l));
mostCurrent._lview_area.getTwoLinesAndBitmap().ImageView.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
// The list is positioned below the point label with the same height rule as _caricalayout.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lview_area.getObject()),(int) (0),mostCurrent._lbl_point.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent._activity.getHeight()-mostCurrent._pancalcoli.getHeight()-mostCurrent._lbl_point.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
/**
 * Converts a value in metres or square metres to the named unit by dividing by the unit's size in
 * metres or square metres, then formats it with at most 4 decimals. Unit names must match exactly,
 * and an unknown name leaves the value unconverted. Examples: 12345 m² in ha is 12345 / 10000 =
 * 1.2345; 1000 m in feet is 1000 / 0.3048, about 3280.84.
 */
public static String  _convertium(double _d,String _unit) throws Exception{
double _res = 0;
_res = _d;
if ((_unit).equals("m")) { 
_res = _d;};
if ((_unit).equals("m2")) { 
_res = _d;};
if ((_unit).equals("km")) { 
_res = _d/(double)1000;};
if ((_unit).equals("feet")) { 
_res = _d/(double)0.3048;};
if ((_unit).equals("yards")) { 
_res = _d/(double)0.9144;};
if ((_unit).equals("miles")) { 
_res = _d/(double)1609.344;};
if ((_unit).equals("km2")) { 
_res = _d/(double)1000000;};
if ((_unit).equals("ha")) { 
_res = _d/(double)10000;};
if ((_unit).equals("ft2")) { 
_res = _d/(double)0.09290304;};
if ((_unit).equals("yd2")) { 
_res = _d/(double)0.83612736;};
if ((_unit).equals("mi2")) { 
_res = _d/(double)2589988.110336;};
if ((_unit).equals("acres")) { 
_res = _d/(double)4046.8564224;};
return anywheresoftware.b4a.keywords.Common.NumberFormat(_res,(int) (0),(int) (4));
}
/**
 * Degrees to radians, e.g. 180 gives π.
 */
public static double  _deg_rad(double _ang) throws Exception{
return Math.PI*_ang/180.0;
}
/**
 * Removes the selected row after confirmation, but only when no run is active and a row is
 * selected. The selection is cleared, the arrays are resynced and the list is rebuilt so the #n
 * labels stay consecutive: deleting #2 of 4 leaves rows #1 to #3.
 */
public static String  _deletepoint() throws Exception{
if ((mostCurrent._btnadd.getTag()).equals((Object)("")) && _intpos>-1) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Do you really want to delete the selectedt point?","Delete","Yes","No","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._lview_area.RemoveAt(_intpos);
_intpos = (int) (-1);
_salvacoord();
_caricacoord();
 };
 };
return "";
}
/**
 * Edits the note of the selected row directly in _strmatnote and then rebuilds the list from the
 * arrays, so the hidden text picks up the new NOT value. Only the field name NOTE fills in and
 * stores anything.
 */
public static String  _editnote(String _field) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputd = null;
int _response = 0;
String _ret = "";
_inputd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputd.setInputType(_inputd.INPUT_TYPE_TEXT);
if ((_field).equals("NOTE")) { 
_inputd.setInput(""+_strmatnote[_intpos]);
_inputd.setHint("Note");
 };
_inputd.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_response = (int) (_inputd.Show(_inputd.getHint(),"Edit Dialog","Save","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
_ret = _inputd.getInput();
if ((_ret).equals("")) { 
_ret = "";};
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if ((_field).equals("NOTE")) { 
_strmatnote[_intpos] = _ret;};
_caricacoord();
 };
return "";
}
/**
 * Edits the latitude or longitude of the selected row in the arrays. An empty entry counts as 0. A
 * latitude beyond ±90 or a longitude beyond ±180 is ignored without a message. Accepted values are
 * stored with 6 decimals, so 45.4 becomes 45.400000, and the list is rebuilt.
 */
public static String  _editpoint(String _field) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputd = null;
int _response = 0;
String _ret = "";
_inputd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
// The input type allows signed decimal numbers only.
_inputd.setInputType(_inputd.INPUT_TYPE_SIGNED_NUMBERS|_inputd.INPUT_TYPE_DECIMAL_NUMBERS);
if ((_field).equals("LAT")) { 
_inputd.setInput(_strmatlat[_intpos]);
_inputd.setHint("Latitude value");
 };
if ((_field).equals("LON")) { 
_inputd.setInput(_strmatlon[_intpos]);
_inputd.setHint("Longitude value");
 };
_inputd.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_response = (int) (_inputd.Show(_inputd.getHint(),"Edit Dialog","Save","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
_ret = _inputd.getInput();
if ((_ret).equals("")) { 
_ret = BA.NumberToString(0);};
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if ((_field).equals("LAT")) { 
if (anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_ret))<=90) { 
_strmatlat[_intpos] = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_ret),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);};};
if ((_field).equals("LON")) { 
if (anywheresoftware.b4a.keywords.Common.Abs(Double.parseDouble(_ret))<=180) { 
_strmatlon[_intpos] = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_ret),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);};};
_caricacoord();
 };
return "";
}
// Returns the value that follows the given tag (LAT, LON, ALT, PIC or NOT) in a list item text
public static String  _estraicoord(String _mystrtmp,String _what) throws Exception{
// The value starts 4 characters after the tag (3 letters and a space) and ends at the next space,
// or for NOT at " *", so a note may contain spaces. In "LAT 45.464000 \tLON 9.188000 \tALT 0 ",
// LAT starts at index 4 and ends at the space at index 13, giving 45.464000. A missing tag makes
// indexOf return −1, so the start is 3; in these rows, which begin with "LAT ", the end then
// equals the start and the result is empty.
int _mstart = 0;
int _mym = 0;
String _mystr = "";
_mstart = (int) (_mystrtmp.indexOf(_what)+4);
_mym = 0;
if ((_what).equals("NOT") == false) { 
_mym = _mystrtmp.indexOf(" ",_mstart);}
else {
_mym = _mystrtmp.indexOf(" *",_mstart);};
if (_mym<_mstart) { 
_mym = _mstart;};
_mystr = _mystrtmp.substring(_mstart,_mym);
// An empty value becomes "0" for every tag except NOT, so a GPS row without a PIC tag yields "0".
// For NOT, the text "null", stored for a database note that is NULL, becomes an empty note.
if ((_what).equals("NOT") == false) { 
if ((_mystr).equals("")) { 
return "0";};
 }else {
if ((_mystr).equals("null")) { 
return "";};
 };
return _mystr;
}
/**
 * Runs once per tick of the sampling timer. Ticks 1 to _lnggausscounter each take a sample: GAUSS
 * mode adds a row for each accepted fix, and the other modes store the fix in _tmppoints. The tick
 * that reaches the target also ends the run, restores the idle interface and, outside GAUSS,
 * averages the samples into one new row.
 */
public static String  _gausstimer_tick() throws Exception{
double _rifp = 0;
int _l = 0;
_lngcounter = (long) (_lngcounter+1);
_rifp = 0;
if (_lngcounter<_lnggausscounter || _lngcounter==_lnggausscounter) { 
// Progress in percent: tick 45 of 90 shows 50 %. A tick past the target shows 0 %.
_rifp = _lngcounter/(double)_lnggausscounter*100;
if ((mostCurrent._main._str_mode).equals("GAUSS")) { 
_misura_gps();
 }else {
_misura_gpsav();
 };
 }else {
_rifp = 0;
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Collecting samples "+anywheresoftware.b4a.keywords.Common.NumberFormat(_rifp,(int) (0),(int) (0))+" %",anywheresoftware.b4a.keywords.Common.False);
// The tick that equals the target both samples and stops, so a 90-tick run takes exactly 90
// samples.
if (_lngcounter>_lnggausscounter || _lngcounter==_lnggausscounter) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_timergauss.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnadd.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._gbln_avg = anywheresoftware.b4a.keywords.Common.False;
_pantoolson();
mostCurrent._btnadd.setTag((Object)(""));
mostCurrent._btndel.setText("DEL");
if ((mostCurrent._main._str_mode).equals("GAUSS") == false) { 
_misura_gauss();
// _misura_gauss leaves _latavg at 0 when fewer than two samples were accepted, so no row is added
// in that case.
if (_latavg!=0) { 
_l = mostCurrent._lview_area.getSize();
// The new row carries the averaged altitude in its ALT tag, so a later save keeps it.
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString((_l+1)),"LAT "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_latavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \tLON "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_lonavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" ",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),"LAT "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_latavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \tLON "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_lonavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \tALT "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_altavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" ");
_salvacoord();
 };
 };
 };
return "";
}
/**
 * Creates a new wrapper for every view field of the current instance. It is raised from
 * initializeGlobals before activity_create, which then loads the layout into these fields.
 */
public static String  _globals() throws Exception{
mostCurrent._lblcalcoli = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblvarie = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnadd = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnedit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnloc1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnloc2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lview_area = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lbl_coord = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_point = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_line = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pancalcoli = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnplus = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndist = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnper = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnarea = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnpos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncalc = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pantools = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Rebuilds the satellite column texts and counts the satellites used in the fix. With two
 * satellites the index column reads "Index", "1" and "2" on three lines. One used satellite is
 * enough to mark the fix usable, which turns the add button text red; otherwise the text turns
 * grey.
 */
public static String  _gps_gpsstatus(anywheresoftware.b4a.objects.collections.List _satellites) throws Exception{
anywheresoftware.b4a.gps.GpsSatelliteWrapper _s = null;
int _i = 0;
int _usedsat = 0;
_s = new anywheresoftware.b4a.gps.GpsSatelliteWrapper();
_i = 0;
_usedsat = 0;
_sat_index = "Index";
_sat_azim = "Azimuth";
_sat_elev = "Elevation";
_sat_used = "Used";
_sat_sn = "S / N ratio";
{
final int step5 = 1;
final int limit5 = (int) (_satellites.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_s.setObject((android.location.GpsSatellite)(_satellites.Get(_i)));
if (_s.getUsedInFix()) { 
_usedsat = (int) (_usedsat+1);};
_sat_index = _sat_index+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString((_i+1));
_sat_azim = _sat_azim+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_s.getAzimuth());
_sat_elev = _sat_elev+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_s.getElevation());
_sat_used = _sat_used+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_s.getUsedInFix());
// The signal-to-noise value is written with at least 1 integer digit and at most 2 decimals.
_sat_sn = _sat_sn+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.NumberFormat(_s.getSnr(),(int) (1),(int) (2));
 }
};
if (_usedsat>=1) { 
_blngps = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btnadd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_blngps = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._btnadd.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 };
_intnsat = _usedsat;
return "";
}
/**
 * Copies the latitude, longitude, accuracy and altitude of each new fix into _curloc. During
 * tracking, each fix is also passed to _misura_gps, so the Start parameters set in _trackon decide
 * how often rows are added.
 */
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
_curloc.Initialize2(BA.NumberToString(_location1.getLatitude()),BA.NumberToString(_location1.getLongitude()));
_curloc.setAccuracy(_location1.getAccuracy());
_curloc.setAltitude(_location1.getAltitude());
if (mostCurrent._main._gbln_track) { 
_misura_gps();};
return "";
}
/**
 * Turning GPS off clears both flags and warns that coordinates can no longer be taken
 * automatically; turning it on sets only the provider flag, and the fix flag waits for the next
 * status event.
 */
public static String  _gps_userenabled(boolean _enabled) throws Exception{
if (_enabled==anywheresoftware.b4a.keywords.Common.False) { 
_blngps = anywheresoftware.b4a.keywords.Common.False;
_blngpson = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Activate GPS to get automatic coordinates!",anywheresoftware.b4a.keywords.Common.True);
 }else {
_blngpson = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Clears the fix flag, so the measurement methods refuse points until a status event reports a
 * used satellite again.
 */
public static String  _gpstimer_tick() throws Exception{
_blngps = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Opens a chooser for sending the text as a plain-text email with a fixed recipient and the
 * subject Agroid.
 */
public static String  _inviaemail(String _str) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _webintent = null;
_webintent = new anywheresoftware.b4a.objects.IntentWrapper();
_webintent.Initialize(_webintent.ACTION_SEND,"");
_webintent.SetType("text/plain");
_webintent.PutExtra("android.intent.extra.EMAIL",(Object)("support@fieldsurvey.example"));
_webintent.PutExtra("android.intent.extra.TEXT",(Object)(_str));
_webintent.PutExtra("android.intent.extra.SUBJECT",(Object)("Agroid"));
_webintent.WrapAsIntentChooser("Send to");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_webintent.getObject()));
return "";
}
/**
 * Opens the SMS composer with the body "Agroid", a line break and the given text.
 */
public static String  _inviasms(String _str) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _webintent = null;
_webintent = new anywheresoftware.b4a.objects.IntentWrapper();
_webintent.Initialize(_webintent.ACTION_VIEW,"sms:");
_webintent.PutExtra("sms_body",(Object)("Agroid"+anywheresoftware.b4a.keywords.Common.CRLF+_str));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_webintent.getObject()));
return "";
}
/**
 * Opens a share chooser with the text as plain text and Agroid as the subject.
 */
public static String  _inviatesto(String _str) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _tintent = null;
_tintent = new anywheresoftware.b4a.objects.IntentWrapper();
_tintent.Initialize(_tintent.ACTION_SEND,"");
_tintent.SetType("text/plain");
_tintent.PutExtra("android.intent.extra.TEXT",(Object)(_str));
_tintent.PutExtra("android.intent.extra.SUBJECT",(Object)("Agroid"));
_tintent.WrapAsIntentChooser("Share");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_tintent.getObject()));
return "";
}
// Meridian arc length difference (WGS84) between lat and reflat, in metres
public static double  _lat2y(double _lat,double _reflat) throws Exception{
// Both halves evaluate the same truncated series with the semi-major axis 6378137 m, e² =
// 0.00669438 and 0.0174532925 radians per degree. Subtracting the reference half makes the result
// 0 at the reference latitude and positive to the north; one degree near 45° comes to roughly 111
// km.
double _c4 = 4.70746*anywheresoftware.b4a.keywords.Common.Power(10.0,-10.0);
double _c6 = 2.05083*anywheresoftware.b4a.keywords.Common.Power(10.0,-8.0);
return 1.005052501*6.378137E06*(1.0-0.00669438)*_lat*0.017453292519943295
-0.005063107*6.378137E06*(1.0-0.00669438)*anywheresoftware.b4a.keywords.Common.Sin(_lat*0.017453292519943295*2.0)/2.0
+_c4*6.378137E06*(1.0-0.00669438)*anywheresoftware.b4a.keywords.Common.Sin(_lat*0.017453292519943295*4.0)/4.0
-_c6*6.378137E06*(1.0-0.00669438)*anywheresoftware.b4a.keywords.Common.Sin(_lat*0.017453292519943295*6.0)/6.0
-(1.005052501*6.378137E06*(1.0-0.00669438)*_reflat*0.017453292519943295
-0.005063107*6.378137E06*(1.0-0.00669438)*anywheresoftware.b4a.keywords.Common.Sin(_reflat*0.017453292519943295*2.0)/2.0
+_c4*6.378137E06*(1.0-0.00669438)*anywheresoftware.b4a.keywords.Common.Sin(_reflat*0.017453292519943295*4.0)/4.0
-6.378137E06*_c6*(1.0-0.00669438)*anywheresoftware.b4a.keywords.Common.Sin(_reflat*0.017453292519943295*6.0)/6.0);
}
/**
 * Flat approximation at 111319.49 m per degree, the length of one degree of arc on a circle of
 * radius 6378137 m (6378137 × π / 180).
 */
public static double  _lat2yold(double _lat,double _reflat) throws Exception{
return (_lat-_reflat)*111319.49079327358;
}
public static String  _lbl_coord_longclick() throws Exception{
_salvacoord();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("SatView"));
return "";
}
public static String  _lbl_point_longclick() throws Exception{
if (mostCurrent._btnadd.getEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
_addprovider();
 };
return "";
}
public static String  _leggicoord() throws Exception{
String _strtmp = "";
int _loop4 = 0;
_strtmp = "GPS coordinate system (WGS 1984, EPSG:4326)\n";
{
final int step3 = 1;
final int limit3 = _strmatlat.length;
for (_loop4 = (int) (1) ; (step3 > 0 && _loop4 <= limit3) || (step3 < 0 && _loop4 >= limit3); _loop4 = ((int)(0 + _loop4 + step3)) ) {
_strtmp = _strtmp+"#"+BA.NumberToString(_loop4)+"\t"+" LAT "+_strmatlat[(int) (_loop4-1)]+" \t"+"LON "+_strmatlon[(int) (_loop4-1)]+"\n";
if ((_strmatnote[(int) (_loop4-1)]).equals("") == false) { 
if ((mostCurrent._main._gstr_points).equals("Notes") || (mostCurrent._main._gstr_points).equals("All")) { 
_strtmp = _strtmp+"#"+BA.NumberToString(_loop4)+"\t"+" NOTE "+_strmatnote[(int) (_loop4-1)]+"\n";};};
 }
};
return _strtmp;
}
public static String  _leggimercatore() throws Exception{
String _strtmp = "";
int _loop5 = 0;
_strtmp = "Web mercator coordinates (WGS 1984, EPSG:3857)\n";
{
final int step3 = 1;
final int limit3 = _strmatlat.length;
for (_loop5 = (int) (1) ; (step3 > 0 && _loop5 <= limit3) || (step3 < 0 && _loop5 >= limit3); _loop5 = ((int)(0 + _loop5 + step3)) ) {
_strtmp = _strtmp+"#"+BA.NumberToString(_loop5)+"\t Nord: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_merc_y(Double.parseDouble(_strmatlat[(int) (_loop5-1)])),(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n";
_strtmp = _strtmp+"#"+BA.NumberToString(_loop5)+"\t Est:  "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_merc_x(Double.parseDouble(_strmatlon[(int) (_loop5-1)])),(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n";
if ((_strmatnote[(int) (_loop5-1)]).equals("") == false) { 
if ((mostCurrent._main._gstr_points).equals("Notes") || (mostCurrent._main._gstr_points).equals("All")) { 
_strtmp = _strtmp+"#"+BA.NumberToString(_loop5)+"\t"+" NOTE "+_strmatnote[(int) (_loop5-1)]+"\n";};};
 }
};
return _strtmp;
}
public static String  _leggiutm() throws Exception{
String _strtmp = "";
int _loop6 = 0;
double _lat = 0;
double _lon = 0;
double[] _utm = null;
_strtmp = "UTM coordinates (WGS 1984)\n";
{
final int step3 = 1;
final int limit3 = _strmatlat.length;
for (_loop6 = (int) (1) ; (step3 > 0 && _loop6 <= limit3) || (step3 < 0 && _loop6 >= limit3); _loop6 = ((int)(0 + _loop6 + step3)) ) {
_lat = Double.parseDouble(_strmatlat[(int) (_loop6-1)]);
_lon = Double.parseDouble(_strmatlon[(int) (_loop6-1)]);
// WGS84 semi-major axis and flattening
_utm = _mynav.LatLonToUTM(6.378137E06,0.0033528106643315515,_lat,_lon);
_strtmp = _strtmp+"#"+BA.NumberToString(_loop6)+"\t E "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_utm[(int) (0)],(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+" N "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_utm[(int) (1)],(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n";
_strtmp = _strtmp+"#"+BA.NumberToString(_loop6)+"\t Zone "+BA.NumberToString(_utm[(int) (2)])+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (_utm[(int) (3)])))+"\n";
if ((_strmatnote[(int) (_loop6-1)]).equals("") == false) { 
if ((mostCurrent._main._gstr_points).equals("Notes") || (mostCurrent._main._gstr_points).equals("All")) { 
_strtmp = _strtmp+"#"+BA.NumberToString(_loop6)+"\t"+" NOTE "+_strmatnote[(int) (_loop6-1)]+"\n";};};
 }
};
return _strtmp;
}
/**
 * East-west offset in metres from the reference longitude: the equatorial length of a degree,
 * times cos(reflat), divided by √(1 − e² sin² reflat). At reflat 0 the factor is 1, so 0.001° is
 * about 111.3 m. At 60° it is 0.5 / 0.99749 ≈ 0.5013, so 0.001° is about 55.8 m.
 */
public static double  _lon2x(double _lon,double _reflon,double _reflat) throws Exception{
return (_lon-_reflon)*111319.49079327358*anywheresoftware.b4a.keywords.Common.Cos(_reflat*Math.PI/180.0)/anywheresoftware.b4a.keywords.Common.Power(1.0-0.00669438*anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.Sin(Math.PI*_reflat/180.0),2.0),0.5);
}
/**
 * Spherical version of _lon2x without the ellipsoid term: at 60° it gives 0.5 × 111.3 ≈ 55.7 m for
 * 0.001°.
 */
public static double  _lon2xold(double _lon,double _reflon,double _reflat) throws Exception{
return (_lon-_reflon)*111319.49079327358*anywheresoftware.b4a.keywords.Common.Cos(Math.PI*_reflat/180.0);
}
/**
 * A tap only selects the row, which sets the target for the actions; the actions themselves open
 * on a long press.
 */
public static String  _lview_area_itemclick(int _position,Object _value) throws Exception{
_intpos = _position;
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("A long press on the point row to show the possible actions",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * A long press selects the row and opens its action list.
 */
public static String  _lview_area_itemlongclick(int _position,Object _value) throws Exception{
_intpos = _position;
_openpoint();
return "";
}
/**
 * Web Mercator easting: the radius times the longitude in radians, so 9.188° gives about 1,022,800
 * m.
 */
public static double  _merc_x(double _lon) throws Exception{
return 6.378137E06*_deg_rad(_lon);
}
/**
 * Latitude is clamped to ±89.5° because the logarithm grows without bound towards the poles. Both
 * radii are equal, so _merc_n is 0, _s is 0 and _corr is 1, which reduces the result to
 * −R·ln(tan((π/2 − φ)/2)). At 45° this is −6378137 × ln(0.41421) ≈ 5,621,521 m.
 */
public static double  _merc_y(double _lat) throws Exception{
double _merc_n = 0;
double _phi = 0;
double _s = 0;
double _corr = 0;
if (_lat>89.5) { 
_lat = 89.5;};
if (_lat<-89.5) { 
_lat = -89.5;};
_merc_n = anywheresoftware.b4a.keywords.Common.Power(1.0-anywheresoftware.b4a.keywords.Common.Power(6.378137E06/6.378137E06,2.0),0.5);
_phi = _deg_rad(_lat);
_s = anywheresoftware.b4a.keywords.Common.Sin(_phi)*_merc_n;
_corr = anywheresoftware.b4a.keywords.Common.Power(_s+(1.0-_s/1.0),_merc_n*0.5);
return 0.0-anywheresoftware.b4a.keywords.Common.Logarithm(anywheresoftware.b4a.keywords.Common.Tan((Math.PI/2.0-_phi)*0.5)/_corr,Math.E)*6.378137E06;
}
/**
 * Returns the measure for the current mode from the arrays, so callers resync with _salvacoord
 * first. With fewer than two rows it returns 0. D sums the distances between consecutive points, P
 * adds the closing segment back to the first point, A returns the enclosed area in m², and GAUSS
 * returns the DRMS spread and stores the mean position.
 */
public static double  _misura_distanza() throws Exception{
anywheresoftware.b4a.gps.LocationWrapper _pto1 = null;
anywheresoftware.b4a.gps.LocationWrapper _pto2 = null;
double _distance = 0;
int _lstpnt = 0;
int _loop = 0;
int _nrec = 0;
int _loop1 = 0;
int _loop6 = 0;
double _lrif = 0;
double _lonrif = 0;
double _x = 0;
double _y = 0;
double _xnext = 0;
double _ynext = 0;
double _lat = 0;
double _lon = 0;
double _alt = 0;
_pto1 = new anywheresoftware.b4a.gps.LocationWrapper();
_pto2 = new anywheresoftware.b4a.gps.LocationWrapper();
_distance = 0;
_nrec = _strmatlat.length;
if (_nrec>1) { 
if ((mostCurrent._main._str_mode).equals("P") || (mostCurrent._main._str_mode).equals("D")) { 
_lstpnt = (int) (_nrec-1);
{
final int step17 = 1;
final int limit17 = _lstpnt;
for (_loop = (int) (1) ; (step17 > 0 && _loop <= limit17) || (step17 < 0 && _loop >= limit17); _loop = ((int)(0 + _loop + step17)) ) {
_pto1.Initialize2(_strmatlat[(int) (_loop-1)],_strmatlon[(int) (_loop-1)]);
_pto2.Initialize2(_strmatlat[_loop],_strmatlon[_loop]);
// DistanceTo gives the distance in metres between the two locations.
_distance = _distance+(double)(_pto1.DistanceTo((android.location.Location)(_pto2.getObject())));
 }
};
 };
// Example: a path of 100 m and then 80 m, whose third point lies 60 m from the first, gives 180 in
// D and 240 in P.
if ((mostCurrent._main._str_mode).equals("P")) { 
_pto1.Initialize2(_strmatlat[(int) (_nrec-1)],_strmatlon[(int) (_nrec-1)]);
_pto2.Initialize2(_strmatlat[(int) (0)],_strmatlon[(int) (0)]);
_distance = _distance+(double)(_pto1.DistanceTo((android.location.Location)(_pto2.getObject())));
 };
if ((mostCurrent._main._str_mode).equals("A")) { 
// Shoelace formula on local planar coordinates relative to the first vertex
_pto1.Initialize2(_strmatlat[(int) (0)],_strmatlon[(int) (0)]);
_lonrif = _pto1.getLongitude();
_lrif = _pto1.getLatitude();
_distance = 0;
{
final int step25 = 1;
final int limit25 = _nrec;
for (_loop1 = (int) (1) ; (step25 > 0 && _loop1 <= limit25) || (step25 < 0 && _loop1 >= limit25); _loop1 = ((int)(0 + _loop1 + step25)) ) {
_pto2.Initialize2(_strmatlat[(int) (_loop1-1)],_strmatlon[(int) (_loop1-1)]);
_x = _lon2x(_pto2.getLongitude(),_lonrif,_lrif);
_y = _lat2y(_pto2.getLatitude(),_lrif);
// The last vertex pairs with the first, which closes the polygon.
if (_loop1==_nrec) { 
_pto2.Initialize2(_strmatlat[(int) (0)],_strmatlon[(int) (0)]);
 }else {
_pto2.Initialize2(_strmatlat[_loop1],_strmatlon[_loop1]);
 };
_xnext = _lon2x(_pto2.getLongitude(),_lonrif,_lrif);
_ynext = _lat2y(_pto2.getLatitude(),_lrif);
// Each vertex adds half the cross product of itself and its successor. For a 100 m square with
// corners (0,0), (100,0), (100,100) and (0,100), the terms are 0, 5000, 5000 and 0, totalling
// 10000 m²; the direction of travel only changes the sign, which Abs removes.
_distance = ((_x*_ynext)-(_xnext*_y))/(double)2+_distance;
 }
};
_distance = anywheresoftware.b4a.keywords.Common.Abs(_distance);
 };
// Mean latitude, longitude and altitude are built up by adding each value divided by the row
// count.
if ((mostCurrent._main._str_mode).equals("GAUSS")) { 
_lat = 0;
_lon = 0;
_alt = 0;
{
final int step45 = 1;
final int limit45 = _nrec;
for (_loop6 = (int) (1) ; (step45 > 0 && _loop6 <= limit45) || (step45 < 0 && _loop6 >= limit45); _loop6 = ((int)(0 + _loop6 + step45)) ) {
_lat = Double.parseDouble(_strmatlat[(int) (_loop6-1)])/(double)_nrec+_lat;
_lon = _lon+Double.parseDouble(_strmatlon[(int) (_loop6-1)])/(double)_nrec;
_alt = Double.parseDouble(_strmatalt[(int) (_loop6-1)])/(double)_nrec+_alt;
 }
};
// The mean point is rounded to 6 decimals before the distances to it are taken.
_pto1.Initialize2(anywheresoftware.b4a.keywords.Common.NumberFormat2(_lat,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.NumberFormat2(_lon,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False));
_distance = 0;
{
final int step55 = 1;
final int limit55 = _nrec;
for (_loop1 = (int) (1) ; (step55 > 0 && _loop1 <= limit55) || (step55 < 0 && _loop1 >= limit55); _loop1 = ((int)(0 + _loop1 + step55)) ) {
_pto2.Initialize2(_strmatlat[(int) (_loop1-1)],_strmatlon[(int) (_loop1-1)]);
// DRMS is the square root of the mean squared distance to the mean point: distances of 3 m and 4 m
// give √((9 + 16) / 2) ≈ 3.54 m.
_distance = _distance+anywheresoftware.b4a.keywords.Common.Power(_pto1.DistanceTo((android.location.Location)(_pto2.getObject())),2);
 }
};
_distance = anywheresoftware.b4a.keywords.Common.Power(_distance/(double)_nrec,0.5);
_lonavg = _lon;
_latavg = _lat;
_devstd = _distance;
_altavg = _alt;
// GAUSS returns here, after storing its means and the spread in the shared fields.
return _distance;
 };
 }else {
_distance = 0;
 };
return _distance;
}
/**
 * Averages the _lngcountergpsav samples in _tmppoints into _latavg, _lonavg and _altavg, and
 * stores their RMS distance from the mean in _devstd. All four fields are reset to 0 first and
 * stay at 0 with fewer than two samples. The return value is always 0; the results are passed
 * through the fields.
 */
public static double  _misura_gauss() throws Exception{
anywheresoftware.b4a.gps.LocationWrapper _gmedia = null;
anywheresoftware.b4a.gps.LocationWrapper _pto = null;
int _nrec = 0;
double _lat = 0;
double _lon = 0;
double _h = 0;
double _cep = 0;
int _loop1 = 0;
_gmedia = new anywheresoftware.b4a.gps.LocationWrapper();
_pto = new anywheresoftware.b4a.gps.LocationWrapper();
_nrec = (int) (_lngcountergpsav);
_lonavg = 0;
_latavg = 0;
_altavg = 0;
_devstd = 0;
if (_nrec>1) { 
{
final int step15 = 1;
final int limit15 = _nrec;
for (_loop1 = (int) (1) ; (step15 > 0 && _loop1 <= limit15) || (step15 < 0 && _loop1 >= limit15); _loop1 = ((int)(0 + _loop1 + step15)) ) {
_lat = Double.parseDouble(_tmppoints[(int) (_loop1-1)].Lat)+_lat;
_lon = _lon+Double.parseDouble(_tmppoints[(int) (_loop1-1)].Lon);
_h = _tmppoints[(int) (_loop1-1)].Lev+_h;
 }
};
_lat = _lat/(double)_nrec;
_lon = _lon/(double)_nrec;
_h = _h/(double)_nrec;
// The mean is rounded to 6 decimals as text, the same form the samples are stored in.
_gmedia.Initialize2(anywheresoftware.b4a.keywords.Common.NumberFormat2(_lat,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.NumberFormat2(_lon,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False));
_cep = 0;
{
final int step25 = 1;
final int limit25 = _nrec;
for (_loop1 = (int) (1) ; (step25 > 0 && _loop1 <= limit25) || (step25 < 0 && _loop1 >= limit25); _loop1 = ((int)(0 + _loop1 + step25)) ) {
if (anywheresoftware.b4a.keywords.Common.IsNumber(_tmppoints[(int) (_loop1-1)].Lat)) { 
_pto.Initialize2(_tmppoints[(int) (_loop1-1)].Lat,_tmppoints[(int) (_loop1-1)].Lon);
_cep = _cep+anywheresoftware.b4a.keywords.Common.Power(_gmedia.DistanceTo((android.location.Location)(_pto.getObject())),2);
 };
 }
};
// Example: three samples at 1 m, 2 m and 2 m from the mean give √((1 + 4 + 4) / 3) = √3 ≈ 1.73 m.
_cep = anywheresoftware.b4a.keywords.Common.Power(_cep/(double)_nrec,0.5);
_lonavg = _lon;
_latavg = _lat;
_altavg = _h;
_devstd = _cep;
 };
return 0;
}
/**
 * Adds the current fix as a new row when a satellite is used and the reported accuracy is valid
 * and at most 48 m; main's CEP value then only changes the wording of the message. Example with
 * CEP 5: a 4 m fix is added with "GPS accuracy", a 20 m fix is added with "Poor GPS accuracy", and
 * a 60 m fix is rejected.
 */
public static String  _misura_gps() throws Exception{
String _myrtk = "";
String _lat = "";
String _lon = "";
String _alt = "";
int _count = 0;
String _stra = "";
double _accuracy = 0;
_myrtk = BA.NumberToString(_intnsat);
if (_blngps) { 
_stra = BA.NumberToString(_curloc.getAccuracy());
if (_curloc.getAccuracy()<=48 && _curloc.getAccuracyValid()) { 
_lat = anywheresoftware.b4a.keywords.Common.NumberFormat2(_curloc.getLatitude(),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
_lon = anywheresoftware.b4a.keywords.Common.NumberFormat2(_curloc.getLongitude(),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
_alt = anywheresoftware.b4a.keywords.Common.NumberFormat2(_curloc.getAltitude(),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
// The three formatted values are checked to be non-empty before the row is added.
if ((_lat).equals("") == false && (_lon).equals("") == false && (_alt).equals("") == false) { 
_count = (int) (mostCurrent._lview_area.getSize()+1);
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString(_count),"LAT "+_lat+" \t"+"LON "+_lon+" ",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),"LAT "+_lat+" \t"+"LON "+_lon+" \t"+"ALT "+_alt+" ");
mostCurrent._lview_area.SetSelection(_count);
// The arrays are resynced after each added row, so a calculation started right after sees it.
_salvacoord();
_accuracy = (double)(_curloc.getAccuracy());
if (_accuracy<=(double)(Double.parseDouble(mostCurrent._main._gstr_cep))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("GPS accuracy "+_stra+" m, Fix "+_myrtk,anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Poor GPS accuracy "+_stra+" m, Fix "+_myrtk,anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Bad GPS accuracy, retry: "+_stra+" m Fix "+_myrtk,anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Current acceptable GPS accuracy is "+mostCurrent._main._gstr_cep+": you can change it in settings",anywheresoftware.b4a.keywords.Common.False);};
 };
 }else {
// Without a usable fix, the message tells apart GPS switched off from satellites still being
// acquired.
if (anywheresoftware.b4a.keywords.Common.Not(_blngpson)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No GPS data, GPS disabled!",anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sat fixing in progress, wait!",anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Stricter form of _misura_gps: it needs more than one used satellite and an accuracy within
 * main's CEP value, and rejects anything else.
 */
public static String  _misura_gps_pro() throws Exception{
String _myrtk = "";
String _stra = "";
String _lat = "";
String _lon = "";
String _alt = "";
int _count = 0;
_myrtk = BA.NumberToString(_intnsat);
if (_blngps && _intnsat>1) { 
_stra = BA.NumberToString(_curloc.getAccuracy());
if (_curloc.getAccuracy()<=(double)(Double.parseDouble(mostCurrent._main._gstr_cep)) && _curloc.getAccuracyValid()) { 
_lat = anywheresoftware.b4a.keywords.Common.NumberFormat2(_curloc.getLatitude(),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
_lon = anywheresoftware.b4a.keywords.Common.NumberFormat2(_curloc.getLongitude(),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
_alt = anywheresoftware.b4a.keywords.Common.NumberFormat2(_curloc.getAltitude(),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
if ((_lat).equals("") == false && (_lon).equals("") == false && (_alt).equals("") == false) { 
_count = (int) (mostCurrent._lview_area.getSize()+1);
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString(_count),"LAT "+_lat+" \t"+"LON "+_lon+" ",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),"LAT "+_lat+" \t"+"LON "+_lon+" \t"+"ALT "+_alt+" ");
mostCurrent._lview_area.SetSelection(_count);
_salvacoord();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("GPS accuracy "+_stra+" m, Fix "+_myrtk,anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Bad GPS accuracy, retry: "+_stra+" m Fix "+_myrtk,anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_blngpson)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No GPS data, GPS disabled!",anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Sat fixing in progress, wait!",anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Sampling step for averaging. It stores an accepted fix in the next free slot of _tmppoints
 * instead of adding a row, under the same satellite and CEP rules as _misura_gps_pro; a rejected
 * fix still uses up its tick.
 */
public static String  _misura_gpsav() throws Exception{
String _myrtk = "";
String _stra = "";
String _lat = "";
String _lon = "";
String _alt = "";
_myrtk = BA.NumberToString(_intnsat);
if (_blngps && _intnsat>1) { 
_stra = BA.NumberToString(_curloc.getAccuracy());
if (_curloc.getAccuracy()<=(double)(Double.parseDouble(mostCurrent._main._gstr_cep)) && _curloc.getAccuracyValid()) { 
_lat = anywheresoftware.b4a.keywords.Common.NumberFormat2(_curloc.getLatitude(),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
_lon = anywheresoftware.b4a.keywords.Common.NumberFormat2(_curloc.getLongitude(),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
_alt = anywheresoftware.b4a.keywords.Common.NumberFormat2(_curloc.getAltitude(),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
if ((_lat).equals("") == false && (_lon).equals("") == false && (_alt).equals("") == false) { 
_lngcountergpsav = (long) (_lngcountergpsav+1);
// The counter is incremented first, so the sample goes to index count − 1 and the first accepted
// fix lands in slot 0.
_tmppoints[(int) (_lngcountergpsav-1)].Lat = _lat;
_tmppoints[(int) (_lngcountergpsav-1)].Lon = _lon;
_tmppoints[(int) (_lngcountergpsav-1)].Lev = (double)(Double.parseDouble(_alt));
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Bad GPS accuracy, retry: "+_stra+" m Fix "+_myrtk,anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No GPS data ",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Opens the help PDF from the app's default external folder in a PDF viewer chosen by the user.
 */
public static String  _mnuhelp_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ids = null;
_ids = new anywheresoftware.b4a.objects.IntentWrapper();
_ids.Initialize(_ids.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/agrhelp.pdf");
_ids.SetType("application/pdf");
_ids.WrapAsIntentChooser("Select a PDF Viewer");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_ids.getObject()));
return "";
}
/**
 * Exports the rows to a .KML file in the external root folder, named in the dialog with the
 * project name as the default. With a single row, or in GAUSS mode, it writes separate point
 * placemarks; otherwise it writes a line or polygon through _savekmlline with width 8, colour
 * ARGB(127,255,0,0) and start and finish pins. An existing file is replaced only after
 * confirmation.
 */
public static String  _mnukml_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputd = null;
int _response = 0;
String _kmlname = "";
int _count = 0;
_inputd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputd.setInputType(_inputd.INPUT_TYPE_TEXT);
_inputd.setInput(mostCurrent._main._strprojectname);
_inputd.setHint("KML name");
_inputd.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_response = (int) (_inputd.Show("Input the KML name","KML Export","Save","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
_kmlname = _inputd.getInput();
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_count = mostCurrent._lview_area.getSize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_kmlname+".KML")) {
// No is the negative button here, so only Yes returns POSITIVE; any other answer writes nothing.
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Do you want to overwrite the existing KML file?","Overwrite","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_count==1) { 
_savekmlpoints(_kmlname);
 }else {
if ((mostCurrent._main._str_mode).equals("GAUSS") == false) { 
_savekmlline((int) (8),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True,"Start",anywheresoftware.b4a.keywords.Common.True,"Finish",_kmlname);}
else {
_savekmlpoints(_kmlname);};
 };
 };
 }else {
if (_count==1) { 
_savekmlpoints(_kmlname);
 }else {
if ((mostCurrent._main._str_mode).equals("GAUSS") == false) { 
_savekmlline((int) (8),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True,"Start",anywheresoftware.b4a.keywords.Common.True,"Finish",_kmlname);}
else {
_savekmlpoints(_kmlname);};
 };
 };
_salvacoord();
 };
return "";
}
/**
 * Lists the saved project names alphabetically. When one is chosen it sets the project name and
 * title, replaces the list with that project's POINTS rows in query order, and resyncs the arrays.
 */
public static String  _mnuload_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _myarray = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycursor = null;
int _count = 0;
int _loop2 = 0;
int _ret = 0;
String _strnote = "";
String _strtmp = "";
String _mystr = "";
String _pic = "";
_myarray = new anywheresoftware.b4a.objects.collections.List();
_mycursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_myarray.Initialize();
_mycursor.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT NAME FROM PROJECTS ORDER BY NAME")));
_count = 0;
if (_mycursor.IsInitialized()) { 
_count = _mycursor.getRowCount();
_mycursor.setPosition((int) (0));
 };
{
final int step11 = 1;
final int limit11 = (int) (_count-1);
for (_loop2 = (int) (0) ; (step11 > 0 && _loop2 <= limit11) || (step11 < 0 && _loop2 >= limit11); _loop2 = ((int)(0 + _loop2 + step11)) ) {
_mycursor.setPosition(_loop2);
_myarray.Add((Object)(_mycursor.GetString("Name")));
 }
};
_mycursor.Close();
// A cancelled choice returns a negative index and leaves the list unchanged.
_ret = anywheresoftware.b4a.keywords.Common.InputList(_myarray,"Select a project",(int) (-1),mostCurrent.activityBA);
if (_ret>-1) { 
mostCurrent._main._strprojectname = BA.ObjectToString(_myarray.Get(_ret));
mostCurrent._activity.setTitle("Agroid: "+mostCurrent._main._strprojectname);
_mycursor.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM POINTS WHERE NAME =?",new String[]{BA.ObjectToString(_myarray.Get(_ret))})));
if (_mycursor.IsInitialized()) { 
_count = _mycursor.getRowCount();
_mycursor.setPosition((int) (0));
 };
mostCurrent._lview_area.Clear();
{
final int step18 = 1;
final int limit18 = (int) (_count-1);
for (_loop2 = (int) (0) ; (step18 > 0 && _loop2 <= limit18) || (step18 < 0 && _loop2 >= limit18); _loop2 = ((int)(0 + _loop2 + step18)) ) {
_mycursor.setPosition(_loop2);
// Concatenating with an empty string turns a NULL Notes column into the text "null". The check
// below treats that as no note, and _estraicoord later turns a NOT value of "null" back into an
// empty note.
_strnote = ""+_mycursor.GetString("Notes");
if ((_strnote).equals("") == false && (_strnote).equals("null") == false && ((mostCurrent._main._gstr_points).equals("Notes") || (mostCurrent._main._gstr_points).equals("All"))) { 
_strtmp = _strnote;
 }else {
_strtmp = "LAT "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_mycursor.GetString("Lat")),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \t"+"LON "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_mycursor.GetString("Lon")),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" ";
 };
_pic = _mycursor.GetString("Pictures");
// Latitude, longitude and altitude are reformatted to 6 decimals, so a stored 45.4641 becomes
// 45.464100.
_mystr = "LAT "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_mycursor.GetString("Lat")),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \t"+"LON "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_mycursor.GetString("Lon")),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \t"+"ALT "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_mycursor.GetString("Lev")),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+" \t"+"PIC "+_pic+" \t"+"NOT "+_strnote+" *";
// A thumbnail is shown only when the R file exists and the display setting is Pics or All;
// otherwise the row has no image.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"R"+_pic)) {
if ((mostCurrent._main._gstr_points).equals("Pics") || (mostCurrent._main._gstr_points).equals("All")) { 
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString((_loop2+1)),_strtmp,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"R"+_pic).getObject()),_mystr);
 }else {
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString((_loop2+1)),_strtmp,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_mystr);
 };
 }else {
mostCurrent._lview_area.AddTwoLinesAndBitmap2("#"+BA.NumberToString((_loop2+1)),_strtmp,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_mystr);
 };
 }
};
_mycursor.Close();
_salvacoord();
};
return "";
}
public static String  _mnumap_click() throws Exception{
_openmap();
return "";
}
/**
 * Saves the list as a project under the name typed in the dialog. If the name already exists and
 * overwriting is declined, the response becomes 0 and nothing is written. On a confirmed save, the
 * existing PROJECTS and POINTS rows for the name are deleted first; then a project row with the
 * current mode as Type and one POINTS row per list row, in list order, are inserted.
 */
public static String  _mnusave_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycursor = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputd = null;
int _response = 0;
String _projectname = "";
String _sql = "";
int _count = 0;
int _loop2 = 0;
String _strx = "";
String _stry = "";
String _strz = "";
String _strpic = "";
String _strnot = "";
_mycursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_inputd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputd.setInputType(_inputd.INPUT_TYPE_TEXT);
_inputd.setInput(mostCurrent._main._strprojectname);
_inputd.setHint("project name");
_inputd.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_response = (int) (_inputd.Show("Input the project name","Save Dialog","Save","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
_projectname = _inputd.getInput();
_mycursor.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM PROJECTS WHERE NAME=?",new String[]{_projectname})));
// The overwrite question is asked only when Save was pressed and the name already has a project
// row.
if (_mycursor.IsInitialized()) { 
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_mycursor.getRowCount()>0) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2("Do you want to overwrite the existing project?","Overwrite","Yes","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
_response = (int) (0);
 };
 };
 };
 };
_mycursor.Close();
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sql = "DELETE FROM PROJECTS WHERE NAME=?";
_sql1.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_projectname}));
_sql = "DELETE FROM POINTS WHERE NAME=?";
_sql1.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_projectname}));
// An empty name skips the inserts, so no project is stored under an empty name.
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (_projectname).equals("") == anywheresoftware.b4a.keywords.Common.False) {
_sql = "INSERT INTO PROJECTS(Name,Type,Measure_m,Measure_m2,Measure_time) VALUES(?,?,0,0,0)";
_sql1.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_projectname,mostCurrent._main._str_mode}));
mostCurrent._main._strprojectname = _projectname;
mostCurrent._activity.setTitle("Agroid: "+mostCurrent._main._strprojectname);
_count = (int) (mostCurrent._lview_area.getSize()-1);
{
final int step12 = 1;
final int limit12 = _count;
for (_loop2 = (int) (0) ; (step12 > 0 && _loop2 <= limit12) || (step12 < 0 && _loop2 >= limit12); _loop2 = ((int)(0 + _loop2 + step12)) ) {
// Every value is parsed from the row's tagged text rather than from the arrays, so the rows need
// no prior resync here.
_strx = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"LAT");
_stry = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"LON");
_strz = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"ALT");
_strpic = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"PIC");
_strnot = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"NOT");
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
_sql = "INSERT INTO POINTS(Name,Lat,Lon,Lev,Var,Source,Time,Lap,Notes,Pictures ) VALUES(?,"+_strx+","+_stry+","+_strz+",0,0,?,1,?,?)";
// Time is stored as the current time in milliseconds, as text; every row gets Var 0, Source 0 and
// Lap 1.
_sql1.ExecNonQuery2(_sql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_projectname,BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()),_strnot,_strpic}));
 }
};
_salvacoord();
 };
 };
return "";
}
/**
 * Shares the current result (what = 2) after resyncing; an empty list only shows a message.
 */
public static String  _mnushare_click() throws Exception{
if (mostCurrent._lview_area.getSize()<=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No data!",anywheresoftware.b4a.keywords.Common.False);
 }else {
_salvacoord();
_calcolotec((int) (2));
 };
return "";
}
/**
 * Shows the current result (what = 0) after resyncing; an empty list only shows a message.
 */
public static String  _mnuview_click() throws Exception{
if (mostCurrent._lview_area.getSize()<=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Add at least one point to use this function!",anywheresoftware.b4a.keywords.Common.False);
 }else {
_salvacoord();
_calcolotec((int) (0));
 };
return "";
}
/**
 * Resets all four mode icons, then marks main's current mode with its S icon and sets the panel
 * caption. An unknown mode leaves no icon marked and the caption unchanged.
 */
public static String  _moderefresh() throws Exception{
mostCurrent._btndist.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"linea.png").getObject()));
mostCurrent._btnper.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"multi.png").getObject()));
mostCurrent._btnarea.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"area.png").getObject()));
mostCurrent._btnpos.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"target.png").getObject()));
switch (BA.switchObjectToInt(mostCurrent._main._str_mode,"D","P","A","GAUSS")) {
case 0: {
mostCurrent._lblcalcoli.setText("Distance points");
mostCurrent._btndist.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lineaS.png").getObject()));
 break; }
case 1: {
mostCurrent._lblcalcoli.setText("Perimeter vertices");
mostCurrent._btnper.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"multiS.png").getObject()));
 break; }
case 2: {
mostCurrent._lblcalcoli.setText("Area vertices");
mostCurrent._btnarea.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"areaS.png").getObject()));
 break; }
case 3: {
mostCurrent._lblcalcoli.setText("Position points");
mostCurrent._btnpos.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"targetS.png").getObject()));
 break; }
}
;
return "";
}
/**
 * Moves the selected entry of all five arrays to index _newpos, shifting the entries in between by
 * one step and writing the saved entry at the target, then rebuilds the list. With entries a b c d
 * e, moving index 1 to 3 gives a c d b e, and moving index 3 to 1 gives a d b c e.
 */
public static String  _movepoint(int _newpos) throws Exception{
int _counter = 0;
String _plat = "";
String _plon = "";
String _palt = "";
String _ppic = "";
String _pnote = "";
int _m = 0;
_counter = _strmatlat.length;
if (_newpos!=_intpos) { 
_plat = _strmatlat[_intpos];
_plon = _strmatlon[_intpos];
_palt = _strmatalt[_intpos];
_ppic = _strmatpic[_intpos];
_pnote = _strmatnote[_intpos];
_m = 0;
if (_newpos>=_intpos) { 
{
final int step5 = 1;
final int limit5 = _newpos;
for (_m = _intpos ; (step5 > 0 && _m <= limit5) || (step5 < 0 && _m >= limit5); _m = ((int)(0 + _m + step5)) ) {
// The guard m < count − 1 keeps the read of m + 1 inside the array when the target is the last
// index.
if (_m<_counter-1) { 
_strmatlat[_m] = _strmatlat[(int) (_m+1)];
_strmatlon[_m] = _strmatlon[(int) (_m+1)];
_strmatalt[_m] = _strmatalt[(int) (_m+1)];
_strmatpic[_m] = _strmatpic[(int) (_m+1)];
_strmatnote[_m] = _strmatnote[(int) (_m+1)];
 };
 }
};
 }else {
{
final int step14 = -1;
final int limit14 = _newpos;
for (_m = _intpos ; (step14 > 0 && _m <= limit14) || (step14 < 0 && _m >= limit14); _m = ((int)(0 + _m + step14)) ) {
// The guard m > 0 keeps the read of m − 1 inside the array when the target is index 0.
if (_m>0) { 
_strmatlat[_m] = _strmatlat[(int) (_m-1)];
_strmatlon[_m] = _strmatlon[(int) (_m-1)];
_strmatalt[_m] = _strmatalt[(int) (_m-1)];
_strmatpic[_m] = _strmatpic[(int) (_m-1)];
_strmatnote[_m] = _strmatnote[(int) (_m-1)];
 };
 }
};
 };
_strmatlat[_newpos] = _plat;
_strmatlon[_newpos] = _plon;
_strmatalt[_newpos] = _palt;
_strmatpic[_newpos] = _ppic;
_strmatnote[_newpos] = _pnote;
_caricacoord();
 };
return "";
}
/**
 * Opens the database file agrdb.jet in the app's default external folder, sets the background
 * image and rebuilds the list from the static arrays.
 */
public static String  _new() throws Exception{
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"agrdb.jet",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sfondo1.jpg").getObject()));
_caricacoord();
return "";
}
/**
 * Takes a 1-based point number and returns the distance in metres to the next point, or from the
 * last point back to the first; with fewer than two points it returns 0. With 4 points, 2 measures
 * point 2 to point 3 and 4 measures point 4 to point 1.
 */
public static double  _nextdistance(int _pto1) throws Exception{
anywheresoftware.b4a.gps.LocationWrapper _ptoa = null;
anywheresoftware.b4a.gps.LocationWrapper _ptob = null;
int _nrec = 0;
double _nextdistance = 0;
_ptoa = new anywheresoftware.b4a.gps.LocationWrapper();
_ptob = new anywheresoftware.b4a.gps.LocationWrapper();
_nextdistance = 0;
_nrec = _strmatlat.length;
if (_nrec>1) { 
if (_pto1!=_nrec) { 
_ptoa.Initialize2(_strmatlat[(int) (_pto1-1)],_strmatlon[(int) (_pto1-1)]);
_ptob.Initialize2(_strmatlat[_pto1],_strmatlon[_pto1]);
_nextdistance = (double)(_ptoa.DistanceTo((android.location.Location)(_ptob.getObject())));
 }else {
_ptoa.Initialize2(_strmatlat[(int) (_nrec-1)],_strmatlon[(int) (_nrec-1)]);
_ptob.Initialize2(_strmatlat[(int) (0)],_strmatlon[(int) (0)]);
_nextdistance = (double)(_ptoa.DistanceTo((android.location.Location)(_ptob.getObject())));
 };
 };
return _nextdistance;
}
/**
 * Needs at least one row. Either choice resyncs the arrays and computes with what = 3, which shows
 * nothing but brings the GAUSS means up to date, then starts the chosen map activity by its module
 * name.
 */
public static String  _openmap() throws Exception{
anywheresoftware.b4a.objects.collections.List _myarray = null;
int _myret = 0;
_myarray = new anywheresoftware.b4a.objects.collections.List();
_myret = 0;
if (mostCurrent._lview_area.getSize()<=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Add at least one point to use this function!",anywheresoftware.b4a.keywords.Common.False);
 }else {
_myarray.Initialize();
_myarray.Add((Object)("Google Maps"));
_myarray.Add((Object)("OSM Street"));
_myret = anywheresoftware.b4a.keywords.Common.InputList(_myarray,"Select a MAP",(int) (0),mostCurrent.activityBA);
switch (_myret) {
case 0: {
_salvacoord();
_calcolotec((int) (3));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("GPlay"));
 break; }
case 1: {
_salvacoord();
_calcolotec((int) (3));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("AreaMap"));
 break; }
}
;
 };
return "";
}
/**
 * Shows the actions for the selected row: Delete, Edit Lat, Edit Lon and Move. Move asks for a
 * target from a list of labels #1 to #n, and the chosen index is the zero-based position passed to
 * _movepoint.
 */
public static String  _openpoint() throws Exception{
anywheresoftware.b4a.objects.collections.List _myarray1 = null;
anywheresoftware.b4a.objects.collections.List _myarray2 = null;
int _ret = 0;
int _counter = 0;
_myarray1 = new anywheresoftware.b4a.objects.collections.List();
_myarray2 = new anywheresoftware.b4a.objects.collections.List();
_ret = 0;
_counter = mostCurrent._lview_area.getSize();
if (_counter>0) { 
_myarray1.Initialize();
_myarray1.Add((Object)("Delete"));
_myarray1.Add((Object)("Edit Lat"));
_myarray1.Add((Object)("Edit Lon"));
_myarray1.Add((Object)("Move"));
_myarray2.Initialize();
{
final int step6 = 1;
final int limit6 = _counter;
// The target list has one label per row, #1 to #n, so index k selects position k.
for (_counter = (int) (1) ; (step6 > 0 && _counter <= limit6) || (step6 < 0 && _counter >= limit6); _counter = ((int)(0 + _counter + step6)) ) {
_myarray2.Add((Object)("#"+BA.NumberToString(_counter)));
 }
};
_ret = anywheresoftware.b4a.keywords.Common.InputList(_myarray1,"Selected point #"+BA.NumberToString(_intpos+1),(int) (0),mostCurrent.activityBA);
switch (_ret) {
case 0: {
_deletepoint();
 break; }
case 1: {
_editpoint("LAT");
 break; }
case 2: {
_editpoint("LON");
 break; }
case 3: {
_ret = anywheresoftware.b4a.keywords.Common.InputList(_myarray2,"Move point #"+BA.NumberToString(_intpos+1)+" to position",_ret,mostCurrent.activityBA);
if (_ret>-1) { 
// A cancelled target choice returns a negative index and moves nothing.
_movepoint(_ret);};
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
}else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No data!",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Only the first choice computes and shows the measurement (what = 0); the other four show main's
 * _str_msg instead.
 */
public static String  _openview() throws Exception{
anywheresoftware.b4a.objects.collections.List _myarray = null;
int _myret = 0;
_myarray = new anywheresoftware.b4a.objects.collections.List();
_myret = 0;
if (mostCurrent._lview_area.getSize()<=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Add at least one point to use this function!!",anywheresoftware.b4a.keywords.Common.False);
 }else {
_myarray.Initialize();
_myarray.Add((Object)("Measurement View"));
_myarray.Add((Object)("Web Mercator (Pro)"));
_myarray.Add((Object)("UTM (Pro)"));
_myarray.Add((Object)("GPS Coords (Pro)"));
_myarray.Add((Object)("Pics&Notes (Pro)"));
_myret = anywheresoftware.b4a.keywords.Common.InputList(_myarray,"Select a View",(int) (0),mostCurrent.activityBA);
switch (_myret) {
case 0: {
_salvacoord();
_calcolotec((int) (0));
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 };
return "";
}
public static String  _pantools_click() throws Exception{
return "";
}
/**
 * Disables the point-source button and the four mode buttons so that neither can change during a
 * run; _pantoolson re-enables the same five.
 */
public static String  _pantoolsoff() throws Exception{
mostCurrent._btnplus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btndist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnper.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnarea.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnpos.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _pantoolson() throws Exception{
mostCurrent._btnplus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btndist.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnper.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnarea.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnpos.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Creates the process-wide objects and sets their starting values once per process: no row
 * selected (_intpos −1), empty point arrays and counters at 0. _lnggausscounter starts at 1, so a
 * tick that arrives before any period is chosen does not divide by 0.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_gps1 = new anywheresoftware.b4a.gps.GPS();
_curloc = new anywheresoftware.b4a.gps.LocationWrapper();
// Until the first fix arrives, _curloc holds this fixed coordinate pair.
_curloc.Initialize2("45.46400","9.18800");
_curloct = new anywheresoftware.b4a.gps.LocationWrapper();
_curloct.Initialize();
_dbloc = new anywheresoftware.b4a.gps.LocationWrapper();
_blngps = anywheresoftware.b4a.keywords.Common.False;
_blngps = anywheresoftware.b4a.keywords.Common.False;
_blngpson = anywheresoftware.b4a.keywords.Common.False;
_timergps = new anywheresoftware.b4a.objects.Timer();
_timergauss = new anywheresoftware.b4a.objects.Timer();
_timergauss.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_myphone = new anywheresoftware.b4a.phone.Phone();
_pw = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_mynav = new derez.libs.Navigation();
_intpos = 0;
_intpos = (int) (-1);
_strmatlat = new String[(int) (0)];
Arrays.fill(_strmatlat,"");
_strmatlon = new String[(int) (0)];
Arrays.fill(_strmatlon,"");
_strmatalt = new String[(int) (0)];
Arrays.fill(_strmatalt,"");
_strmatpic = new String[(int) (0)];
Arrays.fill(_strmatpic,"");
_strmatnote = new String[(int) (0)];
Arrays.fill(_strmatnote,"");
_lngcounter = (long) (0);
_lngcounter = (long) (0);
_lnggausscounter = (long) (0);
_lnggausscounter = (long) (1);
_lngcountergpsav = (long) (0);
_lonavg = 0;
_latavg = 0;
_altavg = 0;
_devstd = 0;
_alttower = 0;
_intnsat = 0;
_intnsat = (int) (0);
_curproject = new B4A.Agroid_software.areapage._project[(int) (0)];
{
int d0 = _curproject.length;
for (int i0 = 0;i0 < d0;i0++) {
_curproject[i0] = new B4A.Agroid_software.areapage._project();
}
}
;
_curpoints = new B4A.Agroid_software.areapage._prpoints[(int) (0)];
{
int d0 = _curpoints.length;
for (int i0 = 0;i0 < d0;i0++) {
_curpoints[i0] = new B4A.Agroid_software.areapage._prpoints();
}
}
;
_tmppoints = new B4A.Agroid_software.areapage._prpoints[(int) (0)];
{
int d0 = _tmppoints.length;
for (int i0 = 0;i0 < d0;i0++) {
_tmppoints[i0] = new B4A.Agroid_software.areapage._prpoints();
}
}
;
_sat_index = "";
_sat_azim = "";
_sat_elev = "";
_sat_used = "";
_sat_sn = "";
_mypicname = "";
return "";
}
/**
 * Reallocates the five arrays to the list's size and fills entry i from row i's tagged text, so
 * the arrays mirror the list exactly. An empty list gives arrays of length 0, for which the
 * calculations return 0. Any method that changes the list must call this before measuring or
 * editing by index.
 */
public static String  _salvacoord() throws Exception{
int _counter = 0;
int _loop2 = 0;
_counter = mostCurrent._lview_area.getSize();
_strmatlat = new String[_counter];
Arrays.fill(_strmatlat,"");
_strmatlon = new String[_counter];
Arrays.fill(_strmatlon,"");
_strmatalt = new String[_counter];
Arrays.fill(_strmatalt,"");
_strmatpic = new String[_counter];
Arrays.fill(_strmatpic,"");
_strmatnote = new String[_counter];
Arrays.fill(_strmatnote,"");
_loop2 = 0;
{
final int step6 = 1;
final int limit6 = (int) (_counter-1);
for (_loop2 = (int) (0) ; (step6 > 0 && _loop2 <= limit6) || (step6 < 0 && _loop2 >= limit6); _loop2 = ((int)(0 + _loop2 + step6)) ) {
_strmatlat[_loop2] = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"LAT");
_strmatlon[_loop2] = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"LON");
_strmatalt[_loop2] = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"ALT");
_strmatpic[_loop2] = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"PIC");
_strmatnote[_loop2] = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop2)),"NOT");
 }
};
return "";
}
/**
 * Writes the rows as one KML placemark: a LineString in modes D and P, a Polygon with a LinearRing
 * in mode A. In mode D it also writes a start pin at the first row and a finish pin at the last
 * when _inizio and _fine are set. Coordinates are written as lon,lat,alt, the order KML uses.
 */
public static String  _savekmlline(int _strwidth,long _strcolor,boolean _inizio,String _myinitext,boolean _fine,String _myfintext,String _kmlname) throws Exception{
String _tabs = "";
String _tabs4 = "";
String _tabs5 = "";
String _tabs6 = "";
int _count = 0;
String _lat1 = "";
String _lon1 = "";
String _alt1 = "";
String _lat2 = "";
String _lon2 = "";
String _alt2 = "";
String _kmltext = "";
ByteConverter _bc = null;
String _hexcolor = "";
int _loop13 = 0;
String _curlat = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _xmlsave = null;
_tabs = "\t\t"+"\t";
_tabs4 = _tabs+"\t";
_tabs5 = _tabs4+"\t";
_tabs6 = _tabs5+"\t";
_count = mostCurrent._lview_area.getSize();
// The first and last rows give the positions of the start and finish pins.
_lat1 = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (0))),"LAT");
_lon1 = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (0))),"LON");
_alt1 = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (0))),"ALT");
_lat2 = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (_count-1))),"LAT");
_lon2 = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (_count-1))),"LON");
_alt2 = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (_count-1))),"ALT");
_kmltext = "<?xml version='1.0' encoding='UTF-8'?>\n"+"<kml xmlns='http://earth.google.com/kml/2.2'>"+"\n"+"\t<Folder>\n";
if ((mostCurrent._main._str_mode).equals("D")) { 
if (_inizio) { 
_kmltext = _kmltext+"\t\t<Placemark>\n";
_kmltext = _kmltext+_tabs+"<name>"+_myinitext+"</name>\n";
_kmltext = _kmltext+_tabs+"<Style>\n";
_kmltext = _kmltext+_tabs4+"<IconStyle>\n";
_kmltext = _kmltext+_tabs5+"<Icon>\n";
_kmltext = _kmltext+_tabs6+"<href>http://maps.google.com/mapfiles/kml/pushpin/grn-pushpin.png</href>\n";
_kmltext = _kmltext+_tabs5+"</Icon>\n";
_kmltext = _kmltext+_tabs4+"</IconStyle>\n";
_kmltext = _kmltext+_tabs+"</Style>\n";
_kmltext = _kmltext+_tabs+"<Point>\n";
_kmltext = _kmltext+_tabs4+"<coordinates>\n";
_kmltext = _kmltext+_tabs5+_lon1+","+_lat1+","+_alt1+" \n";
_kmltext = _kmltext+_tabs4+"</coordinates>\n";
_kmltext = _kmltext+_tabs+"</Point>\n";
_kmltext = _kmltext+"\t\t</Placemark>\n";
 };
if (_fine) { 
_kmltext = _kmltext+"\t\t<Placemark>\n";
_kmltext = _kmltext+_tabs+"<name>"+_myfintext+"</name>\n";
_kmltext = _kmltext+_tabs+"<Style>\n";
_kmltext = _kmltext+_tabs4+"<IconStyle>\n";
_kmltext = _kmltext+_tabs5+"<Icon>\n";
_kmltext = _kmltext+_tabs6+"<href>http://maps.google.com/mapfiles/kml/pushpin/red-pushpin.png</href>\n";
_kmltext = _kmltext+_tabs5+"</Icon>\n";
_kmltext = _kmltext+_tabs4+"</IconStyle>\n";
_kmltext = _kmltext+_tabs+"</Style>\n";
_kmltext = _kmltext+_tabs+"<Point>\n";
_kmltext = _kmltext+_tabs4+"<coordinates>\n";
_kmltext = _kmltext+_tabs5+_lon2+","+_lat2+","+_alt2+" \n";
_kmltext = _kmltext+_tabs4+"</coordinates>\n";
_kmltext = _kmltext+_tabs+"</Point>\n";
_kmltext = _kmltext+"\t\t</Placemark>\n";
 };
 };
_kmltext = _kmltext+"\t\t<Placemark>\n";
_kmltext = _kmltext+_tabs+"<name>"+_kmlname+"</name>\n";
_kmltext = _kmltext+_tabs4+"<description>\n";
_kmltext = _kmltext+_tabs+"</description>\n";
_kmltext = _kmltext+_tabs+"<Style>\n";
_kmltext = _kmltext+_tabs4+"<LineStyle>\n";
// ARGB colour to KML aabbggrr order
_bc = new ByteConverter();
_hexcolor = _bc.HexFromBytes(_bc.LongsToBytes(new long[]{_strcolor}));
// Only the last 8 hex digits, the 32-bit colour as aarrggbb, are kept in lower case; the
// reordering below turns 7fff0000 into 7f0000ff.
_hexcolor = _hexcolor.substring(_hexcolor.length()-8,_hexcolor.length()).toLowerCase();
_hexcolor = _hexcolor.substring(0,2)+_hexcolor.substring(6,8)+_hexcolor.substring(4,6)+_hexcolor.substring(2,4);
_kmltext = _kmltext+_tabs5+"<color>"+_hexcolor+"</color>\n";
_kmltext = _kmltext+_tabs5+"<width>"+BA.NumberToString(_strwidth)+"</width>\n";
_kmltext = _kmltext+_tabs4+"</LineStyle>\n";
_kmltext = _kmltext+_tabs+"</Style>\n";
// Area mode closes the shape as a polygon boundary; the other modes draw an open line.
if ((mostCurrent._main._str_mode).equals("A")) { 
_kmltext = _kmltext+_tabs+"<Polygon>\n";
_kmltext = _kmltext+_tabs+"<outerBoundaryIs>\n";
_kmltext = _kmltext+_tabs+"<LinearRing>\n";
 }else {
_kmltext = _kmltext+_tabs+"<LineString>\n";
 };
_kmltext = _kmltext+_tabs4+"<coordinates>\n";
_kmltext = _kmltext+_tabs4;
{
final int step54 = 1;
final int limit54 = (int) (_count-1);
for (_loop13 = (int) (0) ; (step54 > 0 && _loop13 <= limit54) || (step54 < 0 && _loop13 >= limit54); _loop13 = ((int)(0 + _loop13 + step54)) ) {
_curlat = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop13)),"LAT");
_kmltext = _kmltext+_estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop13)),"LON")+","+_curlat+","+_estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop13)),"ALT")+" ";
 }
};
// Closed shapes repeat the first vertex
if ((mostCurrent._main._str_mode).equals("P") || (mostCurrent._main._str_mode).equals("A")) { 
_curlat = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (0))),"LAT");
_kmltext = _kmltext+_estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (0))),"LON")+","+_curlat+","+_estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (0))),"ALT")+" ";
 };
// All vertices go on one line, separated by spaces, between the coordinates tags.
_kmltext = _kmltext+"\n"+_tabs4+"</coordinates>\n";
if ((mostCurrent._main._str_mode).equals("A")) { 
_kmltext = _kmltext+_tabs+"</LinearRing>\n";
_kmltext = _kmltext+_tabs+"</outerBoundaryIs>\n";
_kmltext = _kmltext+_tabs+"</Polygon>\n";
 }else {
_kmltext = _kmltext+_tabs+"</LineString>\n";
 };
_kmltext = _kmltext+"\t\t</Placemark>\n";
_kmltext = _kmltext+"\t</Folder>\n";
_kmltext = _kmltext+"</kml>";
_xmlsave = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// OpenOutput with append false replaces any existing file with this name.
_xmlsave.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_kmlname+".KML",anywheresoftware.b4a.keywords.Common.False).getObject()));
_xmlsave.Write(_kmltext);
_xmlsave.Close();
return "";
}
/**
 * Writes a KML file with a single point placemark for the first row only.
 */
public static String  _savekmlpoint(String _kmlname) throws Exception{
String _lat = "";
String _lon = "";
String _alt = "";
String _tabs = "";
String _tabs4 = "";
String _kmltext = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _xmlsave = null;
_tabs = "\t\t"+"\t";
_tabs4 = _tabs+"\t";
_lat = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (0))),"LAT");
_lon = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (0))),"LON");
_alt = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem((int) (0))),"ALT");
_kmltext = "<?xml version='1.0' encoding='UTF-8'?>\n"+"<kml xmlns='http://earth.google.com/kml/2.2'>"+"\n"+"\t<Placemark>\n";
_kmltext = _kmltext+"\t\t<name>"+_kmlname+"</name>\n";
_kmltext = _kmltext+"\t\t<description>\n";
_kmltext = _kmltext+"\t\t</description>\n";
_kmltext = _kmltext+"\t\t<Point>\n";
_kmltext = _kmltext+_tabs+"<coordinates>\n";
_kmltext = _kmltext+_tabs4+_lon+","+_lat+","+_alt+" \n";
_kmltext = _kmltext+_tabs+"</coordinates>\n";
_kmltext = _kmltext+"\t\t</Point>\n";
_kmltext = _kmltext+"\t</Placemark>\n";
_kmltext = _kmltext+"</kml>";
_xmlsave = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_xmlsave.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_kmlname+".KML",anywheresoftware.b4a.keywords.Common.False).getObject()));
_xmlsave.Write(_kmltext);
_xmlsave.Close();
return "";
}
/**
 * Writes one pin placemark per row inside a folder, with lines ending in CR LF. The names are the
 * KML name plus the zero-based row index, so the first row is named "name #0".
 */
public static String  _savekmlpoints(String _kmlname) throws Exception{
String _newline = "";
String _tabs = "";
String _tabs4 = "";
String _tabs5 = "";
String _tabs6 = "";
int _count = 0;
String _kmltext = "";
String _curlat = "";
int _loop12 = 0;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _xmlsave = null;
// Character codes 13 and 10 form the CR LF line ending used throughout this file.
_newline = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tabs = "\t\t"+"\t";
_tabs4 = _tabs+"\t";
_tabs5 = _tabs4+"\t";
_tabs6 = _tabs5+"\t";
_count = mostCurrent._lview_area.getSize();
_kmltext = "<?xml version='1.0' encoding='UTF-8'?>"+_newline;
_kmltext = _kmltext+"<kml xmlns='http://earth.google.com/kml/2.2'>"+_newline;
_kmltext = _kmltext+"\t<Folder>"+_newline;
{
final int step15 = 1;
final int limit15 = (int) (_count-1);
for (_loop12 = (int) (0) ; (step15 > 0 && _loop12 <= limit15) || (step15 < 0 && _loop12 >= limit15); _loop12 = ((int)(0 + _loop12 + step15)) ) {
_kmltext = _kmltext+"\t\t<Placemark>"+_newline;
_kmltext = _kmltext+_tabs+"<name>"+_kmlname+" #"+BA.NumberToString(_loop12)+"</name>"+_newline;
_kmltext = _kmltext+_tabs+"<Style>"+_newline;
_kmltext = _kmltext+_tabs4+"<IconStyle>"+_newline;
_kmltext = _kmltext+_tabs5+"<Icon>"+_newline;
_kmltext = _kmltext+_tabs6+"<href>http://maps.google.com/mapfiles/kml/pushpin/grn-pushpin.png</href>"+_newline;
_kmltext = _kmltext+_tabs5+"</Icon>"+_newline;
_kmltext = _kmltext+_tabs4+"</IconStyle>"+_newline;
_kmltext = _kmltext+_tabs+"</Style>"+_newline;
_kmltext = _kmltext+_tabs+"<Point>"+_newline;
_kmltext = _kmltext+_tabs4+"<coordinates>"+_newline;
_curlat = _estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop12)),"LAT");
_kmltext = _kmltext+_tabs5+_estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop12)),"LON")+","+_curlat+","+_estraicoord(BA.ObjectToString(mostCurrent._lview_area.GetItem(_loop12)),"ALT")+" "+_newline;
_kmltext = _kmltext+_tabs4+"</coordinates>"+_newline;
_kmltext = _kmltext+_tabs+"</Point>"+_newline;
_kmltext = _kmltext+"\t\t</Placemark>"+_newline;
}
};
_kmltext = _kmltext+"\t</Folder>"+_newline;
_kmltext = _kmltext+"</kml>";
_xmlsave = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_xmlsave.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_kmlname+".KML",anywheresoftware.b4a.keywords.Common.False).getObject()));
_xmlsave.Write(_kmltext);
_xmlsave.Close();
return "";
}
public static String  _toutm(double _lat,double _lon) throws Exception{
double[] _utm = null;
String _str = "";
// WGS84 semi-major axis and flattening
_utm = _mynav.LatLonToUTM(6.378137E06,0.0033528106643315515,_lat,_lon);
// Element 0 is written as the easting and element 1 as the northing, each with one decimal; the
// code labels element 2 as the zone and prints element 3 as a character after it.
_str = "E "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_utm[(int) (0)],(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+" N "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_utm[(int) (1)],(int) (0),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"\n";
_str = _str+"Zone "+BA.NumberToString(_utm[(int) (2)])+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (_utm[(int) (3)])))+"\n";
return _str;
}
/**
 * Restarts GPS with main's minimum time in seconds, converted to milliseconds (5 becomes 5000),
 * and its minimum distance in metres, so each delivered fix becomes a row through
 * _gps_locationchanged. It then flags tracking in main and on the add button's tag (TRACK),
 * disables the toolbar and relabels the delete button as STOP.
 */
public static String  _trackon() throws Exception{
_gps1.Stop();
_gps1.Start(processBA,(long) (Double.parseDouble(mostCurrent._main._gstr_mintime)*1000),(float) (Double.parseDouble(mostCurrent._main._gstr_mindist)));
mostCurrent._main._gbln_track = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btnadd.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pantoolsoff();
mostCurrent._btnadd.setTag((Object)("TRACK"));
mostCurrent._btndel.setText("STOP");
if (mostCurrent._main._gbln_tip) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("You can stop this action pressing the stop button",anywheresoftware.b4a.keywords.Common.True);};
return "";
}
// Busy-waits for the given number of tenths of a second
public static String  _wait(int _i) throws Exception{
long _endtime = 0L;
// With _i = 1 the loop spins until 100 ms have passed, and the thread does nothing else in that
// time.
_endtime = (long) (anywheresoftware.b4a.keywords.DateTime.getNow()+_i*100);
while (anywheresoftware.b4a.keywords.DateTime.getNow()<_endtime) {
 }
;
return "";
}
}
