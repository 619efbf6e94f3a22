/*
 * Replacement for the generated code's runtime (stand-in written from its callers): the interface that every
 * generated activity implements, so the runtime can hand it the menu items added by AddMenuItem2.
 */
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
