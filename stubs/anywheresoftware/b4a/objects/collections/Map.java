/*
 * Replacement for the generated code's runtime: the runtime's map, a wrapper of a java.util.Map.
 */
package anywheresoftware.b4a.objects.collections;

public class Map {
	private final java.util.Map<String, ?> map;

	public Map(java.util.Map<String, ?> map) {
		this.map = map;
	}

	public int getSize() {
		return map.size();
	}
}
