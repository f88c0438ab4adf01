// Stand-in for the Evdezo SDK (io.evdezo.configs), which no registry here serves: the config values
// the app sets, kept in memory for the process. A key never set, or set with another type, reads
// back as the caller's default.
package io.evdezo.configs;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvdezoConfigStore {
    private static final EvdezoConfigStore INSTANCE = new EvdezoConfigStore();

    private final Map<String, Object> values = new HashMap<>();

    public static EvdezoConfigStore getInstance() {
        return INSTANCE;
    }

    public boolean get(String key, boolean defaultValue) {
        return read(key, Boolean.class, defaultValue);
    }

    public double get(String key, double defaultValue) {
        Number number = read(key, Number.class, null);
        return number != null ? number.doubleValue() : defaultValue;
    }

    public int get(String key, int defaultValue) {
        Number number = read(key, Number.class, null);
        return number != null ? number.intValue() : defaultValue;
    }

    public HashMap get(String key, HashMap defaultValue) {
        return read(key, HashMap.class, defaultValue);
    }

    public JSONArray get(String key, JSONArray defaultValue) {
        return read(key, JSONArray.class, defaultValue);
    }

    public JSONObject get(String key, JSONObject defaultValue) {
        return read(key, JSONObject.class, defaultValue);
    }

    public LinkedList get(String key, LinkedList defaultValue) {
        return read(key, LinkedList.class, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return read(key, String.class, defaultValue);
    }

    public boolean set(String key, Object value, CacheType cacheType) {
        if (key == null) {
            return false;
        }
        synchronized (values) {
            // NEVER keeps nothing, so later reads give the default.
            if (cacheType == CacheType.NEVER || value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
        return true;
    }

    private <T> T read(String key, Class<T> type, T defaultValue) {
        synchronized (values) {
            Object value = values.get(key);
            return type.isInstance(value) ? type.cast(value) : defaultValue;
        }
    }
}
