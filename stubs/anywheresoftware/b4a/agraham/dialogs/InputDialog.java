/*
 * Replacement for the Dialogs add-on library (stand-in written from its callers): a modal dialog
 * with a text field; Show returns the button pressed and getInput the text entered.
 */
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
	public static final int INPUT_TYPE_DECIMAL_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
	public static final int INPUT_TYPE_SIGNED_NUMBERS = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
	private String input = "";
	private String hint = "";
	private Integer hintColor;
	private int inputType = INPUT_TYPE_TEXT;

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setHintColor(int color) {
		hintColor = color;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/** Modal; an empty button text means no such button. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText field = new EditText(ba.context);
		field.setInputType(inputType);
		field.setText(input);
		field.setHint(hint);
		if (hintColor != null)
			field.setHintTextColor(hintColor);
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(field);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
		int result = Msgbox.ask(b, positive, cancel, negative);
		input = field.getText().toString();
		return result;
	}
}
