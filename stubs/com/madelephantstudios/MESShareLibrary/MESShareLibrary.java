/*
 * Replacement for the MESShare add-on library: shares a file by a send chooser.
 */
package com.madelephantstudios.MESShareLibrary;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class MESShareLibrary {
	/** Offers the file at uri, of the given MIME type, to the apps that take it. */
	public void sharebinary(BA ba, String uri, String mimeType, String chooserTitle, String subject) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType(mimeType);
		i.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
		i.putExtra(Intent.EXTRA_SUBJECT, subject);
		ba.activity.startActivity(Intent.createChooser(i, chooserTitle));
	}
}
