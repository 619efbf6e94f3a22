/*
 * An image view whose picture is placed by a matrix: two fingers zoom it between the min and max
 * scale, one finger pans it within the translate padding, and a short tap raises <event>_click.
 */
package uk.co.jalmevik.b4a.touchimageview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class TouchImageView extends ImageView {
	private final BA ba;
	private final String eventName;
	private final Matrix matrix = new Matrix();
	private final int slop;
	private int clickPeriod = 300, translatePadding;
	private float minScale = 1f, maxScale = 4f;
	private boolean touchEnabled = true, tap;
	private float downX, downY, lastX, lastY, dist;

	public TouchImageView(BA ba, String eventName) {
		super(ba.context);
		this.ba = ba;
		this.eventName = eventName;
		slop = ViewConfiguration.get(ba.context).getScaledTouchSlop();
		setScaleType(ScaleType.MATRIX);
	}

	/** Logs the matrix, the picture's rectangle and the settings. */
	public void createLog() {
		Log.i("TouchImageView", "matrix " + matrix.toShortString() + " destRect "
				+ getDestRect().getObject().toShortString() + " scale " + getScaleX() + " min " + minScale
				+ " max " + maxScale + " padding " + translatePadding + " clickPeriod " + clickPeriod
				+ " touch " + touchEnabled);
	}

	public int getClickPeriod() {
		return clickPeriod;
	}

	public void setClickPeriod(int clickPeriod) {
		this.clickPeriod = clickPeriod;
	}

	public float getMinScale() {
		return minScale;
	}

	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	public float getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	public boolean getTouchEnabled() {
		return touchEnabled;
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public int getTranslatePadding() {
		return translatePadding;
	}

	public void setTranslatePadding(int translatePadding) {
		this.translatePadding = translatePadding;
	}

	/** The picture's rectangle in the view: the drawable's size mapped by the matrix. */
	public CanvasWrapper.RectWrapper getDestRect() {
		Rect r = new Rect();
		rect().round(r);
		return new CanvasWrapper.RectWrapper(r);
	}

	public void preScale(float scale, int px, int py) {
		matrix.preScale(scale, scale, px, py);
		setImageMatrix(matrix);
	}

	/** scaleToFit is the name of a Matrix.ScaleToFit: FILL, START, CENTER or END. */
	public void scaleSrcRectToDestRect(Rect src, Rect dst, String scaleToFit) {
		matrix.setRectToRect(new RectF(src), new RectF(dst), Matrix.ScaleToFit.valueOf(scaleToFit));
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!touchEnabled)
			return false;
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = downX = e.getX();
			lastY = downY = e.getY();
			tap = true;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			tap = false;
			dist = spacing(e);
			break;
		case MotionEvent.ACTION_MOVE:
			if (e.getPointerCount() > 1) {
				float d = spacing(e), s = getScaleX();
				float f = Math.max(minScale / s, Math.min(maxScale / s, d / dist));
				matrix.postScale(f, f, (e.getX(0) + e.getX(1)) / 2, (e.getY(0) + e.getY(1)) / 2);
				dist = d;
			} else {
				matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
				lastX = e.getX();
				lastY = e.getY();
				if (Math.hypot(lastX - downX, lastY - downY) > slop)
					tap = false;
			}
			fit();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// panning goes on from the finger that stays
			int i = e.getActionIndex() == 0 ? 1 : 0;
			lastX = e.getX(i);
			lastY = e.getY(i);
			break;
		case MotionEvent.ACTION_UP:
			if (tap && e.getEventTime() - e.getDownTime() < clickPeriod)
				ba.raiseEvent(this, eventName + "_click");
			break;
		}
		return true;
	}

	private RectF rect() {
		Drawable d = getDrawable();
		RectF r = d == null ? new RectF() : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		return r;
	}

	/** The picture's zoom across, from the matrix. */
	@Override
	public float getScaleX() {
		return value(Matrix.MSCALE_X);
	}

	/** The picture's zoom down, from the matrix. */
	@Override
	public float getScaleY() {
		return value(Matrix.MSCALE_Y);
	}

	private float value(int index) {
		float[] v = new float[9];
		matrix.getValues(v);
		return v[index];
	}

	private static float spacing(MotionEvent e) {
		return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
	}

	/** Moves the picture back within the padding on each axis. */
	private void fit() {
		RectF r = rect();
		matrix.postTranslate(limit(r.left, r.width(), getWidth()), limit(r.top, r.height(), getHeight()));
		setImageMatrix(matrix);
	}

	/**
	 * The shift that brings an edge at pos of a picture len long between padding and
	 * size - padding - len: a larger picture covers the view but for the padding, a smaller one
	 * stays inside it, the padding in from its edges.
	 */
	private float limit(float pos, float len, int size) {
		float a = translatePadding, b = size - translatePadding - len;
		return Math.max(Math.min(a, b), Math.min(Math.max(a, b), pos)) - pos;
	}
}
