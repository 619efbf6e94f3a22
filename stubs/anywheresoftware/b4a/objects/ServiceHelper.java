/*
 * Replacement for the generated code's runtime: this app has no starter service, so an activity goes on with
 * its own start at once.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA ba, Runnable activityStart, boolean fromActivity) {
			return true;
		}
	}
}
