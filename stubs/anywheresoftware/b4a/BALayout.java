/*
 * Replacement for the generated code's runtime: the absolute layout that holds an activity's or a panel's views.
 * Each child is placed by its LayoutParams (x = left, y = top, width, height in pixels), so the
 * generated code knows every size right after LoadLayout.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
	public BALayout(Context context) {
		super(context);
	}

	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Pixels per dip, read by DipToCurrent. */
	public static void setDeviceScale(float scale) {
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}
}
