/*
 * Replacement for the generated code's runtime: a list of rows, each showing two lines and a bitmap laid out as
 * the template views of getTwoLinesAndBitmap() are, and keeping its own value, which GetItem
 * returns. Clicks raise <event>_itemclick(position, value) and <event>_itemlongclick.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private TwoLinesAndBitmapLayout twoLinesAndBitmap;
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[3];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] item = items.get(position);
			BALayout row = new BALayout(parent.getContext());
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, twoLinesAndBitmap.itemHeight));
			ImageView img = new ImageView(row.getContext());
			ImageView tpl = twoLinesAndBitmap.ImageView.getObject();
			img.setScaleType(tpl.getScaleType());
			img.setImageBitmap((Bitmap) item[2]);
			row.addView(img, copy(twoLinesAndBitmap.ImageView.place()));
			addLine(row, twoLinesAndBitmap.Label, (String) item[0]);
			addLine(row, twoLinesAndBitmap.SecondLabel, (String) item[1]);
			return row;
		}
	};

	/** A copy of a template's place: size and position. */
	private static AbsoluteLayout.LayoutParams copy(AbsoluteLayout.LayoutParams p) {
		return new AbsoluteLayout.LayoutParams(p.width, p.height, p.x, p.y);
	}

	/** Adds a line of text laid out as the template label. */
	private static void addLine(BALayout row, LabelWrapper template, String text) {
		TextView tpl = template.getObject(), line = new TextView(row.getContext());
		line.setTextSize(TypedValue.COMPLEX_UNIT_PX, tpl.getTextSize());
		line.setTextColor(tpl.getTextColors());
		line.setGravity(tpl.getGravity());
		line.setText(text);
		row.addView(line, copy(template.place()));
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new ListView(ba.context));
		// a list takes item clicks, not the view clicks that ViewWrapper connects
		this.ba = ba;
		this.eventName = eventName;
		twoLinesAndBitmap = new TwoLinesAndBitmapLayout(ba);
		items.clear();
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(ListViewWrapper.this, eventName + "_itemclick", position, items.get(position)[3]);
			}
		});
		getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(ListViewWrapper.this, eventName + "_itemlongclick", position, items.get(position)[3]);
				return true;
			}
		});
	}

	/** The row layout: one label over the first line, one over the second. */
	public static class TwoLinesLayout {
		public final LabelWrapper Label = new LabelWrapper();
		public final LabelWrapper SecondLabel = new LabelWrapper();
		int itemHeight;

		TwoLinesLayout(BA ba) {
			Label.Initialize(ba, "");
			SecondLabel.Initialize(ba, "");
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	/** The row layout with a picture beside the two lines. */
	public static class TwoLinesAndBitmapLayout extends TwoLinesLayout {
		public final ImageViewWrapper ImageView = new ImageViewWrapper();

		TwoLinesAndBitmapLayout(BA ba) {
			super(ba);
			ImageView.Initialize(ba, "");
		}
	}

	/** The same template: rows then show no picture unless its size is set. */
	public TwoLinesLayout getTwoLinesLayout() {
		return twoLinesAndBitmap;
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLinesAndBitmap;
	}

	public void AddTwoLinesAndBitmap2(String text1, String text2, Bitmap bitmap, Object returnValue) {
		items.add(new Object[] {text1, text2, bitmap, returnValue});
		adapter.notifyDataSetChanged();
	}

	public Object GetItem(int index) {
		return items.get(index)[3];
	}

	public int getSize() {
		return items.size();
	}

	public void RemoveAt(int index) {
		items.remove(index);
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void SetSelection(int position) {
		getObject().setSelection(position);
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}

	public void setFastScrollEnabled(boolean enabled) {
		getObject().setFastScrollEnabled(enabled);
	}
}
