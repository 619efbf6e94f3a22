/*
 * Exposes a TouchImageView to B4A code as a view object, and most methods pass their values
 * straight to the wrapped view. innerInitialize creates the TouchImageView, and every other method
 * works on the object set there. The background image and the gravity share one value, the view's
 * background drawable. Gravity is read from it when it is a BitmapDrawable and is copied onto each
 * new background bitmap. The image set by SetBitmap is a separate drawable, and background gravity
 * does not touch it.
 */
package uk.co.jalmevik.b4a.touchimageview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * B4A wrapper around TouchImageView.
 **/

@BA.Author("Example Author")
@BA.ShortName("TouchImageView")
@BA.Version(2.00f)
@BA.ActivityObject
public class TouchImageViewWrapper extends ViewWrapper<TouchImageView> {

	public void CreateLog() {
		getObject().createLog();
	}
	
	public Bitmap getBackgroundImage() {
		// Any other background, such as a colour drawable, or no background at all, makes this
		// return null.
		Drawable d = getObject().getBackground();
		if (d!=null && d instanceof BitmapDrawable) {
			return ((BitmapDrawable)d).getBitmap();
		}
			
		return null;
	}
	
	/**
	 * Get the ClickPeriod
	 */
	public int getClickPeriod() {
		return getObject().getClickPeriod();
	}
	
	/**
	 * Get the destination rectangle
	 */
	public CanvasWrapper.RectWrapper GetDestRect() {
		return getObject().getDestRect();
	}
	
	/**
	 * Get the Gravity value
	 * <br><br>
	 * Not very generic but we use the BitmapDrawable class to
	 * handle the gravity adjustments.
	 */
	public int getGravity() {
		// Gravity is stored on the background BitmapDrawable, not on the view, so a missing or
		// non-bitmap background reports 0.
		Drawable d = getObject().getBackground();
		
		if (d==null)
			return 0;
		
		if (d instanceof BitmapDrawable) {
			return ((BitmapDrawable)d).getGravity();
		}
		
		return 0;
	}
	
	/**
	 * Get the Minimum scale
	 */
	public float getMinScale() {
		return getObject().getMinScale();
	}
	/**
	 * Get the Maximum scale
	 */
	public float getMaxScale() {
		return getObject().getMaxScale();
	}
	
	/**
	 * Get the Scale X
	 */
	public float getScaleX() {
		return getObject().getScaleX();
	}
	
	/**
	 * Get the Scale Y
	 */
	public float getScaleY() {
		return getObject().getScaleY();
	}
	
	/**
	 * Get the TouchEnabled state
	 */
	public boolean getTouchEnabled() {
		return getObject().getTouchEnabled();
	}
	
	/**
	 * Get the TranslatePadding value
	 */
	public int getTranslatePadding() {
		return getObject().getTranslatePadding();
	}

	/**
	 * Initializes the view.
	 * 
	 * @param pBA  the calling activity 
	 * @param EventName the prefix name before the events Eg: Button1_Click Button1 is the eventname
	 */
	@Override
	public void Initialize(final BA pBA, String EventName) {
		super.Initialize(pBA, EventName);
	}

	@Override
	@BA.Hide
	public void innerInitialize(final BA pBA, String pEventName, boolean pKeepOldObject) {
		// When the old object is kept, the existing view stays in place and no new TouchImageView
		// is built. The event name only reaches a view built here.
		if (!pKeepOldObject) {
			setObject(new TouchImageView(pBA, pEventName) );
		}
		super.innerInitialize(pBA, pEventName, pKeepOldObject);
	}

	/**
	 * Prescales the matrix around the given point.
	 *
	 * @param Scale the scale factor
	 * @param PointX the x center point
	 * @param PointY the y center point
	 *
	 */
	public void PreScale(float Scale, int PointX, int PointY) {
		// The scale factor and the integer centre point are forwarded unchanged to the view's
		// preScale.
		getObject().preScale(Scale, PointX, PointY);
	}

	/**
	 * <p/>Scale the srcRect of the picture to the dstRect of the picture
	 *
	 * @param SrcRect the source rectangle
	 * @param DestRect the destination rectangle
	 * @param ScaleToFit name of the scale-to-fit mode
	 */
	public void ScaleSrcRectToDestRect(android.graphics.Rect SrcRect, android.graphics.Rect DestRect, String ScaleToFit) {
		// The scale-to-fit mode is passed as a name string, and the wrapped view interprets it.
		getObject().scaleSrcRectToDestRect(SrcRect, DestRect, ScaleToFit);
	}

	public void setBackgroundImage(Bitmap aBitmap) {
		// Gravity must be read before the background is replaced, or it would be lost. For
		// example, after setGravity(G) this returns G, and the new drawable is given G too.
		final int gravity = this.getGravity();

		anywheresoftware.b4a.objects.drawable.BitmapDrawable bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
		bd.Initialize(aBitmap);
		bd.setGravity(gravity);
		
		getObject().setBackgroundDrawable(bd.getObject());
	}
	/**
	 * Set the bitmap into the view 
	 * 
	 * @param pBA the calling activity (unused)
	 * @param aBitmap the picture Bitmap
	 */
	public void SetBitmap(final BA pBA, Bitmap aBitmap) {
		// pBA is never read. The bitmap goes to the image drawable, which is separate from the
		// background that holds gravity.
		Drawable drawable = new BitmapDrawable(null, aBitmap);
		getObject().setImageDrawable(drawable);
	}
	/**
	 * Set the ClickPeriod
	 * <b> example: 100ms, 500ms</b>
	 */
	public void setClickPeriod(int ClickPeriod) {
		getObject().setClickPeriod(ClickPeriod);
	}

	/**
	 * Set the gravity value
	 * @param Gravity the gravity of the background bitmap
	 */
	public void setGravity(int Gravity) {
		// get the background drawable
		Drawable d = getObject().getBackground();

		// if no current bsckground or the current drawable is not a bitmapdrawable
		if (d==null || !(d instanceof BitmapDrawable)) {
			// initialise the b4a wrapper
			anywheresoftware.b4a.objects.drawable.BitmapDrawable bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
			// A drawable with no bitmap is installed only to hold the gravity value. This lets a
			// gravity set before setBackgroundImage be picked up later by getGravity and carried
			// onto the new bitmap.
			bd.Initialize(null);
			// install it
			getObject().setBackgroundDrawable(bd.getObject());
			// make it easier for us to finish
			d = bd.getObject();
		}
		// adjust the gravity
		((BitmapDrawable)d).setGravity(Gravity);
	}

	/**
	 * Set the Minimum scale
	 * @param MinScale the minimum scale of zoom out
	 */
	public void setMinScale(float MinScale) {
		getObject().setMinScale(MinScale);
	}

	/**
	 * Set the Maximum scale
	 * @param MaxScale the maximum scale of zoom in
	 */
	public void setMaxScale(float MaxScale) {
		getObject().setMaxScale(MaxScale);
	}

	/**
	 * Set Touch Enabled
	 * @param Enabled whether touch handling is enabled
	 */
	public void setTouchEnabled(boolean Enabled) {
		getObject().setTouchEnabled(Enabled);
	}

	/**
	 * Set the TranslatePadding value
	 * @param TranslatePadding 0 = translate to picture edges, n = translate to user defined padding
	 */
	public void setTranslatePadding(int TranslatePadding) {
		// 0 limits panning to the picture edges, and a positive value allows that much extra
		// padding.
		getObject().setTranslatePadding(TranslatePadding);
	}
}
