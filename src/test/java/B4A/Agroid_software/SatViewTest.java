/*
 * Checks the satellite table that a long click on a point page's coordinate label opens after a
 * given GNSS status. With two satellites each column shows a header plus one row per satellite,
 * with none it shows only the headers, and with thirty every row must fit in the label inside a
 * parent that scrolls.
 */
package B4A.Agroid_software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SatViewTest {
	/** The satellite view opened from the point page after a GNSS status of count satellites. */
	private static satview open(areapage a, int count, int used) {
		App.satellites(count, used);
		App.longClick(a._lbl_coord.getObject());
		return (satview) App.next();
	}

	@Test
	public void showsTheSatellitesOfTheLastGpsStatus() {
		App.launch();
		areapage a = App.pointPage("D");
		satview s = open(a, 2, 1);
		assertEquals("Index\n1\n2", s._lblindex.getText());
		assertEquals("Azimuth\n30\n60", s._lblazim.getText());
		assertEquals("Elevation\n10\n20", s._lblelev.getText());
		assertEquals("Used\ntrue\nfalse", s._lblused.getText());
		assertEquals("S / N ratio\n21\n22", s._lblsn.getText());

		App.back();
		s = open(a, 0, 0);
		assertEquals("Index", s._lblindex.getText());
		assertEquals("S / N ratio", s._lblsn.getText());

		App.back();
		s = open(a, 30, 30);
		TextView index = s._lblindex.getObject();
		assertTrue(index.getLayout().getLineBottom(30) <= index.getHeight());
		assertTrue(((View) index.getParent().getParent()).canScrollVertically(1));
	}
}
