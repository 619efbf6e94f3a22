/*
 * Replacement for the generated code's runtime: modal dialogs. The generated code reads a dialog's answer on
 * the line after showing it, so show() runs the main looper's queue in a nested loop until the
 * dialog is answered or dismissed; DoEvents runs the queue until nothing is due.
 */
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog current;

	/** Dismisses the open modal dialog, as when its activity pauses. */
	public static void dismiss(boolean force) {
		if (current != null) {
			isDismissing = true;
			current.dismiss();
		}
	}

	/**
	 * Adds the buttons whose text is not empty, shows the dialog modally and returns the button
	 * pressed: DialogResponse.POSITIVE, NEGATIVE or CANCEL (also when dismissed without one).
	 */
	public static int ask(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		if (positive.length() > 0)
			builder.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, answer);
		show(builder.create());
		return result[0];
	}

	/** Shows the dialog and returns once it has been dismissed, by an answer or otherwise. */
	public static void show(Dialog dialog) {
		final boolean[] closed = new boolean[1];
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				closed[0] = true;
			}
		});
		Dialog outer = current;
		current = dialog;
		dialog.show();
		try {
			while (!closed[0])
				dispatch(next());
		} finally {
			current = outer;
		}
	}

	/** Handles every message that is due, including the events that reach a running loop. */
	public static void doEvents() {
		while (!Looper.myQueue().isIdle())
			dispatch(next());
	}

	private static Message next() {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			return (Message) next.invoke(Looper.myQueue());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void dispatch(Message msg) {
		if (msg != null)
			msg.getTarget().dispatchMessage(msg);
	}
}
