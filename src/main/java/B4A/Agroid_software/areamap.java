/*
 * Shows on an osmdroid map the points held as latitude and longitude strings in areapage's arrays,
 * drawn as a red path and as markers, and lets the user select one point and nudge it with arrow
 * buttons, writing each move back into those arrays. onCreate builds a BALayout and WaitForLayout
 * polls every 5 ms until it has a width, then afterFirstLayout creates the activity BA, raises
 * globals, activity_create and activity_resume. Events reach the underscore-prefixed static
 * methods by lowercase name through processBA. Those methods share state through static fields and
 * through mostCurrent, which is null while the activity is paused.
 */
package B4A.Agroid_software;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the B4A runtime can hand menu items to this activity through
 * addMenuItem.
 */
public class areamap extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; every static event handler below
	 * reaches its views through it, so they need the activity to be current.
	 */
	public static areamap mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a real width, and reset in every onCreate so each
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it decides whether
	 * processBA is built and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and kept across later instances of this
	 * activity.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout; onResume uses the null to recognise an instance that is
	 * still being created.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem during activity_create and turned into real menu entries in
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so that only one instance stays alive. Cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;

	public static Class<?> getObject() {
		return areamap.class;
	}
	/**
	 * Looked up on the first key event and then cached, so subExists runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA, loads the event subs of this
        // class and records the display density used to scale layouts.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "B4A.Agroid_software", "B4A.Agroid_software.areamap");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (areamap).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Drops the link to the old activity BA, so nothing targets it until afterFirstLayout
        // stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Cleared so that the WaitForLayout created below does its work for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first 5 ms poll is posted here only when startFromActivity returns true; wl is also
        // handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has been measured, because _activity_create uses
	 * the activity's width and height to place the arrow panel.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the layout parameters to the measured size, so later size reads return these
			// pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the poll waited; the stale one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "B4A.Agroid_software", "B4A.Agroid_software.areamap");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views that the new layout will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "B4A.Agroid_software.areamap", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and globals next; _globals creates the view wrappers that
        // _activity_create then initializes, so activity_create must come after both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (areamap) Create, isFirst = " + isFirst + " **");
        // The first-time flag is true only on the first creation in the process; isFirst is
        // cleared right after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again: if a different instance became current while activity_create ran, no
		// resume event is raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (areamap) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later the options menu is rebuilt through reflection, so the items
        // added in _activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
		// A hook that returns true takes over the menu entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items added, false is returned and no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items flagged addToBar are shown in the action bar, and only when there
                    // is room.
                    if (mi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so the item added as "mnu_show" raises
			// "mnu_show_click" and reaches _mnu_show_click.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; any other item goes to the default
    // handling.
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
    // The hook's return value is ignored and the menu is always shown.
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
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raises the item's event with the item title as sender and always reports the click
			// as handled.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Raises activity_keypress for a key code; a null or true result consumes the key, a false
     * result on Back finishes the activity, and any other key is passed on.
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
	        else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
        }
    	
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Key events go to the handler only when an activity_keypress sub exists; otherwise the
		// default handling runs.
		if (onKeySubExist) {
			// From Jelly Bean MR2 on, Back is consumed at once and handled on the next message
			// loop pass; other keys are handled inline.
			if (keyCode == KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// As in onKeyDown, a null or true result from activity_keyup consumes the key.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance paused before afterFirstLayout finished has no wrapper yet and raises no
        // pause event.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (areamap) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The UserClosed argument is isFinishing(); _activity_pause uses the event to save the
        // map's center and zoom.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on the static handlers have no current activity until onResume.
        mostCurrent = null;
        // A paused but unfinished instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, there is no previous instance left to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During creation afterFirstLayout raises activity_resume itself, so the resume is posted
        // only for an already created instance.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance only weakly and raises activity_resume only if that instance is still
     * current when the message runs, so a quick pause in between skips it.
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
            BA.LogInfo("** Activity (areamap) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result is handed to processBA first; the hook then gets the request and result codes
		// but not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises "globals", which runs _globals and creates fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] res;
        // Only the first permission and its grant state are reported; an empty result becomes an
        // empty name and false.
        if (permissions.length > 0) 
            res = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            res = new Object[] {"", false};
        
        // The result is raised through raiseEventFromDifferentThread.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);
            
    }
    /**
     * Runs main.initializeProcessGlobals by reflection on the application package; any failure is
     * rethrown unchecked, which stops the activity's creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Instance fields belong to one activity instance and are created again by _globals; static fields
 * last for the process.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public uk.co.jalmevik.b4a.osmdroid.views.wrappers.MapViewWrapper _mapview1 = null;
public uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.DeprecatedItemizedIconOverlayWrapper _markersoverlay1 = null;
public uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyScaleBarOverlayWrapper _scalebaroverlay1 = null;
public uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyItemizedOverlayWithFocusWrapper _baloonsoverlay1 = null;
public uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyPathOverlayWrapper _pathoverlay1 = null;
/**
 * Written by _activity_pause from the map's center.
 */
public static uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper _mapcenter = null;
public static int _zoomlevel = 0;
public static String _tilesource = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _tilesourcespinner = null;
/**
 * One-based number of the selected point; _movemarker works on array index _int_pointindex-1, so 0
 * means that no point is selected.
 */
public static int _int_pointindex = 0;
/**
 * Set to 1 when a point is selected; _mapview1_click hides the arrow panel only when this is not
 * 1, and then resets it to 0.
 */
public static int _moveflag = 0;
/**
 * 1 while a direction button is long-pressed; _movemarker keeps looping until an up or click
 * handler sets it back to 0.
 */
public static int _keepmovingflag = 0;
/**
 * Panel holding the four arrow buttons; it is shown with BringToFront and hidden with SendToBack
 * behind the map.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panmove = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnleft = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnright = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnup = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndown = null;
/**
 * File name, relative to the external storage root, of the last screenshot; _inviapic shares this
 * file.
 */
public static String _strpathbmp = "";
public main _main = null;
public areapage _areapage = null;
public satview _satview = null;
public gplay _gplay = null;
public picpage _picpage = null;
public campage _campage = null;
/**
 * Builds the screen: loads the "Map" layout, places the arrow panel, adds four menu items, creates
 * a full-screen map with its overlays, then draws the path and one marker per point and zooms to
 * fit them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bm = null;
int _pointcount = 0;
uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyOverlayItemWrapper[] _overlayitemlist = null;
anywheresoftware.b4a.objects.collections.List _latlonlist = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pointicon = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _doticon = null;
String _str_snippet = "";
_bm = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._activity.LoadLayout("Map",mostCurrent.activityBA);
// Sent behind the views; the map added below also covers it until a point is selected.
mostCurrent._panmove.SendToBack();
_moveflag = (int) (0);
// The arrow images ending in "2" are the released state; the down handlers swap in the pressed
// images.
mostCurrent._btnleft.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_left2.png").getObject()));
mostCurrent._btnright.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_right2.png").getObject()));
mostCurrent._btnup.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_up2.png").getObject()));
mostCurrent._btndown.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_down2.png").getObject()));
// Centers the panel horizontally: with an activity 480 wide and a panel 200 wide, left =
// (480-200)/2 = 140.
mostCurrent._panmove.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._panmove.getWidth())/(double)2));
// Aligns the panel with the bottom edge: top = activity height minus panel height.
mostCurrent._panmove.setTop((int) (mostCurrent._activity.getHeight()-mostCurrent._panmove.getHeight()));
// One BitmapDrawable is reused for the four menu icons, all taken from platform drawables.
_bm.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._areapage._myphone.GetResourceDrawable(android.R.drawable.ic_menu_zoom)));
// The event names given here become the mnu_*_click handlers further down.
mostCurrent._activity.AddMenuItem2("Zoom extents","mnu_show",(android.graphics.Bitmap)(_bm.getBitmap()));
_bm.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._areapage._myphone.GetResourceDrawable(android.R.drawable.ic_menu_crop)));
mostCurrent._activity.AddMenuItem2("ScreenShot","mnu_shot",(android.graphics.Bitmap)(_bm.getBitmap()));
_bm.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._areapage._myphone.GetResourceDrawable(android.R.drawable.ic_menu_share)));
mostCurrent._activity.AddMenuItem2("Share","mnu_share",(android.graphics.Bitmap)(_bm.getBitmap()));
_bm.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._areapage._myphone.GetResourceDrawable(android.R.drawable.ic_menu_mylocation)));
mostCurrent._activity.AddMenuItem2("Select Point","mnu_select",(android.graphics.Bitmap)(_bm.getBitmap()));
mostCurrent._activity.setTitle("Agroid: "+mostCurrent._main._strprojectname);
mostCurrent._mapview1.Initialize(mostCurrent.activityBA,"MapView1");
// The map fills 100% of the activity's width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mapview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._mapview1.SetMultiTouchEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mapview1.SetZoomEnabled(anywheresoftware.b4a.keywords.Common.True);
// Overlays are added in this order: scale bar, path, markers, balloons.
mostCurrent._scalebaroverlay1.Initialize(mostCurrent.activityBA,mostCurrent._mapview1.getObject());
mostCurrent._mapview1.AddOverlay((org.osmdroid.views.overlay.Overlay)(mostCurrent._scalebaroverlay1.getObject()));
mostCurrent._pathoverlay1.Initialize((org.osmdroid.views.MapView)(mostCurrent._mapview1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._mapview1.AddOverlay((org.osmdroid.views.overlay.Overlay)(mostCurrent._pathoverlay1.getObject()));
mostCurrent._pathoverlay1.setStrokeWidth((float) (4));
mostCurrent._pathoverlay1.setAlpha((int) (0X80));
// The point count comes from the latitude array; the longitude array is indexed with the same
// indexes, so both must have the same length.
_pointcount = mostCurrent._areapage._strmatlat.length;
// In modes P, D and A the path runs through every point in array order; other modes draw no path.
if (mostCurrent._main._str_mode.equals("P") || mostCurrent._main._str_mode.equals("D") || mostCurrent._main._str_mode.equals("A")) {
for (int _k = 0; _k <= _pointcount-1; _k++) {
mostCurrent._pathoverlay1.AddPoint(Double.parseDouble(mostCurrent._areapage._strmatlat[_k]),Double.parseDouble(mostCurrent._areapage._strmatlon[_k]));
}
};
// closed shapes return to their first point
if (mostCurrent._main._str_mode.equals("P") || mostCurrent._main._str_mode.equals("A")) {
// Requires at least one point, since element 0 is read.
mostCurrent._pathoverlay1.AddPoint(Double.parseDouble(mostCurrent._areapage._strmatlat[0]),Double.parseDouble(mostCurrent._areapage._strmatlon[0]));
};
mostCurrent._markersoverlay1.Initialize(mostCurrent.activityBA,(org.osmdroid.views.MapView)(mostCurrent._mapview1.getObject()),"MarkersOverlay1");
mostCurrent._mapview1.AddOverlay((org.osmdroid.views.overlay.Overlay)(mostCurrent._markersoverlay1.getObject()));
mostCurrent._baloonsoverlay1.Initialize(mostCurrent.activityBA,(org.osmdroid.views.MapView)(mostCurrent._mapview1.getObject()),"BaloonsOverlay1","balloon_overlay");
mostCurrent._mapview1.AddOverlay((org.osmdroid.views.overlay.Overlay)(mostCurrent._baloonsoverlay1.getObject()));
// One slot per point plus slot n for the expected-value marker of GAUSS mode; with 4 points, slots
// 0 to 3 hold the points and slot 4 the average.
_overlayitemlist = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyOverlayItemWrapper[(int) (mostCurrent._areapage._strmatlat.length+1)];
{
int d0 = _overlayitemlist.length;
for (int i0 = 0;i0 < d0;i0++) {
_overlayitemlist[i0] = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyOverlayItemWrapper();
}
}
;
// The list is filled with a single item each time, so markers are added to both overlays one by
// one.
_latlonlist = new anywheresoftware.b4a.objects.collections.List();
_pointicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pointicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pointS.png").getObject()));
_doticon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_doticon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"green-dot.png").getObject()));
// The expected-value marker is added only in GAUSS mode and only when the average latitude is
// non-zero; a zero average counts as no result.
if ((mostCurrent._main._str_mode.equals("GAUSS") && mostCurrent._areapage._latavg!=0)) { 
// The standard deviation is shown with up to 2 decimals; coordinates are shown with exactly 6
// decimals and no grouping.
_str_snippet = "Expected value"+anywheresoftware.b4a.keywords.Common.CRLF+"StDev (m): "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._areapage._devstd,(int) (0),(int) (2))+anywheresoftware.b4a.keywords.Common.CRLF;
_str_snippet = _str_snippet+"Latitude : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._areapage._latavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
_str_snippet = _str_snippet+"Longitude: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._areapage._lonavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
// The position goes through the 6-decimal text, so an average of 45.1234567 puts the marker at
// 45.123457.
_overlayitemlist[mostCurrent._areapage._strmatlat.length].Initialize("Point",_str_snippet,(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._areapage._latavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._areapage._lonavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False))),(android.graphics.drawable.Drawable)(_pointicon.getObject()));
_latlonlist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_overlayitemlist[mostCurrent._areapage._strmatlat.length].getObject()}));
mostCurrent._markersoverlay1.AddMarkers(_latlonlist);
mostCurrent._baloonsoverlay1.AddMarkers(_latlonlist);
 };
{
final int step225 = 1;
final int limit225 = mostCurrent._areapage._strmatlat.length;
// k runs from 1 to n as the visible point number; the arrays are read at k-1. The step tests are
// constant, so this is an ordinary ascending loop.
for (int _k = (int) (1) ; (step225 > 0 && _k <= limit225) || (step225 < 0 && _k >= limit225); _k = ((int)(0 + _k + step225)) ) {
// The snippet starts with "#k" and a line break; _getindex reads that number back when a marker is
// long-clicked.
_str_snippet = "#"+BA.NumberToString(_k)+anywheresoftware.b4a.keywords.Common.CRLF;
_str_snippet = _str_snippet+"Latitude : "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_k-1])),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
_str_snippet = _str_snippet+"Longitude: "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_k-1])),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
_overlayitemlist[_k-1].Initialize("Point",_str_snippet,(double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_k-1])),(double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_k-1])),(android.graphics.drawable.Drawable)(_doticon.getObject()));
_latlonlist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_overlayitemlist[_k-1].getObject()}));
mostCurrent._markersoverlay1.AddMarkers(_latlonlist);
mostCurrent._baloonsoverlay1.AddMarkers(_latlonlist);
 }
};
// Zooms and pans so that all markers fit on screen.
mostCurrent._mapview1.FitMapToBoundingBox(mostCurrent._markersoverlay1.GetBoundingBox().getObject());
return "";
}
/**
 * Saves the current center and zoom into the process globals while the map still exists.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_mapcenter = (uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper)(mostCurrent._mapview1.GetCenter());
_zoomlevel = mostCurrent._mapview1.getZoom();
return "";
}
public static String  _activity_resume() throws Exception{
// Reapplies the title from main's project name each time the activity resumes.
mostCurrent._activity.setTitle("Agroid: "+mostCurrent._main._strprojectname);
return "";
}
/**
 * A click moves the selected point one small step of 0.00001 degrees; clearing the flag makes
 * _movemarker run a single pass.
 */
public static String  _btndown_click() throws Exception{
_keepmovingflag = (int) (0);
_movemarker("D");
return "";
}
public static String  _btndown_down() throws Exception{
// Swaps in the pressed image while the finger is down.
mostCurrent._btndown.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_down.png").getObject()));
return "";
}
/**
 * A long click sets the flag before the call, so _movemarker keeps moving the point in steps of
 * 0.0001 degrees until the up handler clears it.
 */
public static String  _btndown_longclick() throws Exception{
_keepmovingflag = (int) (1);
_movemarker("D2");
return "";
}
public static String  _btndown_up() throws Exception{
// Clearing the flag ends a running long-press loop in _movemarker, and the released image is
// restored.
_keepmovingflag = (int) (0);
mostCurrent._btndown.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_down2.png").getObject()));
return "";
}
/**
 * Left moves west, in longitude; the same click, long click, down and up pattern as for the down
 * button.
 */
public static String  _btnleft_click() throws Exception{
_keepmovingflag = (int) (0);
_movemarker("L");
return "";
}
public static String  _btnleft_down() throws Exception{
mostCurrent._btnleft.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_left.png").getObject()));
return "";
}
public static String  _btnleft_longclick() throws Exception{
_keepmovingflag = (int) (1);
_movemarker("L2");
return "";
}
public static String  _btnleft_up() throws Exception{
_keepmovingflag = (int) (0);
mostCurrent._btnleft.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_left2.png").getObject()));
return "";
}
/**
 * Right moves east, in longitude.
 */
public static String  _btnright_click() throws Exception{
_keepmovingflag = (int) (0);
_movemarker("R");
return "";
}
public static String  _btnright_down() throws Exception{
mostCurrent._btnright.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_right.png").getObject()));
return "";
}
public static String  _btnright_longclick() throws Exception{
_keepmovingflag = (int) (1);
_movemarker("R2");
return "";
}
public static String  _btnright_up() throws Exception{
_keepmovingflag = (int) (0);
mostCurrent._btnright.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_right2.png").getObject()));
return "";
}
/**
 * Up moves north, in latitude.
 */
public static String  _btnup_click() throws Exception{
_keepmovingflag = (int) (0);
_movemarker("U");
return "";
}
public static String  _btnup_down() throws Exception{
mostCurrent._btnup.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_up.png").getObject()));
return "";
}
public static String  _btnup_longclick() throws Exception{
_keepmovingflag = (int) (1);
_movemarker("U2");
return "";
}
public static String  _btnup_up() throws Exception{
_keepmovingflag = (int) (0);
mostCurrent._btnup.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Arrow_up2.png").getObject()));
return "";
}
/**
 * Takes the point number from a marker description. For "#12\nLatitude : ..." j is 1 and the text
 * up to the line break gives "12". The expected-value marker has no "#", so j is 0, the text is
 * "Expected value" and the result is "0".
 */
public static String  _getindex(String _str_description) throws Exception{
int _j = 0;
// the point number sits between "#" and the first line break
_j = _str_description.indexOf("#")+1;
// The description must contain a line break after the "#".
_str_description = _str_description.substring(_j,_str_description.indexOf("\n",_j));
// Text that is not a number becomes "0", so callers end up with point index 0 and _movemarker
// moves nothing.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_str_description))) { 
_str_description = "0";};
// An empty number, as in "#\n", also becomes "0".
if ((_str_description).equals("")) { 
_str_description = "0";};
return _str_description;
}
/**
 * Creates fresh wrappers for the views of this instance; LoadLayout and the Initialize calls in
 * _activity_create fill them in.
 */
public static String  _globals() throws Exception{
mostCurrent._mapview1 = new uk.co.jalmevik.b4a.osmdroid.views.wrappers.MapViewWrapper();
mostCurrent._markersoverlay1 = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.DeprecatedItemizedIconOverlayWrapper();
mostCurrent._scalebaroverlay1 = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyScaleBarOverlayWrapper();
mostCurrent._baloonsoverlay1 = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyItemizedOverlayWithFocusWrapper();
mostCurrent._pathoverlay1 = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyPathOverlayWrapper();
mostCurrent._tilesourcespinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._panmove = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnleft = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnright = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnup = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndown = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._strpathbmp = "";
return "";
}
public static String  _inviapic() throws Exception{
com.madelephantstudios.MESShareLibrary.MESShareLibrary _shareobj = null;
_takescreenshotosm((int) (1));
_shareobj = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
_shareobj.sharebinary(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+mostCurrent._strpathbmp,"image/png","Share Map",mostCurrent._main._strprojectname);
return "";
}
/**
 * Only logs; center and zoom are read again in _activity_pause.
 */
public static String  _mapview1_centerchanged() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("MapView1_CenterChanged");
return "";
}
/**
 * Right after a selection _moveflag is 1, so the first map click keeps the arrow panel and only
 * resets the flag; the next click hides the panel.
 */
public static String  _mapview1_click() throws Exception{
if (_moveflag!=1) { 
mostCurrent._panmove.SendToBack();};
_moveflag = (int) (0);
return "";
}
public static String  _mapview1_zoomchanged() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("MapView1_ZoomChanged");
return "";
}
/**
 * A short click on a marker does nothing; selection needs a long click.
 */
public static String  _markersoverlay1_click(String _title,String _description,uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper _position) throws Exception{
return "";
}
/**
 * Selects the long-clicked marker by the number in its description, redraws it in red without
 * moving it, and shows the arrow panel.
 */
public static String  _markersoverlay1_longclick(String _title,String _description,uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper _position) throws Exception{
_moveflag = (int) (1);
_keepmovingflag = (int) (0);
_int_pointindex = (int) (Double.parseDouble(_getindex(_description)));
_movemarker("");
mostCurrent._panmove.BringToFront();
return "";
}
/**
 * Offers the point numbers 1 to n in a list and selects the chosen point the same way a long click
 * on its marker does.
 */
public static String  _mnu_select_click() throws Exception{
int _pointcount = 0;
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
int _index = 0;
_pointcount = 0;
_pointcount = mostCurrent._areapage._strmatlat.length;
_mylist = new anywheresoftware.b4a.objects.collections.List();
_index = 0;
_mylist.Initialize();
{
final int step114 = 1;
final int limit114 = _pointcount;
for (_i = (int) (1) ; (step114 > 0 && _i <= limit114) || (step114 < 0 && _i >= limit114); _i = ((int)(0 + _i + step114)) ) {
_mylist.Add((Object)(_i));
 }
};
// The list holds 1 to n in order, so the returned index i stands for point i+1; a negative result
// means no choice was made.
_index = anywheresoftware.b4a.keywords.Common.InputList(_mylist,"Select a Point",(int) (-1),mostCurrent.activityBA);
if (_index>-1) { 
_moveflag = (int) (1);
_keepmovingflag = (int) (0);
_int_pointindex = (int) (_index+1);
_movemarker("");
mostCurrent._panmove.BringToFront();
 };
return "";
}
public static String  _mnu_share_click() throws Exception{
// The screenshot file is written again before every share.
_inviapic();
return "";
}
public static String  _mnu_shot_click() throws Exception{
// Local mode keeps each screenshot under a timestamped name.
_takescreenshotosm((int) (0));
return "";
}
public static String  _mnu_show_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("PathOverlay1 contains "+BA.NumberToString(mostCurrent._pathoverlay1.GetNumberOfPoints())+" points");
// Refits the view to the markers without changing any point.
mostCurrent._mapview1.FitMapToBoundingBox(mostCurrent._markersoverlay1.GetBoundingBox().getObject());
return "";
}
/**
 * Moves the selected point by the given command and redraws everything. A command that matches no
 * case, such as "", only redraws, with the selected point in red. The arrays in areapage are
 * changed in place, so the new coordinates are visible to anything else that reads them.
 */
public static String  _movemarker(String _command) throws Exception{
int _j = 0;
double _lonval = 0;
double _latval = 0;
int _pc = 0;
uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyOverlayItemWrapper[] _overlayitemlist = null;
anywheresoftware.b4a.objects.collections.List _latlonlist = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pointicon = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _doticon = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _reddoticon = null;
int _k = 0;
String _str_snippet = "";
_j = 0;
_lonval = 0;
_latval = 0;
// Converts the one-based selection to an array index; with no selection j is -1 and nothing
// happens.
_j = (int) (_int_pointindex-1);
if (_j>=0) { 
// repeats while a direction button is held down
while (true) {
// Each pass clears all markers and the path and rebuilds them from the arrays.
mostCurrent._markersoverlay1.RemoveMarkers();
mostCurrent._baloonsoverlay1.RemoveMarkers();
mostCurrent._pathoverlay1.ClearPath();
// L and R change longitude and U and D change latitude by 0.00001 degrees; the long-press forms
// ending in "2" use 0.0001.
switch (BA.switchObjectToInt(_command,"L","R","U","D","L2","R2","U2","D2")) {
case 0: {
// Longitude wraps at the antimeridian: -180.000005 becomes 360 + (-180.000005) = 179.999995.
_lonval = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_j])-0.00001);
if (_lonval<-180) { 
_lonval = 360+_lonval;};
// Stored back as text with 6 decimals; steps of 0.00001 survive this rounding.
mostCurrent._areapage._strmatlon[_j] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_lonval,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
_lonval = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_j])+0.00001);
if (_lonval>180) { 
_lonval = _lonval-360;};
mostCurrent._areapage._strmatlon[_j] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_lonval,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
// Latitude past the pole is mirrored rather than wrapped: 90.000005 becomes 180 - 90.000005 =
// 89.999995; longitude is left as it is.
_latval = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_j])+0.00001);
if (_latval>90) { 
_latval = 180-_latval;};
mostCurrent._areapage._strmatlat[_j] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_latval,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
_latval = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_j])-0.00001);
// -90.000005 becomes -180 + 90.000005 = -89.999995.
if (_latval<-90) { 
_latval = -180-_latval;};
mostCurrent._areapage._strmatlat[_j] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_latval,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 4: {
// The long-press steps are ten times larger, with the same wrapping.
_lonval = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_j])-0.0001);
if (_lonval<-180) { 
_lonval = 360+_lonval;};
mostCurrent._areapage._strmatlon[_j] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_lonval,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 5: {
_lonval = (double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_j])+0.0001);
if (_lonval>180) { 
_lonval = _lonval-360;};
mostCurrent._areapage._strmatlon[_j] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_lonval,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 6: {
_latval = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_j])+0.0001);
if (_latval>90) { 
_latval = 180-_latval;};
mostCurrent._areapage._strmatlat[_j] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_latval,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 7: {
_latval = (double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_j])-0.0001);
if (_latval<-90) { 
_latval = -180-_latval;};
mostCurrent._areapage._strmatlat[_j] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_latval,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
_pc = 0;
_pc = mostCurrent._areapage._strmatlat.length;
// The path is rebuilt exactly as in _activity_create, now with the moved point.
if (mostCurrent._main._str_mode.equals("P") || mostCurrent._main._str_mode.equals("D") || mostCurrent._main._str_mode.equals("A")) {
for (int _i = 0; _i <= _pc-1; _i++) {
mostCurrent._pathoverlay1.AddPoint(Double.parseDouble(mostCurrent._areapage._strmatlat[_i]),Double.parseDouble(mostCurrent._areapage._strmatlon[_i]));
}
};
// closed shapes return to their first point
if (mostCurrent._main._str_mode.equals("P") || mostCurrent._main._str_mode.equals("A")) {
mostCurrent._pathoverlay1.AddPoint(Double.parseDouble(mostCurrent._areapage._strmatlat[0]),Double.parseDouble(mostCurrent._areapage._strmatlon[0]));
};
// Same slot layout as in _activity_create: point slots first, then slot _pc for the GAUSS average.
_overlayitemlist = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyOverlayItemWrapper[(int) (_pc+1)];
{
int d0 = _overlayitemlist.length;
for (int i0 = 0;i0 < d0;i0++) {
_overlayitemlist[i0] = new uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers.MyOverlayItemWrapper();
}
}
;
_latlonlist = new anywheresoftware.b4a.objects.collections.List();
_pointicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_doticon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_reddoticon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pointicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pointS.png").getObject()));
_doticon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"green-dot.png").getObject()));
// The red dot marks the selected point; all icons are loaded from assets again on every pass.
_reddoticon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"red-dot.png").getObject()));
// The GAUSS average marker does not depend on the moved point, so it is redrawn unchanged.
if ((mostCurrent._main._str_mode.equals("GAUSS") && mostCurrent._areapage._latavg!=0)) { 
_str_snippet = "Expected value"+anywheresoftware.b4a.keywords.Common.CRLF+"StDev (m): "+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._areapage._devstd,(int) (0),(int) (2))+anywheresoftware.b4a.keywords.Common.CRLF;
_str_snippet = _str_snippet+"Latitude : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._areapage._latavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
_str_snippet = _str_snippet+"Longitude: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._areapage._lonavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
_overlayitemlist[_pc].Initialize("Point",_str_snippet,(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._areapage._latavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False))),(double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._areapage._lonavg,(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False))),(android.graphics.drawable.Drawable)(_pointicon.getObject()));
_latlonlist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_overlayitemlist[_pc].getObject()}));
mostCurrent._markersoverlay1.AddMarkers(_latlonlist);
mostCurrent._baloonsoverlay1.AddMarkers(_latlonlist);
 };
{
final int step374 = 1;
final int limit374 = _pc;
for (_k = (int) (1) ; (step374 > 0 && _k <= limit374) || (step374 < 0 && _k >= limit374); _k = ((int)(0 + _k + step374)) ) {
_str_snippet = "#"+BA.NumberToString(_k)+anywheresoftware.b4a.keywords.Common.CRLF;
_str_snippet = _str_snippet+"Latitude : "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_k-1])),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
_str_snippet = _str_snippet+"Longitude: "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_k-1])),(int) (0),(int) (6),(int) (6),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF;
// the selected point is drawn in red
if (_j==_k-1) { 
// Only the point at index j gets the red dot; all other points get the green dot.
_overlayitemlist[_k-1].Initialize("Point",_str_snippet,(double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_k-1])),(double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_k-1])),(android.graphics.drawable.Drawable)(_reddoticon.getObject()));
 }else {
_overlayitemlist[_k-1].Initialize("Point",_str_snippet,(double)(Double.parseDouble(mostCurrent._areapage._strmatlat[_k-1])),(double)(Double.parseDouble(mostCurrent._areapage._strmatlon[_k-1])),(android.graphics.drawable.Drawable)(_doticon.getObject()));
 };
_latlonlist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_overlayitemlist[_k-1].getObject()}));
mostCurrent._markersoverlay1.AddMarkers(_latlonlist);
mostCurrent._baloonsoverlay1.AddMarkers(_latlonlist);
 }
};
// Repaints the map, then DoEvents lets waiting UI messages run, among them the button's up
// handler, which clears _keepmovingflag.
mostCurrent._mapview1.Invalidate();
anywheresoftware.b4a.keywords.Common.DoEvents();
// A click or a released button ends the loop after one pass; during a long press the point keeps
// moving each pass.
if (_keepmovingflag==0) { 
break;};
 }
;
 };
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process; the selection and the move flags start at 0.
_mapcenter = new uk.co.jalmevik.b4a.osmdroid.util.wrappers.GeoPointWrapper();
_zoomlevel = 0;
_tilesource = "";
_int_pointindex = 0;
_moveflag = 0;
_keepmovingflag = 0;
return "";
}
/**
 * Draws the activity's root view onto a bitmap the size of the activity and writes it as a PNG to
 * the external storage root. Mode 0 saves a timestamped copy and shows a toast; any other value
 * writes a file named only after the project, overwritten each time.
 */
public static String  _takescreenshotosm(int _localorshare) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _wnd = null;
anywheresoftware.b4a.agraham.reflection.Reflection _vg = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
long _now = 0L;
Object[] _args = null;
String[] _types = null;
String _str_filename = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_wnd = new anywheresoftware.b4a.agraham.reflection.Reflection();
_vg = new anywheresoftware.b4a.agraham.reflection.Reflection();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The date format is set for the whole process, so later DateTime.Date calls also use this
// 12-digit pattern.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyMMddHHmmss");
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_str_filename = "";
if (_localorshare==0) { 
// The name is the project name followed by the 12 digits of yyMMddHHmmss, with no separator.
_str_filename = mostCurrent._main._strprojectname+anywheresoftware.b4a.keywords.Common.DateTime.Date(_now);
 }else {
_str_filename = mostCurrent._main._strprojectname;
 };
// root view group of the activity
_wnd.Target = _wnd.GetActivityBA(processBA);
// The "vg" field of the activity BA is the root view group that gets drawn.
_wnd.Target = _wnd.GetField("vg");
// Sized in pixels to the activity, so everything on screen, the arrow panel included, is captured.
_bmp.InitializeMutable(mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// One argument and its type name are passed, so that reflection finds the draw method taking an
// android.graphics.Canvas.
_args = new Object[(int) (1)];
{
int d0 = _args.length;
for (int i0 = 0;i0 < d0;i0++) {
_args[i0] = new Object();
}
}
;
_types = new String[(int) (1)];
java.util.Arrays.fill(_types,"");
_vg.Target = _cvs;
// The Canvas object inside the CanvasWrapper, which draws into _bmp.
_vg.Target = _vg.GetField("canvas");
_args[(int) (0)] = _vg.Target;
_types[(int) (0)] = "android.graphics.Canvas";
// draw the view group onto the bitmap's canvas
_wnd.RunMethod4("draw",_args,_types);
// The stream is replaced right away by the one that OpenOutput returns.
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// False means no append, so an existing file of the same name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_str_filename+".png",anywheresoftware.b4a.keywords.Common.False);
try {
// PNG is lossless; the quality value of 100 does not change the output.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
} finally {
// The stream is closed even when writing fails.
_out.Close();
}
if (_localorshare==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Screenshot saved at "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_str_filename+".png",anywheresoftware.b4a.keywords.Common.False);
 };
// Remembered so that _inviapic can share the file just written.
mostCurrent._strpathbmp = _str_filename+".png";
return "";
}
public static String  _tilesourceselect_itemclick(int _position,Object _value) throws Exception{
// The spinner's selected value is used directly as the tile source name.
mostCurrent._mapview1.SetTileSource(BA.ObjectToString(_value));
return "";
}
}
