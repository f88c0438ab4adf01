/*
 * Reads integer Android system properties through reflection on the hidden
 * android.os.SystemProperties class, which is looked up once when this class loads. getIntProperty
 * falls back to the given default whenever the lookup or call fails.
 */
package com.ixmeza.mfilterit;

import java.lang.reflect.Method;

public class MFilterItSystemProperties {
	private static final Class<?> systemPropertiesClass = loadSystemPropertiesClass();

	private MFilterItSystemProperties() {
		throw new AssertionError("no instances");
	}

	public static int getIntProperty(String key, int defaultValue) {
		int toReturn = defaultValue;
		try {
			Method method = systemPropertiesClass.getMethod(
					"getInt", String.class, int.class);
			// If the class failed to load, the field is null and getMethod throws
			// NullPointerException. The catch below still returns defaultValue.
			toReturn = (Integer)method.invoke(null, key, defaultValue);
		} catch (Exception ignored) {}
		return toReturn;
	}

	private static Class<?> loadSystemPropertiesClass() {
		Class<?> systemPropertiesClass = null;
		try {
			systemPropertiesClass = Class.forName("android.os.SystemProperties");
		} catch (ClassNotFoundException ignored) {
		}

		return systemPropertiesClass;
	}
}
