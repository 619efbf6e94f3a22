/*
 * Drives a TouchImageViewWrapper in a Robolectric activity, giving each test a fresh 100 x 100
 * view at the origin. The tests check the destination rect and drawn pixels after scaling calls,
 * synthetic pinch and drag gestures, taps and a background image. Clicks are counted by the event
 * sub registered with the BA.
 */
package uk.co.jalmevik.b4a.touchimageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A program that puts a 100 x 100 TouchImageView named "Touch" on its activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@SuppressWarnings("deprecation")
public class TouchImageViewTest {
	/**
	 * This counter is static because the BA raises events by invoking static subs, and addView
	 * resets it so each test counts from zero.
	 */
	private static int clicks;
	private BA ba;
	private TouchImageViewWrapper w;
	private long down;

	/**
	 * loadHtSubs registers this method under touch_click, the click event of the name given to
	 * Initialize.
	 */
	public static String _touch_click() {
		clicks++;
		return "";
	}

	@Before
	public void addView() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		BALayout layout = new BALayout(a);
		a.setContentView(layout);
		ba = new BA(a, layout, null, "x", "x");
		ba.loadHtSubs(TouchImageViewTest.class);
		clicks = 0;
		w = new TouchImageViewWrapper();
		w.Initialize(ba, "Touch");
		layout.addView(w.getObject(), new AbsoluteLayout.LayoutParams(100, 100, 0, 0));
		// Runs the pending layout so the view has its size before a test draws or touches it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(100, w.getObject().getWidth());
	}

	private static Bitmap red(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		return b;
	}

	/** The colour the view shows at x, y. */
	private int pixel(int x, int y) {
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		w.getObject().draw(new Canvas(b));
		return b.getPixel(x, y);
	}

	private Rect dest() {
		return w.GetDestRect().getObject();
	}

	/** Sends a touch event of one finger per x, y pair, t ms after the last ACTION_DOWN. */
	private boolean touch(int action, long t, float... xy) {
		if (action == MotionEvent.ACTION_DOWN)
			down = SystemClock.uptimeMillis();
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		return w.getObject().dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void bitmapShowsAndPreScaleAndScaleSrcRectToDestRectMoveIt() {
		w.SetBitmap(ba, red(200, 100));
		assertEquals(new Rect(0, 0, 200, 100), dest());
		assertEquals(Color.RED, pixel(50, 50));

		w.ScaleSrcRectToDestRect(new Rect(0, 0, 200, 100), new Rect(0, 0, 100, 100), "CENTER");
		// CENTER fits 200 x 100 into 100 x 100 at scale 0.5, which gives 100 x 50 with (100 - 50)
		// / 2 = 25 above and below, so row 10 stays empty.
		assertEquals(new Rect(0, 25, 100, 75), dest());
		assertEquals(Color.RED, pixel(50, 50));
		assertEquals(0, pixel(50, 10));

		w.PreScale(2, 100, 50);
		// Doubling the previous rect about view point 50,50, where bitmap point 100,50 lies, gives
		// left 50 - 2 * 50 = -50 and top 50 - 2 * 25 = 0.
		assertEquals(new Rect(-50, 0, 150, 100), dest());
		assertEquals(Color.RED, pixel(50, 10));
	}

	@Test
	public void pinchStaysWithinMinAndMaxScaleAndDragWithinThePadding() {
		w.SetBitmap(ba, red(200, 100));
		w.setMinScale(1);
		w.setMaxScale(2);
		touch(MotionEvent.ACTION_DOWN, 0, 40, 50);
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 40, 50, 60, 50);
		touch(MotionEvent.ACTION_MOVE, 20, 0, 50, 100, 50);
		// Fingers spreading from 20 to 100 apart ask for five times the scale, which is capped at
		// 2. Scaling about the midpoint 50,50 then gives -50..350 by -50..150.
		assertEquals(new Rect(-50, -50, 350, 150), dest());
		assertEquals(2, w.getScaleX(), 1e-6);
		assertEquals(2, w.getScaleY(), 1e-6);
		touch(MotionEvent.ACTION_MOVE, 30, 49, 50, 51, 50);
		// Closing to 2 apart would shrink the image far below scale 1, so the scale stops at the
		// minimum and the rect returns to the bitmap's own size.
		assertEquals(new Rect(0, 0, 200, 100), dest());
		touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 49, 50, 51, 50);
		touch(MotionEvent.ACTION_UP, 50, 49, 50);

		w.setTranslatePadding(10);
		touch(MotionEvent.ACTION_DOWN, 0, 50, 50);
		touch(MotionEvent.ACTION_MOVE, 10, 60, 55);
		assertEquals(new Rect(10, 5, 210, 105), dest());
		touch(MotionEvent.ACTION_MOVE, 20, 500, 500);
		// A huge drag stops with the left and top edges 10 (the padding) inside the view, and the
		// drag to -500 stops with right and bottom at 100 - 10 = 90.
		assertEquals(new Rect(10, 10, 210, 110), dest());
		touch(MotionEvent.ACTION_MOVE, 30, -500, -500);
		assertEquals(new Rect(-110, -10, 90, 90), dest());
	}

	@Test
	public void tapShorterThanTheClickPeriodClicksButDragLongPressOrTouchOffDoNot() {
		w.SetBitmap(ba, red(200, 100));
		w.setClickPeriod(200);
		touch(MotionEvent.ACTION_DOWN, 0, 50, 50);
		touch(MotionEvent.ACTION_UP, 100, 50, 50);
		assertEquals(1, clicks);

		touch(MotionEvent.ACTION_DOWN, 0, 50, 50);
		touch(MotionEvent.ACTION_UP, 300, 50, 50);
		touch(MotionEvent.ACTION_DOWN, 0, 50, 50);
		touch(MotionEvent.ACTION_MOVE, 20, 10, 50);
		touch(MotionEvent.ACTION_UP, 40, 10, 50);
		// A 40 px drag to the left moves the image by 40, and neither this drag nor the 300 ms
		// press, which is over the 200 ms period, raises a click.
		assertEquals(new Rect(-40, 0, 160, 100), dest());
		w.setTouchEnabled(false);
		assertFalse(touch(MotionEvent.ACTION_DOWN, 0, 50, 50));
		touch(MotionEvent.ACTION_UP, 100, 50, 50);
		assertEquals(1, clicks);
	}

	@Test
	public void gravitySetBeforeTheBackgroundImageCarriesOverToIt() {
		Bitmap b = red(20, 20);
		w.setGravity(Gravity.CENTER);
		w.setBackgroundImage(b);
		assertSame(b, w.getBackgroundImage());
		assertEquals(Gravity.CENTER, ((BitmapDrawable) w.getObject().getBackground()).getGravity());
		assertEquals(Color.RED, pixel(50, 50));
		// The 20 x 20 image is centered and covers 40..60, so 50,50 is red and 20,20 lies outside
		// it.
		assertEquals(0, pixel(20, 20));
	}
}
