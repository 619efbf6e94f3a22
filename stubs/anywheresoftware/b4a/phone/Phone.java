/*
 * Replacement for the generated code's runtime: the device, an email intent and keeping the screen on.
 */
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
	public String getModel() {
		return Build.MODEL;
	}

	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** One of Android's own drawables (android.R.drawable). */
	public Drawable GetResourceDrawable(int resourceId) {
		return BA.applicationContext.getResources().getDrawable(resourceId, null);
	}

	/** Sets the brightness of the current activity's window, 0 to 1. */
	public void SetScreenBrightness(BA ba, float value) {
		BA activityBA = ba.getActivityBA();
		WindowManager.LayoutParams lp = activityBA.activity.getWindow().getAttributes();
		lp.screenBrightness = value;
		activityBA.activity.getWindow().setAttributes(lp);
	}

	/** An email to send with the user's email app. */
	public static class Email {
		public String Subject = "";
		public String Body = "";
		public List To = new List();

		public Email() {
			To.Initialize();
		}

		public Object GetIntent() {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, To.getObject().toArray(new String[0]));
			i.putExtra(Intent.EXTRA_SUBJECT, Subject);
			i.putExtra(Intent.EXTRA_TEXT, Body);
			return i;
		}
	}

	public static class PhoneWakeState {
		private static PowerManager.WakeLock wakeLock;

		/** Keeps the screen on, bright or dimmed. */
		@SuppressWarnings("deprecation")
		public void KeepAlive(BA ba, boolean brightScreen) {
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
			PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(android.content.Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK), "runtime:KeepAlive");
			wakeLock.acquire();
		}
	}
}
