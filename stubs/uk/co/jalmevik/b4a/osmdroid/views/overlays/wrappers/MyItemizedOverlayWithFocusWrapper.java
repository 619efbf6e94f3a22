/*
 * Replacement for the osmdroid wrapper add-on library (written from its callers): markers whose
 * tapped one shows a balloon with its title and snippet, an osmdroid ItemizedOverlayWithFocus
 * (which draws the balloon itself, so no balloon layout is used). It raises no events and lets
 * taps and long presses go on to the overlays below it.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays.wrappers;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedOverlayWithFocus;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class MyItemizedOverlayWithFocusWrapper {
	private ItemizedOverlayWithFocus<OverlayItem> overlay;

	public ItemizedOverlayWithFocus<OverlayItem> getObject() {
		return overlay;
	}

	public void Initialize(BA ba, MapView mapView, String eventName, String balloonLayout) {
		overlay = new ItemizedOverlayWithFocus<OverlayItem>(mapView.getContext(), new ArrayList<OverlayItem>(),
				new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
					public boolean onItemSingleTapUp(int index, OverlayItem item) {
						return false;
					}

					public boolean onItemLongPress(int index, OverlayItem item) {
						return false;
					}
				});
		overlay.setFocusItemsOnTap(true);
	}

	/** Adds the list's osmdroid OverlayItems. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void AddMarkers(List markers) {
		overlay.addItems((java.util.List) markers.getObject());
	}

	public void RemoveMarkers() {
		overlay.removeAllItems();
	}
}
