/*
 * Replacement for the generated code's runtime (stand-in written from its callers): the base of the view
 * wrappers. A wrapper holds its Android view and raises <event>_click and <event>_longclick where
 * the module has such subs. Views are placed absolutely: left, top, width and height are the
 * view's layout parameters, in pixels.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> {
	/** Reset by each activity before it builds its views. */
	public static int lastId;
	protected BA ba;
	protected String eventName;
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	/** Creates the view (in innerInitialize of the subclass) and connects its events. */
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/**
	 * Connects the events of the view already set; a subclass creates its view first unless
	 * keepOldObject, as LoadLayout binds a designer view with keepOldObject.
	 */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (ba.subExists(eventName + "_click"))
			object.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(ViewWrapper.this, eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_longclick"))
			object.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					ba.raiseEvent(ViewWrapper.this, eventName + "_longclick");
					return true;
				}
			});
	}

	/** The absolute layout parameters, made from the current ones when the view has others. */
	protected AbsoluteLayout.LayoutParams place() {
		ViewGroup.LayoutParams p = object.getLayoutParams();
		if (p instanceof AbsoluteLayout.LayoutParams)
			return (AbsoluteLayout.LayoutParams) p;
		AbsoluteLayout.LayoutParams a = p == null ? new AbsoluteLayout.LayoutParams(0, 0, 0, 0)
				: new AbsoluteLayout.LayoutParams(p.width, p.height, 0, 0);
		object.setLayoutParams(a);
		return a;
	}

	public void setLeft(int left) {
		place().x = left;
		object.requestLayout();
	}

	public int getTop() {
		return place().y;
	}

	public void setTop(int top) {
		place().y = top;
		object.requestLayout();
	}

	public int getWidth() {
		ViewGroup.LayoutParams p = object.getLayoutParams();
		return p == null || p.width < 0 ? object.getWidth() : p.width;
	}

	public void setWidth(int width) {
		place().width = width;
		object.requestLayout();
	}

	public int getHeight() {
		ViewGroup.LayoutParams p = object.getLayoutParams();
		return p == null || p.height < 0 ? object.getHeight() : p.height;
	}

	public void setHeight(int height) {
		place().height = height;
		object.requestLayout();
	}

	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return object.isEnabled();
	}

	public void setEnabled(boolean enabled) {
		object.setEnabled(enabled);
	}

	public Object getTag() {
		return object.getTag();
	}

	public void setTag(Object tag) {
		object.setTag(tag);
	}

	/** A plain background colour. */
	public void setColor(int color) {
		object.setBackgroundColor(color);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		object.setBackground(new android.graphics.drawable.BitmapDrawable(object.getResources(), bitmap));
	}

	public void BringToFront() {
		object.bringToFront();
		if (object.getParent() instanceof View)
			((View) object.getParent()).invalidate();
	}

	/** Moves the view below its siblings. */
	public void SendToBack() {
		ViewGroup parent = (ViewGroup) object.getParent();
		if (parent != null) {
			parent.removeView(object);
			parent.addView(object, 0);
		}
	}

	public void Invalidate() {
		object.invalidate();
	}
}
