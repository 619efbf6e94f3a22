/*
 * Shows the current project's surveyed points on a Google map fragment in satellite mode, with an
 * outline, markers and optional picture overlays, and lets the user nudge the selected point with
 * four arrow buttons. The Android lifecycle methods build a process-wide BA on first creation,
 * wait until the layout has a measured width, then build the activity BA and raise the script
 * events globals, activity_create and activity_resume, which reach the underscore-prefixed static
 * handlers below by name. Point data lives in areapage's string arrays of latitude, longitude,
 * note and picture, which _movemarkerg edits in place. After each edit the map is cleared and
 * redrawn through _loadmap. Static state such as mostCurrent, processBA, _int_pointindex and
 * _keepmovingflag is shared by all instances and by the handlers, which all read the views through
 * mostCurrent.
 */
package B4A.Agroid_software;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.madelephantstudios.MESShareLibrary.MESShareLibrary;

import java.lang.ref.WeakReference;

import uk.co.jalmevik.b4a.googlemapsextras.GoogleMapsExtras;

/**
 * Activity that hosts the map screen and forwards every lifecycle, menu, key and permission
 * callback to processBA, either as a named event or as a hook.
 */
public class gplay extends Activity implements B4AActivity{
	/**
	 * Instance that is currently live. It is set in onCreate and onResume and cleared in onPause,
	 * and every static handler reads its views through it.
	 */
	public static gplay mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout width. Each onCreate resets it to
	 * false, so a recreated activity waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It decides whether
	 * onCreate builds processBA or finishes an older instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process on the first onCreate and reused by every later instance, so static
	 * fields keep their values across recreations.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs; onResume reads null as meaning creation is still
	 * pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Collects items added before the menu is built. onCreateOptionsMenu turns each one into a
     * real menu entry.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that the next onCreate can
     * finish it and keep only one live copy.
     */
    public static WeakReference<Activity> previousOne;

/**
 * The list is created on first use, so an activity that never adds an item keeps menuItems null
 * and onCreateOptionsMenu returns false.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
	

	/**
	 * Caches whether the script defines activity_keypress or activity_keyup; null means the lookup
	 * has not happened yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
// The first creation builds processBA, loads the handler methods of this class and records the
// device density for layout scaling.
if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "B4A.Agroid_software", "B4A.Agroid_software.gplay");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gplay).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		
// The activity BA reference is cleared here so nothing uses a stale one before afterFirstLayout
// builds a new one.
mostCurrent = this; 
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Starting the layout wait only when the starter helper returns true. Otherwise this
		// method schedules nothing itself.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then fixes the layout params to the
	 * measured size and calls afterFirstLayout exactly once, doing nothing if the activity has
	 * already paused.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured height and width, so views loaded later get fixed parent
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and raises the creation events in a set order: process globals first,
	 * then this activity's globals, then activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // this one stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "B4A.Agroid_software", "B4A.Agroid_software.gplay");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each newly built activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode needs the extra SHELL and CREATE events before the normal sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "B4A.Agroid_software.gplay", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from main and must exist before _globals, because _globals reads
        // main's picture setting.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gplay) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have let another instance become current; in that case resuming
		// this one is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gplay) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt through reflection so that items added during activity_create
        // appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
} catch (Exception e) {
	e.printStackTrace();
}
        }
	}
		/**
		 * Builds the options menu from menuItems. A hook that returns true takes over completely,
		 * and no stored items means no menu.
		 */
		public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled through reflection only when the script has a
            // handler for its click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace(); 		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased so they match the lower-cased handler lookup; for
			// example "mnu_show" leads to _mnu_show_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button is consumed and raised as activity_actionbarhomeclick; all other items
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
    
    // The hook result is ignored and true is always returned, so the menu is always shown.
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
       // Focus changes are raised only when a handler exists, so nothing is dispatched otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<event>_click" with the item title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle used by CallSubDelayed in _loadmap to find _setzoom.
     */
    public static Class<?> getObject() {
		return gplay.class;
	}
	/**
	 * When activity_keypress exists, Back on API 18 and later is posted to the handler queue and
	 * consumed at once, while other keys go to the handler inline. A false result from the handler
	 * lets the system process the key.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the keypress handler: a null or true result consumes the key, a false result for Back
	 * finishes the activity, and a false result for any other key is returned unhandled.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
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
		// Same cached lookup as onKeyDown; a null or true result from activity_keyup consumes the
		// key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        // Open message boxes are dismissed before the pause event so none stays bound to a paused
        // window.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (gplay) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout). 
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and drops the event if another instance became current, or this
     * one paused, before the post ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (gplay) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first; the hook receives only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Reports only the first permission as (name, granted). An empty result array is reported as
     * ("", false), so the handler always gets two values.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] res = new Object[2];
        if (permissions.length > 0) {
            res[0] = permissions[0];
            res[1] = grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        else {
            res[0] = "";
            res[1] = false;
        }
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);

    }
    /**
     * Calls main's static initializeProcessGlobals through reflection; any failure is rethrown
     * unchecked and stops afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _moveflag = 0;
/**
 * Non-zero while a long press should keep moving the point. _movemarkerg loops until a click or Up
 * handler sets it back to 0.
 */
public static int _keepmovingflag = 0;
public anywheresoftware.b4a.objects.MapFragmentWrapper _mfragment = null;
public anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap2 = null;
/**
 * Zero-based index of the selected point in the areapage arrays. Its marker is drawn red with its
 * info window open, and the arrow buttons move that point.
 */
public static int _int_pointindex = 0;
public uk.co.jalmevik.b4a.com.google.android.gms.maps.model.GroundOverlay _groundoverlay1 = null;
/**
 * Panel holding the four arrow buttons. Selecting a marker brings it to the front, and a map click
 * sends it back.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panmove = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnleft = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnright = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndown = null;
/**
 * File name, relative to the external storage root, of the last screenshot; _inviapic shares that
 * file.
 */
public static String _strpathbmp = "";
/**
 * Picture overlay mode copied from main. "Hide" draws no overlays, and "Transparent" draws them at
 * 0.3 transparency instead of opaque.
 */
public static String _str_pics = "";
public B4A.Agroid_software.main _main = null;
public B4A.Agroid_software.areapage _areapage = null;
public B4A.Agroid_software.areamap _areamap = null;
public B4A.Agroid_software.satview _satview = null;
public B4A.Agroid_software.picpage _picpage = null;
public B4A.Agroid_software.campage _campage = null;
/**
 * Loads the "Map2" layout, sets the arrow images and centres the arrow panel at the bottom edge.
 * For an activity 480 wide and 800 high and a panel 200 by 150, left is 140 and top is 650. A
 * missing Google Play services only raises a toast, and loading carries on.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _icon = null;
_icon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._activity.LoadLayout("Map2",mostCurrent.activityBA);
mostCurrent._panmove.SendToBack();
mostCurrent._btnleft.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_left2.png").getObject()));
mostCurrent._btnright.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_right2.png").getObject()));
mostCurrent._btnup.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_up2.png").getObject()));
mostCurrent._btndown.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_down2.png").getObject()));
mostCurrent._panmove.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._panmove.getWidth())/(double)2));
mostCurrent._panmove.setTop((int) (mostCurrent._activity.getHeight()-mostCurrent._panmove.getHeight()));
if (mostCurrent._mfragment.IsGooglePlayServicesAvailable(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Google Play services not available.",anywheresoftware.b4a.keywords.Common.True);
 };
// Menu icons are taken from system drawables through areapage's phone object and re-wrapped to get
// bitmaps.
_icon.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._areapage._myphone.GetResourceDrawable(android.R.drawable.ic_menu_zoom)));
mostCurrent._activity.AddMenuItem2("Zoom extents","mnu_show",_icon.getBitmap());
_icon.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._areapage._myphone.GetResourceDrawable(android.R.drawable.ic_menu_mapmode)));
mostCurrent._activity.AddMenuItem2("Map Type","mnu_type",_icon.getBitmap());
_icon.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._areapage._myphone.GetResourceDrawable(android.R.drawable.ic_menu_mylocation)));
mostCurrent._activity.AddMenuItem2("Select Point","mnu_select",_icon.getBitmap());
mostCurrent._activity.setTitle("Agroid: "+mostCurrent._main._strprojectname);
// Each creation starts with the first point selected.
_int_pointindex = (int) (0);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * A plain click moves the point one small step down and clears the repeat flag first, so
 * _movemarkerg runs its loop body once.
 */
public static String  _btndown_click() throws Exception{
_keepmovingflag = (int) (0);
_movemarkerg("D");
return "";
}
/**
 * Pressing swaps in the pressed arrow image; the Up handler restores the "2" image.
 */
public static String  _btndown_down() throws Exception{
mostCurrent._btndown.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_down.png").getObject()));
return "";
}
/**
 * Sets the repeat flag before moving, so _movemarkerg keeps stepping down until btndown_up clears
 * the flag.
 */
public static String  _btndown_longclick() throws Exception{
_keepmovingflag = (int) (1);
_movemarkerg("D");
return "";
}
/**
 * Releasing clears the repeat flag, which ends a long-press loop still running in _movemarkerg.
 */
public static String  _btndown_up() throws Exception{
_keepmovingflag = (int) (0);
mostCurrent._btndown.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_down2.png").getObject()));
return "";
}
/**
 * Same click, press, long-press and release pattern as the down button, using direction "L".
 */
public static String  _btnleft_click() throws Exception{
_keepmovingflag = (int) (0);
_movemarkerg("L");
return "";
}
public static String  _btnleft_down() throws Exception{
mostCurrent._btnleft.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_left.png").getObject()));
return "";
}
public static String  _btnleft_longclick() throws Exception{
_keepmovingflag = (int) (1);
_movemarkerg("L");
return "";
}
public static String  _btnleft_up() throws Exception{
_keepmovingflag = (int) (0);
mostCurrent._btnleft.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_left2.png").getObject()));
return "";
}
/**
 * Same pattern for direction "R".
 */
public static String  _btnright_click() throws Exception{
_keepmovingflag = (int) (0);
_movemarkerg("R");
return "";
}
public static String  _btnright_down() throws Exception{
mostCurrent._btnright.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_right.png").getObject()));
return "";
}
public static String  _btnright_longclick() throws Exception{
_keepmovingflag = (int) (1);
_movemarkerg("R");
return "";
}
public static String  _btnright_up() throws Exception{
_keepmovingflag = (int) (0);
mostCurrent._btnright.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_right2.png").getObject()));
return "";
}
/**
 * Same pattern for direction "U".
 */
public static String  _btnup_click() throws Exception{
_keepmovingflag = (int) (0);
_movemarkerg("U");
return "";
}
public static String  _btnup_down() throws Exception{
mostCurrent._btnup.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_up.png").getObject()));
return "";
}
public static String  _btnup_longclick() throws Exception{
_keepmovingflag = (int) (1);
_movemarkerg("U");
return "";
}
public static String  _btnup_up() throws Exception{
_keepmovingflag = (int) (0);
mostCurrent._btnup.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_up2.png").getObject()));
return "";
}
// Marker titles have the form "#<number> <note>"; returns the number part.
public static String  _estraiindice(String _str_marker) throws Exception{
String _str_indice = "";
_str_indice = "";
// The end index is the first space after position 1, for example "#12 North corner" gives "12".
// Titles built by _loadmap always contain that space.
_str_indice = _str_marker.substring((int) (1),_str_marker.indexOf(" ",(int) (1)));
// An empty number, as in "# x", gives "0".
if ((_str_indice).equals("")) { 
return BA.NumberToString(0);};
return _str_indice;
}
// Width/height ratio of an image, never less than 1, and 1 when the picture has no height tag.
public static double  _getfactor(String _bildmrg,String _bildname) throws Exception{
ExifUtils _ei = null;
double _width = 0;
double _height = 0;
double _fact = 0;
_ei = new ExifUtils();
_width = 0;
_height = 0;
_fact = 0;
// The path is passed whole with an empty directory, and the EXIF width and height tags are read,
// defaulting to 0.
_ei.Initialize("",_bildmrg+"/"+_bildname);
_width = _ei.getAttributeInt("ImageWidth",(int) (0));
_height = _ei.getAttributeInt("ImageLength",(int) (0));
// For example, 4000 by 3000 gives 1.333. A portrait 3000 by 4000 gives 0.75, which is raised to 1.
// A zero height gives Infinity or NaN, which the height check replaces with 1.
_fact = _width/(double)_height;
if (_fact<1 || _height==0) { 
return (double) (1);};
return _fact;
}
/**
 * Recreates every view and map wrapper on each creation. It defaults main's picture mode to "Hide"
 * when empty before copying it, so _str_pics is never empty after this runs.
 */
public static String  _globals() throws Exception{
mostCurrent._mfragment = new anywheresoftware.b4a.objects.MapFragmentWrapper();
mostCurrent._gmap2 = new anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper();
mostCurrent._groundoverlay1 = new uk.co.jalmevik.b4a.com.google.android.gms.maps.model.GroundOverlay();
mostCurrent._panmove = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnleft = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnright = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndown = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._strpathbmp = "";
if ((mostCurrent._main._gstr_pics).equals("")) { 
mostCurrent._main._gstr_pics = "Hide";};
mostCurrent._str_pics = "";
mostCurrent._str_pics = mostCurrent._main._gstr_pics;
return "";
}
public static String  _inviapic() throws Exception{
MESShareLibrary _shareaplic = null;
_takescreenshotgmap((int) (1));
_shareaplic = new MESShareLibrary();
_shareaplic.sharebinary(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._strpathbmp,"image/png","Share Map",mostCurrent._main._strprojectname);
return "";
}
/**
 * Draws onto the map in this order: outline, point markers, the AVG marker in GAUSS mode, picture
 * overlays, then a fit-to-points zoom when _zoomflag is 0. Callers that redraw after a change
 * clear the map first.
 */
public static String  _loadmap(int _zoomflag) throws Exception{
uk.co.jalmevik.b4a.com.google.android.gms.maps.model.BitmapDescriptor _bitmapdescriptor = null;
uk.co.jalmevik.b4a.com.google.android.gms.maps.model.BitmapDescriptorFactory _bitmapdescriptorfactory = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _marker1 = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper _polyline = null;
int _i = 0;
uk.co.jalmevik.b4a.com.google.android.gms.maps.model.GroundOverlayOptions _groundoverlayoptions = null;
anywheresoftware.b4a.objects.collections.List _mypointlist = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _myposition = null;
_marker1 = new anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper();
_polyline = new anywheresoftware.b4a.objects.MapFragmentWrapper.PolylineWrapper();
// The polyline is added in every mode. In GAUSS mode it never gets points, so no outline shows.
_polyline = mostCurrent._gmap2.AddPolyline();
_myposition = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_mypointlist = new anywheresoftware.b4a.objects.collections.List();
if ((mostCurrent._main._str_mode).equals("GAUSS")) { 
 }else {
_mypointlist.Initialize();
{
final int step19 = 1;
final int limit19 = (int) (mostCurrent._areapage._strmatlat.length-1);
// One position wrapper is reused for each point; each point's LatLng object is added to the list
// in array order.
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
_myposition.Initialize((double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_i])),(double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_i])));
_mypointlist.Add(_myposition.getObject());
 }
};
// closed shapes: repeat the first point to close the outline
if ((mostCurrent._main._str_mode).equals("P") || (mostCurrent._main._str_mode).equals("A")) { 
_myposition.Initialize((double)(Double.parseDouble(mostCurrent._areapage._strmatlat[(int) (0)])),(double)(Double.parseDouble(mostCurrent._areapage._strmatlon[(int) (0)])));
_mypointlist.Add(_myposition.getObject());
 };
// Alpha 127 with pure red gives a half-transparent red outline.
_polyline.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (0),(int) (0)));
_polyline.setPoints(_mypointlist);
 };
{
final int step33 = 1;
final int limit33 = (int) (mostCurrent._areapage._strmatlat.length-1);
for (_i = (int) (0) ; (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33)) ) {
// The selected point gets hue 0 (red) with its info window open, and the others get hue 120
// (green). Titles are one-based, so index 0 with note "Gate" becomes "#1 Gate", the form
// _estraiindice parses.
if (_int_pointindex==_i) { 
mostCurrent._gmap2.AddMarker2((double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_i])),(double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_i])),"#"+BA.NumberToString((_i+1))+" "+mostCurrent._areapage._strmatnote[_i],(float) (0)).setInfoWindowShown(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._gmap2.AddMarker2((double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_i])),(double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_i])),"#"+BA.NumberToString((_i+1))+" "+mostCurrent._areapage._strmatnote[_i],(float) (120));
 };
 }
};
if ((mostCurrent._main._str_mode).equals("GAUSS")) { 
// The average position gets a blue marker titled "AVG", which _mfragment_markerclick does not
// treat as a point.
mostCurrent._gmap2.AddMarker2(mostCurrent._areapage._latavg,mostCurrent._areapage._lonavg,"AVG",(float) (240));
 };
if ((mostCurrent._str_pics).equals("Hide") == false) { 
_groundoverlayoptions = new uk.co.jalmevik.b4a.com.google.android.gms.maps.model.GroundOverlayOptions();
_myposition = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_bitmapdescriptor = new uk.co.jalmevik.b4a.com.google.android.gms.maps.model.BitmapDescriptor();
_bitmapdescriptorfactory = new uk.co.jalmevik.b4a.com.google.android.gms.maps.model.BitmapDescriptorFactory();
{
final int step41 = 1;
final int limit41 = (int) (mostCurrent._areapage._strmatlat.length-1);
for (_i = (int) (0) ; (step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41); _i = ((int)(0 + _i + step41)) ) {
// Only points whose picture has an "R"-prefixed file in the default external folder get an
// overlay; others are skipped silently.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"R"+mostCurrent._areapage._strmatpic[_i])) { 
_groundoverlayoptions.Initialize();
_bitmapdescriptor = _bitmapdescriptorfactory.FromPath(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/"+"R"+mostCurrent._areapage._strmatpic[_i]);
_myposition.Initialize((double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_i])),(double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_i])));
_groundoverlayoptions.Image2(_bitmapdescriptor.getObject());
if ((mostCurrent._str_pics).equals("Transparent")) { 
_groundoverlayoptions.Position2(_myposition.getObject(),(float) (30*_getfactor(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"R"+mostCurrent._areapage._strmatpic[_i]))).SetTransparency((float) (0.3));}
else {
_groundoverlayoptions.Position2(_myposition.getObject(),(float) (30*_getfactor(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"R"+mostCurrent._areapage._strmatpic[_i]))).SetTransparency((float) (1-1));};
// Only the most recently added overlay stays referenced here.
mostCurrent._groundoverlay1 = GoogleMapsExtras.AddGroundOverlay(mostCurrent._gmap2.getObject(),_groundoverlayoptions.getObject());
 };
 }
};
 };
// The zoom runs delayed through CallSubDelayed, after the current event has finished; flag 1
// redraws without moving the camera.
if (_zoomflag==0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,gplay.getObject(),"SetZoom");};
return "";
}
/**
 * Takes a zero-based index as text. Choosing the already selected index does nothing; any other
 * index resets the repeat flag, redraws the map and shows the arrow panel.
 */
public static String  _markerselect(String _str_index) throws Exception{
if (_int_pointindex!=Double.parseDouble(_str_index)) { 
_moveflag = (int) (1);
_keepmovingflag = (int) (0);
_int_pointindex = (int) (Double.parseDouble(_str_index));
mostCurrent._gmap2.Clear();
_loadmap((int) (1));
mostCurrent._panmove.BringToFront();
 };
return "";
}
/**
 * Tapping empty map hides the arrow panel behind the map.
 */
public static String  _mfragment_click(anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _latlng) throws Exception{
mostCurrent._panmove.SendToBack();
return "";
}
/**
 * Returns false for the AVG marker and true for point markers. The index comes from the title, so
 * "#3 Well" gives "3" and then index 2.
 */
public static boolean  _mfragment_markerclick(anywheresoftware.b4a.objects.MapFragmentWrapper.MarkerWrapper _marker) throws Exception{
boolean _b = false;
_b = anywheresoftware.b4a.keywords.Common.False;
if ((_marker.getTitle()).equals("AVG")) { 
_b = anywheresoftware.b4a.keywords.Common.False;}
else {
_b = anywheresoftware.b4a.keywords.Common.True;};
if (_b==anywheresoftware.b4a.keywords.Common.True) { 
_moveflag = (int) (1);
_keepmovingflag = (int) (0);
_int_pointindex = (int) (Double.parseDouble(_estraiindice(_marker.getTitle()))-1);
mostCurrent._gmap2.Clear();
_loadmap((int) (1));
_marker.setInfoWindowShown(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panmove.BringToFront();
 };
return _b;
}
/**
 * Gets the map once the fragment is ready. On success it switches to satellite view and draws with
 * zoom; otherwise it only shows a toast.
 */
public static String  _mfragment_ready() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("map ready");
mostCurrent._gmap2 = mostCurrent._mfragment.GetMap();
if (mostCurrent._gmap2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Error initializing map.",anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._gmap2.setMapType(mostCurrent._gmap2.MAP_TYPE_SATELLITE);
_loadmap((int) (0));
 };
return "";
}
/**
 * Every choice, including Show and Transparent, only shows main's message toast; the picture mode
 * is not changed here. A cancelled list matches no case.
 */
public static String  _mnu_pics_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _l1 = null;
int _i = 0;
_i = 0;
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1.Initialize();
_l1.Add((Object)("Show (Pro)"));
_l1.Add((Object)("Hide (Pro)"));
_l1.Add((Object)("Transparent (Pro)"));
_i = anywheresoftware.b4a.keywords.Common.InputList(_l1,"Pic Mode",(int) (0),mostCurrent.activityBA);
switch (_i) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
/**
 * Lists the points as 1 to n with none preselected. The chosen position is already zero-based, so
 * choosing "3" passes "2" to _markerselect, and a cancel returns a negative value that is ignored.
 */
public static String  _mnu_select_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _l1 = null;
int _i = 0;
_i = 0;
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._areapage._strmatlat.length-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_l1.Add((Object)(_i+1));
 }
};
_i = anywheresoftware.b4a.keywords.Common.InputList(_l1,"Select a Point",(int) (-1),mostCurrent.activityBA);
if (_i>-1) { 
_markerselect(BA.NumberToString(_i));};
return "";
}
/**
 * Sharing goes through _inviapic, which saves a fresh screenshot first.
 */
public static String  _mnu_share_click() throws Exception{
_inviapic();
return "";
}
/**
 * Mode 0 saves a timestamped screenshot and shows its path in a toast.
 */
public static String  _mnu_shot_click() throws Exception{
_takescreenshotgmap((int) (0));
return "";
}
/**
 * Redraws with zoom 0 so the camera fits all points again.
 */
public static String  _mnu_show_click() throws Exception{
_loadmap((int) (0));
return "";
}
/**
 * Shows main's message instead of any picture view.
 */
public static String  _mnu_showpic_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._main._str_msg,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Maps list positions 0 to 3 to satellite, normal, hybrid and terrain, then redraws without
 * changing the camera.
 */
public static String  _mnu_type_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _l1 = null;
int _i = 0;
_i = 0;
_l1 = new anywheresoftware.b4a.objects.collections.List();
_l1.Initialize();
_l1.Add((Object)("Satellite"));
_l1.Add((Object)("Street"));
_l1.Add((Object)("Hybrid"));
_l1.Add((Object)("Terrain"));
_i = anywheresoftware.b4a.keywords.Common.InputList(_l1,"Map Type",(int) (0),mostCurrent.activityBA);
if (_i>-1) { 
switch (_i) {
case 0: {
mostCurrent._gmap2.setMapType(mostCurrent._gmap2.MAP_TYPE_SATELLITE);
 break; }
case 1: {
mostCurrent._gmap2.setMapType(mostCurrent._gmap2.MAP_TYPE_NORMAL);
 break; }
case 2: {
mostCurrent._gmap2.setMapType(mostCurrent._gmap2.MAP_TYPE_HYBRID);
 break; }
case 3: {
mostCurrent._gmap2.setMapType(mostCurrent._gmap2.MAP_TYPE_TERRAIN);
 break; }
}
;
_loadmap((int) (1));
 };
return "";
}
// Moves the selected point by a small step ("2" suffix: larger step); repeats while a long click holds.
public static String  _movemarkerg(String _str_direction) throws Exception{
double _dlat = 0;
double _dlon = 0;
// A negative selection leaves every point unchanged.
if (_int_pointindex>=0) { 
do {
// The direction maps to its position in the list, for example "U2" gives 6. Single letters step
// 0.00001 degrees and the "2" forms step 0.0001 degrees.
switch (BA.switchObjectToInt(_str_direction,"L","R","U","D","L2","R2","U2","D2")) {
case 0: {
_dlon = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_int_pointindex])-1.0E-5);
// Longitude wraps around, so -180.000005 becomes 179.999995.
if (_dlon<-180) { 
_dlon = 360+_dlon;};
// The new value is stored back as text with exactly six decimals and no grouping, which keeps the
// small step visible.
mostCurrent._areapage._strmatlon[_int_pointindex] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_dlon,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_dlon = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_int_pointindex])+1.0E-5);
if (_dlon>180) { 
_dlon = _dlon-360;};
mostCurrent._areapage._strmatlon[_int_pointindex] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_dlon,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
_dlat = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_int_pointindex])+1.0E-5);
if (_dlat>90) { 
// Latitude past a pole folds back, so 90.000005 becomes 89.999995.
_dlat = 180-_dlat;};
mostCurrent._areapage._strmatlat[_int_pointindex] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_dlat,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
_dlat = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_int_pointindex])-1.0E-5);
if (_dlat<-90) { 
_dlat = -180-_dlat;};
mostCurrent._areapage._strmatlat[_int_pointindex] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_dlat,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 4: {
_dlon = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_int_pointindex])-0.0001);
if (_dlon<-180) { 
_dlon = 360+_dlon;};
mostCurrent._areapage._strmatlon[_int_pointindex] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_dlon,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 5: {
_dlon = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_int_pointindex])+0.0001);
if (_dlon>180) { 
_dlon = _dlon-360;};
mostCurrent._areapage._strmatlon[_int_pointindex] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_dlon,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 6: {
_dlat = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_int_pointindex])+0.0001);
if (_dlat>90) { 
_dlat = 180-_dlat;};
mostCurrent._areapage._strmatlat[_int_pointindex] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_dlat,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 7: {
_dlat = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_int_pointindex])-0.0001);
if (_dlat<-90) { 
_dlat = -180-_dlat;};
mostCurrent._areapage._strmatlat[_int_pointindex] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_dlat,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
// The map is redrawn after every step so the marker follows, and DoEvents lets a pending Up or
// click handler clear the flag.
mostCurrent._gmap2.Clear();
_loadmap((int) (1));
anywheresoftware.b4a.keywords.Common.DoEvents();
 } 
while (!(_keepmovingflag==0));};
return "";
}
/**
 * Resets the selection to the first point and clears both move flags for the process.
 */
public static String  _process_globals() throws Exception{
_moveflag = 0;
_keepmovingflag = 0;
_int_pointindex = 0;
_int_pointindex = (int) (0);
return "";
}
/**
 * Fits the camera to the bounding box of all points with 10 dip padding. For points (45.1, 9.2)
 * and (45.3, 9.0) the corners are SW (45.1, 9.0) and NE (45.3, 9.2).
 */
public static String  _setzoom() throws Exception{
double _minlat = 0;
double _maxlat = 0;
double _minlon = 0;
double _maxlon = 0;
int _i = 0;
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _southwestcorner = null;
anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _northeastcorner = null;
_minlat = 0;
_maxlat = 0;
_minlon = 0;
_maxlon = 0;
_i = 0;
// Seeding from the first point lets the scan start from a real value; with no points both corners
// stay at (0, 0).
if (mostCurrent._areapage._strmatlat.length>0) { 
_minlat = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[(int) (0)]));
_maxlat = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[(int) (0)]));
_minlon = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[(int) (0)]));
_maxlon = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[(int) (0)]));
 }else {
_minlat = 0;
_maxlat = 0;
_minlon = 0;
_maxlon = 0;
 };
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._areapage._strmatlat.length-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
if (_minlat>Double.parseDouble(mostCurrent._areapage._strmatlat[_i])) { 
_minlat = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_i]));};
if (_minlon>Double.parseDouble(mostCurrent._areapage._strmatlon[_i])) { 
_minlon = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_i]));};
if (_maxlat<Double.parseDouble(mostCurrent._areapage._strmatlat[_i])) { 
_maxlat = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_i]));};
if (_maxlon<Double.parseDouble(mostCurrent._areapage._strmatlon[_i])) { 
_maxlon = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_i]));};
 }
};
_southwestcorner = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_northeastcorner = new anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper();
_southwestcorner.Initialize(_minlat,_minlon);
_northeastcorner.Initialize(_maxlat,_maxlon);
_zoomtoboundaries(mostCurrent._gmap2,_southwestcorner,_northeastcorner,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
return "";
}
/**
 * Draws the activity's root view into a bitmap and writes it as PNG to the external storage root.
 * Mode 0 adds a yyMMddHHmmss timestamp and shows a toast, while any other mode uses the project
 * name alone.
 */
public static String  _takescreenshotgmap(int _localorshare) throws Exception{
Reflection _r = null;
Reflection _r2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
long _dt = 0L;
String _img_out = "";
_r = new Reflection();
_r2 = new Reflection();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_dt = 0L;
_img_out = "";
// This sets the shared DateTime format, so later DateTime.Date calls anywhere in the process use
// it too.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyMMddHHmmss");
_dt = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_localorshare==0) { 
_img_out = mostCurrent._main._strprojectname+anywheresoftware.b4a.keywords.Common.DateTime.Date(_dt);
 }else {
_img_out = mostCurrent._main._strprojectname;
 };
// draw the activity's root view into a bitmap
_r.Target = _r.GetActivityBA(processBA);
// The root view group is read from the activity BA's "vg" field and the canvas from the wrapper's
// "canvas" field, and the view draws itself onto that canvas.
_r.Target = _r.GetField("vg");
_bmp.InitializeMutable(mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_r2.Target = _cvs;
_r2.Target = _r2.GetField("canvas");
_r.RunMethod4("draw",new Object[]{_r2.Target},new String[]{"android.graphics.Canvas"});
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_img_out+".png",anywheresoftware.b4a.keywords.Common.False);
// The stream is closed in finally, so a failed write still releases the file.
try {
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
} finally {
_out.Close();
}
if (_localorshare==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Screenshot saved at "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_img_out+".png",anywheresoftware.b4a.keywords.Common.False);};
// The stored name has no directory; _inviapic prefixes the external root.
mostCurrent._strpathbmp = _img_out+".png";
return "";
}
/**
 * Builds a LatLngBounds from the two corners, which must be southwest then northeast. It turns the
 * bounds into a camera update with the padding in pixels and applies it with moveCamera, which
 * jumps without animation.
 */
public static String  _zoomtoboundaries(anywheresoftware.b4a.objects.MapFragmentWrapper.GoogleMapWrapper _gmap,anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _llfirst,anywheresoftware.b4a.objects.MapFragmentWrapper.LatLngWrapper _llsec,int _padding) throws Exception{
Reflection _r = null;
Object _bounds = null;
Object _bounds_update = null;
_r = new Reflection();
_bounds = new Object();
_bounds_update = new Object();
_r.Target = _r.CreateObject2("com.google.android.gms.maps.model.LatLngBounds",new Object[]{(Object)(_llfirst.getObject()),(Object)(_llsec.getObject())},new String[]{"com.google.android.gms.maps.model.LatLng","com.google.android.gms.maps.model.LatLng"});
_bounds = _r.Target;
_bounds_update = _r.RunStaticMethod("com.google.android.gms.maps.CameraUpdateFactory","newLatLngBounds",new Object[]{_r.Target,(Object)(_padding)},new String[]{"com.google.android.gms.maps.model.LatLngBounds","java.lang.int"});
_r.Target = _gmap.getObject();
_r.RunMethod4("moveCamera",new Object[]{_bounds_update},new String[]{"com.google.android.gms.maps.CameraUpdate"});
return "";
}
}
