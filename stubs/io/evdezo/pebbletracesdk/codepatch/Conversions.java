// Stand-in for the Evdezo hot-patch SDK (io.evdezo.pebbletracesdk), which no registry here serves:
// turns the Object a patch returns back into the primitive the patched method returns.
package io.evdezo.pebbletracesdk.codepatch;

public class Conversions {
    public static boolean booleanValue(Object value) {
        return value instanceof Boolean && (Boolean) value;
    }

    public static int intValue(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public static long longValue(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public static float floatValue(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public static double doubleValue(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0d;
    }
}
