/*
 * Replacement for the generated code's runtime: the runtime's list, a wrapper of a java.util.List.
 */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private java.util.List<Object> list;

	public java.util.List<Object> getObject() {
		return list;
	}

	public void Initialize() {
		list = new ArrayList<Object>();
	}

	/** Wraps the same items as the other list. */
	public void Initialize2(List other) {
		list = other.list;
	}

	public void Add(Object item) {
		list.add(item);
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public int getSize() {
		return list.size();
	}
}
