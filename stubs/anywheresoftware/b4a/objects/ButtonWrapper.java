/*
 * Replacement for the generated code's runtime: a button; besides click and long click it raises <event>_down
 * when touched and <event>_up when the touch ends.
 */
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new Button(ba.context));
		super.innerInitialize(ba, eventName, keepOldObject);
		if (ba.subExists(eventName + "_down") || ba.subExists(eventName + "_up"))
			getObject().setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent e) {
					if (e.getAction() == MotionEvent.ACTION_DOWN)
						ba.raiseEvent(ButtonWrapper.this, eventName + "_down");
					else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
						ba.raiseEvent(ButtonWrapper.this, eventName + "_up");
					return false;
				}
			});
	}
}
