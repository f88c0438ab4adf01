/*
 * Builds a new HashMap on each call. The two-pair form starts from the one-pair form, so if both
 * keys are equal the second value replaces the first.
 */
package in.redbus.android.analytics;

import java.util.HashMap;

/**
 * New, mutable event parameter maps of one or two entries.
 */
public final class EventParams {

    private EventParams() {
    }

    public static <V> HashMap<String, V> of(String key, V value) {
        HashMap<String, V> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    public static <V> HashMap<String, V> of(String key1, V value1, String key2, V value2) {
        HashMap<String, V> params = of(key1, value1);
        params.put(key2, value2);
        return params;
    }
}
