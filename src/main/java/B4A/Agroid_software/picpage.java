/*
 * A module of the app that the present code never starts; only what the other modules reference
 * is here: mostCurrent, read by main.isAnyActivityVisible, and _process_globals, run by
 * main.initializeProcessGlobals.
 */
package B4A.Agroid_software;

public class picpage extends android.app.Activity {
	public static picpage mostCurrent;

	public static String  _process_globals() throws Exception{
return "";
}
}
