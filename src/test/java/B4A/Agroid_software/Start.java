/*
 * Launches the app and walks main's public fields by reflection, keeping only view wrappers whose
 * view is set and shown. For each it prints the field name minus its first character, its text or
 * kind, and its window position and size. It then draws the whole decor view into a bitmap and
 * writes it out as a PNG.
 */
package B4A.Agroid_software;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Starts the app as Android does (main from the launcher intent), prints each bound view's name,
 * text and place, and saves the screen to target/main.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		main m = App.launch();
		for (Field f : main.class.getFields()) {
			// Fields of other types and wrappers not yet assigned are skipped before the cast
			// below.
			if (!ViewWrapper.class.isAssignableFrom(f.getType()) || f.get(m) == null)
				continue;
			View v = ((ViewWrapper<?>) f.get(m)).getObject();
			if (v == null || !v.isShown())
				continue;
			int[] at = new int[2];
			v.getLocationInWindow(at);
			System.out.printf("%-12s %-12s at %d,%d size %dx%d%n", f.getName().substring(1),
					v instanceof TextView ? "\"" + ((TextView) v).getText() + "\"" : v instanceof android.widget.ImageView ? "(picture)" : "(panel)", at[0], at[1], v.getWidth(), v.getHeight());
		}
		View screen = m.getWindow().getDecorView();
		// The bitmap matches the laid-out decor view, and native graphics mode makes draw produce
		// real pixels.
		Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to target/main.png");
	}
}
