/*
 * Runs the app's opening screen on the B4A runtime: it builds the process-wide BA on the first
 * creation, waits for the root layout to get a real size, then sets up the activity BA and raises
 * the "globals", "activity_create" and "activity_resume" events. Those events, and the lowercased
 * menu, key, button and ad event names, are dispatched by name to the underscore-prefixed static
 * subs further down. The subs share state through static fields and through mostCurrent, which
 * points at the running instance only between resume and pause. Settings move from the
 * PreferenceManager into static strings and booleans on each resume, and a local SQL database file
 * is copied from assets and opened on create.
 */
package B4A.Agroid_software;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends android.app.Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so the static subs that read views
	 * through it must run while this activity is in the foreground.
	 */
	public static main mostCurrent;
	/**
	 * Makes sure the deferred setup in WaitForLayout finishes only once per creation; onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it decides whether
	 * processBA is built and is passed to activity_create as its firstTime flag.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the modules' _process_globals at most once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds a paused, not-finishing instance weakly so that a later onCreate can finish it instead
     * of leaving two copies of this screen alive.
     */
    public static WeakReference<Activity> previousOne;

	public main() {
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            // Built only on the first creation and reused by every later instance, so static state
            // tied to it survives across activity recreation.
            processBA = new BA(this.getApplicationContext(), null, null, "B4A.Agroid_software", "B4A.Agroid_software.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (main.previousOne != null) {
			Activity p = main.previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // The weak link to the activity BA is cleared until afterFirstLayout creates a new one for
        // this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout posted below can run the setup again for this new
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	
	/**
	 * Polls every 5 ms on the main handler until the root layout has a non-zero width, then runs
	 * afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling if setup already ran or if the activity was paused in the meantime,
			// since onPause clears mostCurrent.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout has not been measured yet, so views sized from the
            // activity would get zero sizes; the check is retried 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured size so later layout passes keep the
            // dimensions that activity_create sizes its views against.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Builds the per-activity BA and wrapper, then raises the create and resume events in order;
     * it returns early if a newer instance has replaced this one while the poll was waiting.
     */
    private void afterFirstLayout() {
    	if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "B4A.Agroid_software", "B4A.Agroid_software.main");
		
        // processBA keeps only a weak reference, so the activity BA can be collected together with
        // this instance.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from zero for each newly loaded activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime gets a SHELL event once per process and a CREATE event with
        // the objects it needs, and then the activity wrapper is reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "B4A.Agroid_software.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals create _manager, _sqlnew, _screen and _tmrad, and
        // _globals creates the view wrappers, and _activity_create uses both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has run, so the first call sees firstTime = true.
		isFirst = false;
		// mostCurrent can change while activity_create runs because onPause clears it, so resume
		// is raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so menu items added
        // during activity_create appear without waiting for the next menu request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
    /**
     * Collects menu items for onCreateOptionsMenu; the list is created on the first add and keeps
     * insertion order, which becomes the menu order.
     */
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new java.util.ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	
    

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists; reflection failures are printed and the menu is
            // still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items added, returning false means no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items flagged addToBar get the setShowAsAction call, and only on API 11
                    // and later.
                    if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so it matches the sub names, for example
			// "mnuHelp" becomes "mnuhelp_click" and reaches _mnuhelp_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this one item id is raised as activity_actionbarhomeclick and consumed; all other items
    // go to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's return value is ignored here, and true is always returned so the menu is always
    // shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, which avoids dispatching on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * The clicked item's title is passed as the event sender.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * These cache whether a key handler exists; they are looked up on the first key event and
     * reused afterwards.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled on a later handler pass and reported as
			// consumed right away, so the system default back action never runs for it.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// Other keys are handled at once, and the default handling runs only when
				// runDirectly returns false.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false with the back key
		 * finishes the activity; false with any other key returns false. With _activity_keypress
		 * always returning false, back finishes this screen and other keys get the default
		 * behaviour.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key presses, a null or true result from activity_keyup consumes the event.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the activity pauses before afterFirstLayout has run, so there
        // is nothing to pause yet.
        if (_activity == null)
            return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the UserClosed argument of activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a paused instance that is not finishing is remembered, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, not directly, and the message holds this
        	// instance only weakly.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skipped if the activity paused again or was replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission of the request is reported.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        // The event is raised through the cross-thread path, which takes the same argument array
        // either way.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        
    }
    /**
     * ORs together the mostCurrent of all seven activities; the result is true while any of them
     * is between resume and pause.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (areapage.mostCurrent != null);
vis = vis | (areamap.mostCurrent != null);
vis = vis | (satview.mostCurrent != null);
vis = vis | (gplay.mostCurrent != null);
vis = vis | (picpage.mostCurrent != null);
vis = vis | (campage.mostCurrent != null);
return vis;}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnarea = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndistanza = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnmulti = null;
/**
 * Set to "A", "D", "P" or "GAUSS" by the four button click handlers just before AreaPage is
 * started.
 */
public static String _str_mode = "";
public static String _str_msg = "";
public static boolean _gbln_track = false;
public static boolean _gbln_avg = false;
/**
 * Created in _process_globals and opened in _activity_create on the copied agrdb.jet file.
 */
public static anywheresoftware.b4a.sql.SQL _sqlnew = null;
public static String _strprojectname = "";
public anywheresoftware.b4a.phone.Phone _myphone = null;
/**
 * Initialized in _createamazon with a 30-second interval; _advw_failedtoreceivead turns it off.
 */
public static anywheresoftware.b4a.objects.Timer _tmrad = null;
/**
 * This and the following _gstr_/_gbln_ fields mirror the preference keys and are filled by
 * _handlesettings on every resume.
 */
public static String _gstr_avrate = "";
public static String _gstr_cep = "";
public static String _gstr_riflat = "";
public static String _gstr_riflon = "";
public static boolean _gbln_gps = false;
public static boolean _gbln_bright = false;
public static boolean _gbln_alive = false;
public static boolean _gbln_drag = false;
public static String _gstr_rifprj = "";
public static boolean _gbln_tip = false;
public static boolean _gbln_big = false;
public static boolean _gbln_tool = false;
public static String _gstr_lu = "";
public static String _gstr_au = "";
public static String _gstr_mintime = "";
public static String _gstr_mindist = "";
public static String _gstr_pics = "";
/**
 * Holds the stored settings; _activity_create seeds it and _handlesettings reads it.
 */
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _manager = null;
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper _screen = null;
public static String _gstr_points = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmulti = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgposition = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnposition = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imggaia = null;
public anywheresoftware.b4a.objects.PanelWrapper _panmenu = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgdistanza = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlad = null;
/**
 * Module references that stay null in this class.
 */
public areapage _areapage = null;
public areamap _areamap = null;
public satview _satview = null;
public gplay _gplay = null;
public picpage _picpage = null;
public campage _campage = null;
/**
 * Loads the "Main" layout, and on the first start only, copies missing assets to external storage,
 * builds the settings screen and seeds defaults. On every creation it centres the menu panel,
 * opens the database, makes sure the POINTS columns exist, adds the four menu items and tints the
 * buttons.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _ico = null;
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
if (_firstTime) { 
// The database and dot images are copied only when missing, so an existing database is never
// overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"agrdb.jet")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"agrdb.jet",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"agrdb.jet");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"red-dot.png")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"red-dot.png",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"red-dot.png");
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"green-dot.png",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"green-dot.png");
 };
// The help PDF is copied on every first start, so it is always replaced with the asset version.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"agrhelp.pdf",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"agrhelp.pdf");
_createpreferencescreen();
// Defaults for a first start
if (_manager.GetAll().getSize()<2) { 
_setdefaults();
 };
if (_manager.GetAll().getSize()<10) { 
_setdefaults10();
 };
 };
mostCurrent._imggaia.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"linkemail.png").getObject());
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sfondo1.jpg").getObject()));
mostCurrent._activity.setTitle("Agroid");
// Centring: left = (activity width − panel width) / 2, for example (720 − 400) / 2 = 160; top is
// found the same way from the heights.
mostCurrent._panmenu.setLeft((int)((mostCurrent._activity.getWidth()-mostCurrent._panmenu.getWidth())/(double)2));
mostCurrent._panmenu.setTop((int)((mostCurrent._activity.getHeight()-mostCurrent._panmenu.getHeight())/(double)2));
// Opened with create set to false, so it depends on the file copied from assets on a first start;
// the connection of an earlier creation in this process is closed first.
if (_sqlnew.IsInitialized()) { 
_sqlnew.Close();};
_sqlnew.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"agrdb.jet",anywheresoftware.b4a.keywords.Common.False);
_creacampi();
_ico = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_ico.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._myphone.GetResourceDrawable(android.R.drawable.ic_menu_help)));
// Each event name is lowercased into its click sub, for example "mnuSet" reaches _mnuset_click.
mostCurrent._activity.AddMenuItem2("Help","mnuHelp",(android.graphics.Bitmap)(_ico.getBitmap()));
_ico.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._myphone.GetResourceDrawable(android.R.drawable.ic_menu_manage)));
mostCurrent._activity.AddMenuItem2("Settings","mnuSet",(android.graphics.Bitmap)(_ico.getBitmap()));
_ico.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._myphone.GetResourceDrawable(android.R.drawable.ic_dialog_email)));
mostCurrent._activity.AddMenuItem2("Help us!","mnuMail",(android.graphics.Bitmap)(_ico.getBitmap()));
_ico.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._myphone.GetResourceDrawable(android.R.drawable.ic_menu_add)));
mostCurrent._activity.AddMenuItem2("Pro Version","mnuWall",(android.graphics.Bitmap)(_ico.getBitmap()));
_str_msg = "Function not available in free version!";
// ARGB(150, 0, 0, 0) is the idle translucent black; the _down handlers switch to opaque black and
// the _up handlers restore this value.
mostCurrent._btnarea.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,(int)(0),(int)(0),(int)(0)));
mostCurrent._btndistanza.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,(int)(0),(int)(0),(int)(0)));
mostCurrent._btnmulti.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,(int)(0),(int)(0),(int)(0)));
mostCurrent._btnposition.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,(int)(0),(int)(0),(int)(0)));
anywheresoftware.b4a.keywords.Common.Log("PhoneModel="+(new anywheresoftware.b4a.phone.Phone()).getModel());
return "";
}
/**
 * Returning false leads HandleKeyDelayed.runDirectly to finish the activity on back and to pass
 * any other key to the default handler.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Keys are left to the default handling.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume, including the first, so changes made on the settings screen are read back
 * into the static fields when the user returns.
 */
public static String  _activity_resume() throws Exception{
_handlesettings();
if ((_gstr_avrate).equals("") || (_gstr_cep).equals("")) { 
_patchsettings();
 };
return "";
}
public static String  _advw_adcollapsed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad Collapsed");
return "";
}
public static String  _advw_adexpanded() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad Expanded");
return "";
}
public static String  _advw_failedtoreceivead(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("error: "+_error);
// After a failed ad request the refresh timer is stopped.
_tmrad.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _advw_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Got Ad");
return "";
}
public static String  _apriapps() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens a store search by view intent in the activity's context; the other _apri subs do the same
// for their own targets.
_i.Initialize(_i.ACTION_VIEW,"market://search?q=pub:Example+Publisher");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _aprimarket() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"market://details?id=b4a.agroid_pro");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _aprirating() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"market://details?id=B4A.Agroid_software");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _apriweb() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"http://www.publisher.example/index.htm");
_i.SetType("text/html");
// The intent is wrapped in a chooser, so the user picks the browser.
_i.WrapAsIntentChooser("Select a Browser");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _btnarea_click() throws Exception{
// The mode letter must be set before StartActivity, so AreaPage is started with it already in
// place.
_str_mode = "A";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("AreaPage"));
return "";
}
public static String  _btnarea_down() throws Exception{
mostCurrent._btnarea.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _btnarea_up() throws Exception{
// The one-unit wait (about 100 ms) keeps the pressed black colour visible before the translucent
// colour comes back.
_wait((int)(1));
mostCurrent._btnarea.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,(int)(0),(int)(0),(int)(0)));
return "";
}
public static String  _btndistanza_click() throws Exception{
_str_mode = "D";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("AreaPage"));
return "";
}
public static String  _btndistanza_down() throws Exception{
mostCurrent._btndistanza.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _btndistanza_up() throws Exception{
_wait((int)(1));
mostCurrent._btndistanza.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,(int)(0),(int)(0),(int)(0)));
return "";
}
public static String  _btnmulti_click() throws Exception{
_str_mode = "P";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("AreaPage"));
return "";
}
public static String  _btnmulti_down() throws Exception{
mostCurrent._btnmulti.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _btnmulti_up() throws Exception{
_wait((int)(1));
mostCurrent._btnmulti.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,(int)(0),(int)(0),(int)(0)));
return "";
}
public static String  _btnposition_click() throws Exception{
_str_mode = "GAUSS";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)("AreaPage"));
return "";
}
public static String  _btnposition_down() throws Exception{
mostCurrent._btnposition.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _btnposition_up() throws Exception{
_wait((int)(1));
mostCurrent._btnposition.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,(int)(0),(int)(0),(int)(0)));
return "";
}
/**
 * Opens a cursor over POINTS only to read its column names; _trovato starts true and turns false
 * as soon as a column named "Pictures" is found.
 */
public static String  _creacampi() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rscampi = null;
boolean _trovato = false;
int _i = 0;
_rscampi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rscampi.setObject((android.database.Cursor)(_sqlnew.ExecQuery("SELECT * FROM POINTS")));
// Add the Notes and Pictures columns when the table lacks them
_trovato = anywheresoftware.b4a.keywords.Common.True;
{
final int step3 = 1;
// For a cursor with no columns the limit is −1 and the loop does not run.
final int limit3 = (int)(_rscampi.getColumnCount()-1);
_i = (int)(0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_rscampi.GetColumnName(_i).equals("Pictures")) { 
_trovato = anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
// The two ALTER statements run only when no "Pictures" column was found.
if (_trovato==anywheresoftware.b4a.keywords.Common.True) { 
_sqlnew.ExecNonQuery("ALTER TABLE POINTS ADD Notes Text");
_sqlnew.ExecNonQuery("ALTER TABLE POINTS ADD Pictures Text");
 };
// The cursor is closed after the check and before the method returns.
_rscampi.Close();
return "";
}
/**
 * Sizes an ad panel by screen class and orientation: screens with an approximate size below 6 get
 * 320×50 dip in portrait and 600×25 in landscape, larger screens get 600×90 and 1024×50. The panel
 * is then added, placed at the bottom centre, one tick is run and the timer is started.
 */
public static String  _createamazon() throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _n = null;
int _wadv = 0;
int _hadv = 0;
_n = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_tmrad.Initialize(processBA,"tmrAd",(long)(30000));
_wadv = 0;
_hadv = 0;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// Portrait is detected as 100% of the height being larger than 100% of the width in current
// pixels.
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_wadv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(320));
_hadv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50));
_n.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
_wadv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(600));
_hadv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(25));
_n.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_wadv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(600));
_hadv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(90));
_n.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
_wadv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(1024));
_hadv = anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50));
_n.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
 };
mostCurrent._pnlad.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlad.getObject()),(int)(0),(int)(0),_wadv,_hadv);
mostCurrent._pnlad.setLeft((int)((mostCurrent._activity.getWidth()-mostCurrent._pnlad.getWidth())/(double)2));
// Bottom-aligned: top = activity height − panel height, for example 1280 − 75 = 1205.
mostCurrent._pnlad.setTop((int)(mostCurrent._activity.getHeight()-mostCurrent._pnlad.getHeight()));
_tmrad_tick();
_tmrad.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The keys and defaults defined here are the same ones that _handlesettings reads and that
 * _setdefaults writes; the Settings screen is started from the intent of this _screen.
 */
public static String  _createpreferencescreen() throws Exception{
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _cat1 = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _cat2 = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _cat0 = null;
_screen.Initialize("Settings","");
_cat1 = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_cat2 = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_cat0 = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_cat1.Initialize("GPS");
_cat1.AddList("listAV","Average rate","Period in seconds","5",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1","2","5","10"}));
_cat1.AddList("listAC","Accuracy","Minimun in meters","30",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1","2","5","10","20","24","30","40"}));
_cat1.AddCheckBox("checkGPS","GPS","Keep GPS on in maps",anywheresoftware.b4a.keywords.Common.False);
_cat1.AddEditText("textLAT","Latitude","Reference latitude","");
_cat1.AddEditText("textLON","Longitude","Reference longitude","");
_cat1.AddList("listTrate","Tracking rate ","Minimun period in seconds ","5",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"5"}));
_cat1.AddList("listTdist","Tracking distance interval ","Minimun distance in meters","10",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"10"}));
_cat2.Initialize("Phone");
_cat2.AddCheckBox("checkBR","Brightness","Maximun brightness",anywheresoftware.b4a.keywords.Common.False);
_cat2.AddCheckBox("checkAL","Alive","Keep Phone alive",anywheresoftware.b4a.keywords.Common.True);
_cat0.Initialize("App");
_cat0.AddList("listPics","App Google Maps","Picture icon behavior","Hide",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Hide"}));
_cat0.AddList("listPoints","Points Page","Row behavior","Coords",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Coords"}));
_cat0.AddEditText("textPRJ","Project","Default project name","New");
_cat0.AddCheckBox("checkTIP","Hints","Show automatic hints",anywheresoftware.b4a.keywords.Common.True);
_cat0.AddCheckBox("checkBIG","Font size","Use big fonts in GPS list",anywheresoftware.b4a.keywords.Common.True);
_cat0.AddCheckBox("checkTOOL","Toolbar","Display toolbar in GPS list",anywheresoftware.b4a.keywords.Common.True);
_cat0.AddList("listLenght","Lenght unit","Current lenght unit","m",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"m","feet"}));
_cat0.AddList("listArea","Area unit","Current area unit","m2",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"m2","ft2","ha","acres"}));
_screen.AddPreferenceCategory(_cat1);
_screen.AddPreferenceCategory(_cat2);
_screen.AddPreferenceCategory(_cat0);
return "";
}
/**
 * Returns 32 dip for small screens in landscape, 50 dip for small screens in portrait and 90 dip
 * for larger screens; since every branch returns, the final 0 is not reached.
 */
public static int  _getaddviewheight() throws Exception{
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(32));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(50));
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int)(90));
 };
return 0;
}
/**
 * Runs before activity_create on every creation, so each activity instance gets fresh wrappers
 * instead of ones bound to a destroyed instance's views.
 */
public static String  _globals() throws Exception{
mostCurrent._btnarea = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndistanza = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmulti = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._myphone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._imgmulti = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgposition = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnposition = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imggaia = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgdistanza = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlad = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Copies every setting from the manager into the static fields, then replaces empty strings with
 * the same defaults that _setdefaults uses; for example an empty listLenght becomes "m".
 */
public static String  _handlesettings() throws Exception{
_gstr_avrate = _manager.GetString("listAV");
_gstr_cep = _manager.GetString("listAC");
_gbln_gps = _manager.GetBoolean("checkGPS");
_gstr_riflat = _manager.GetString("textLAT");
_gstr_riflon = _manager.GetString("textLON");
_gbln_bright = _manager.GetBoolean("checkBR");
_gbln_alive = _manager.GetBoolean("checkAL");
_gbln_drag = _manager.GetBoolean("checkDR");
_gstr_rifprj = _manager.GetString("textPRJ");
_gbln_tip = _manager.GetBoolean("checkTIP");
_gbln_big = _manager.GetBoolean("checkBIG");
_gbln_tool = _manager.GetBoolean("checkTOOL");
_gstr_lu = _manager.GetString("listLenght");
_gstr_au = _manager.GetString("listArea");
_gstr_mintime = _manager.GetString("listTrate");
_gstr_mindist = _manager.GetString("listTdist");
_gstr_pics = _manager.GetString("listPics");
_gstr_points = _manager.GetString("listPoints");
if ((_gstr_avrate).equals("")) { 
_gstr_avrate = "5";};
if ((_gstr_cep).equals("")) { 
_gstr_cep = "30";};
if ((_gstr_lu).equals("")) { 
_gstr_lu = "m";};
if ((_gstr_au).equals("")) { 
_gstr_au = "m2";};
if ((_gstr_mintime).equals("")) { 
_gstr_mintime = "5";};
if ((_gstr_mindist).equals("")) { 
_gstr_mindist = "10";};
if ((_gstr_points).equals("")) { 
_gstr_points = "Coords";};
return "";
}
public static String  _imggaia_click() throws Exception{
_sendemail("Here is my suggestion to improve Agroid:");
return "";
}
public static String  _mnuhelp_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Points at the copy written to external storage by _activity_create, not at the asset itself.
_i.Initialize(_i.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/agrhelp.pdf");
_i.SetType("application/pdf");
_i.WrapAsIntentChooser("Select a PDF Viewer");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _mnulink_click() throws Exception{
_apriweb();
return "";
}
public static String  _mnumail_click() throws Exception{
_sendemail("Here is my suggestion to improve Agroid:");
return "";
}
public static String  _mnurate_click() throws Exception{
_aprirating();
return "";
}
public static String  _mnuset_click() throws Exception{
// The hint toast appears only while the Hints option is checked.
if (_gbln_tip==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("You can disable automatic hints unchecking the Hints item",anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_screen.CreateIntent()));
return "";
}
public static String  _mnuwall_click() throws Exception{
_aprimarket();
return "";
}
/**
 * Writes the default values into the static fields only; nothing is saved to the manager, so the
 * stored settings stay as they are.
 */
public static String  _patchsettings() throws Exception{
_gstr_mintime = "5";
_gstr_mindist = "10";
_gstr_avrate = "5";
_gstr_cep = "30";
_gbln_gps = anywheresoftware.b4a.keywords.Common.False;
_gstr_riflat = "";
_gstr_riflon = "";
_gbln_bright = anywheresoftware.b4a.keywords.Common.False;
_gbln_alive = anywheresoftware.b4a.keywords.Common.True;
_gbln_drag = anywheresoftware.b4a.keywords.Common.False;
_gstr_rifprj = "New";
_gbln_tip = anywheresoftware.b4a.keywords.Common.True;
_gbln_big = anywheresoftware.b4a.keywords.Common.True;
_gbln_tool = anywheresoftware.b4a.keywords.Common.True;
_gstr_lu = "m";
_gstr_au = "m2";
_gstr_pics = "Hide";
_gstr_points = "Coords";
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Settings",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs each module's _process_globals once per process, in a fixed order, when the first activity
 * is set up.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
areapage._process_globals();
areamap._process_globals();
satview._process_globals();
gplay._process_globals();
picpage._process_globals();
campage._process_globals();
		
        } catch (Exception e) {
			// Checked exceptions from the module initializers are rethrown unchecked, because the
			// method does not declare them.
			throw new RuntimeException(e);
		}
    }
}
/**
 * Resets the shared statics and creates the SQL, Timer, PreferenceManager and screen objects that
 * the later subs initialize and use.
 */
public static String  _process_globals() throws Exception{
_str_mode = "";
_str_msg = "";
_gbln_track = false;
_gbln_track = anywheresoftware.b4a.keywords.Common.False;
_gbln_avg = anywheresoftware.b4a.keywords.Common.False;
_gbln_avg = anywheresoftware.b4a.keywords.Common.False;
_sqlnew = new anywheresoftware.b4a.sql.SQL();
_strprojectname = "";
_strprojectname = " ";
_tmrad = new anywheresoftware.b4a.objects.Timer();
_gstr_avrate = "";
_gstr_cep = "";
_gstr_riflat = "";
_gstr_riflon = "";
_gstr_rifprj = "";
_gbln_gps = false;
_gbln_bright = false;
_gbln_alive = false;
_gbln_drag = false;
_gbln_tip = false;
_gbln_big = false;
_gbln_tool = false;
_gstr_lu = "";
_gstr_au = "";
_gstr_mintime = "";
_gstr_mindist = "";
_gstr_pics = "";
_manager = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_screen = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper();
_gstr_points = "";
return "";
}
/**
 * Builds an email whose subject is the app label plus its version name and whose body is the given
 * text, then starts it. Any exception, such as no email app being installed, is recorded with
 * setLastException and shown to the user in a message box.
 */
public static String  _sendemail(String _startmessage) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
String _appname = "";
anywheresoftware.b4a.phone.Phone.Email _e = null;
try {
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_appname = _pm.GetApplicationLabel("B4A.Agroid_software")+" "+_pm.GetVersionName("B4A.Agroid_software");
_e = new anywheresoftware.b4a.phone.Phone.Email();
_e.Subject = _appname;
_e.Body = _startmessage;
_e.To.Add("support@publisher.example");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_e.GetIntent()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("No email activity. Install an email on your device.","Email missing",mostCurrent.activityBA);
 };
return "";
}
/**
 * Writes all 18 settings keys with their default values.
 */
public static String  _setdefaults() throws Exception{
_manager.SetString("listAV","5");
_manager.SetString("listAC","30");
_manager.SetBoolean("checkGPS",anywheresoftware.b4a.keywords.Common.False);
_manager.SetString("textLAT","");
_manager.SetString("textLON","");
_manager.SetBoolean("checkBR",anywheresoftware.b4a.keywords.Common.False);
_manager.SetBoolean("checkAL",anywheresoftware.b4a.keywords.Common.True);
_manager.SetBoolean("checkDR",anywheresoftware.b4a.keywords.Common.True);
_manager.SetString("textPRJ","New");
_manager.SetBoolean("checkTIP",anywheresoftware.b4a.keywords.Common.True);
_manager.SetBoolean("checkBIG",anywheresoftware.b4a.keywords.Common.True);
_manager.SetBoolean("checkTOOL",anywheresoftware.b4a.keywords.Common.True);
_manager.SetString("listArea","m2");
_manager.SetString("listLenght","m");
_manager.SetString("listTrate","5");
_manager.SetString("listTdist","10");
_manager.SetString("listPics","Hide");
_manager.SetString("listPoints","Coords");
return "";
}
/**
 * Rewrites only the defaults of the keys from checkTIP onward, leaving the GPS and phone values
 * untouched.
 */
public static String  _setdefaults10() throws Exception{
_manager.SetBoolean("checkTIP",anywheresoftware.b4a.keywords.Common.True);
_manager.SetBoolean("checkBIG",anywheresoftware.b4a.keywords.Common.True);
_manager.SetBoolean("checkTOOL",anywheresoftware.b4a.keywords.Common.True);
_manager.SetString("listArea","m2");
_manager.SetString("listLenght","m");
_manager.SetString("listTrate","5");
_manager.SetString("listTdist","10");
_manager.SetString("listPics","Hide");
_manager.SetString("listPoints","Coords");
return "";
}
/**
 * Called once by _createamazon before the timer starts and then on every 30-second tick; it has no
 * body.
 */
public static String  _tmrad_tick() throws Exception{
return "";
}
public static String  _wait(int _i) throws Exception{
long _endtime = 0L;
// Busy-waits for i tenths of a second
_endtime = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(_i)*100L;
while ((anywheresoftware.b4a.keywords.Common.DateTime.getNow())<_endtime) {
 }
;
return "";
}
}
