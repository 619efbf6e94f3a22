/*
 * Replacement for the generated code's runtime: a spinner (drop-down list).
 */
package anywheresoftware.b4a.objects;

public class SpinnerWrapper extends ViewWrapper<android.widget.Spinner> {
}
