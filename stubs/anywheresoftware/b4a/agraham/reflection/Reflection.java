/*
 * Replacement for the Reflection add-on library (stand-in written from its callers): reads fields
 * and runs methods and constructors named by strings, on Target or on a class. Parameter types are
 * class names; "java.lang.int" and the like name the primitive types.
 */
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** The activity BA of the module whose process BA is given. */
	public Object GetActivityBA(BA ba) {
		return ba.getActivityBA();
	}

	/** The value of Target's field, declared in its class or a superclass. */
	public Object GetField(String name) throws ReflectiveOperationException {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// declared higher up
			}
		}
		throw new NoSuchFieldException(name);
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws ReflectiveOperationException {
		return findMethod(Target.getClass(), method, types).invoke(Target, args);
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws ReflectiveOperationException {
		return findMethod(Class.forName(className), method, types).invoke(null, args);
	}

	public Object CreateObject2(String className, Object[] args, String[] types) throws ReflectiveOperationException {
		return Class.forName(className).getConstructor(classes(types)).newInstance(args);
	}

	private static Method findMethod(Class<?> c, String name, String[] types) throws ReflectiveOperationException {
		Class<?>[] params = classes(types);
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Method m = k.getDeclaredMethod(name, params);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// declared higher up
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		Class<?>[] c = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			String t = types[i].startsWith("java.lang.") ? types[i].substring(10) : types[i];
			switch (t) {
			case "int": c[i] = int.class; break;
			case "long": c[i] = long.class; break;
			case "float": c[i] = float.class; break;
			case "double": c[i] = double.class; break;
			case "boolean": c[i] = boolean.class; break;
			default: c[i] = Class.forName(types[i]);
			}
		}
		return c;
	}
}
