/*
 * Typed get and set calls for config values by key, all routed through the store singleton. Each
 * getter hands the caller's default to the store, and each setter passes a CacheType, built by
 * EvdezoConfigCacheTypeBuilder, that tells the store how the value is cached.
 */
package io.evdezo.configs;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static facade with no state of its own; every call fetches EvdezoConfigStore.getInstance() and
 * delegates to it.
 */
public class EvdezoConfigs {
    /**
     * Which get overload of the store runs is picked at compile time from the static type of
     * defaultValue, here boolean; the same holds for every getter and setter below.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return EvdezoConfigStore.getInstance().get(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return EvdezoConfigStore.getInstance().get(key, defaultValue);
    }

    /**
     * HashMap and LinkedList are raw types, so the result carries no element type and callers cast
     * entries themselves.
     */
    public static HashMap getHashMap(String key, HashMap defaultValue) {
        return EvdezoConfigStore.getInstance().get(key, defaultValue);
    }

    public static int getInteger(String key, int defaultValue) {
        return EvdezoConfigStore.getInstance().get(key, defaultValue);
    }

    public static JSONArray getJSONArray(String key, JSONArray defaultValue) {
        return EvdezoConfigStore.getInstance().get(key, defaultValue);
    }

    public static JSONObject getJSONObject(String key, JSONObject defaultValue) {
        return EvdezoConfigStore.getInstance().get(key, defaultValue);
    }

    public static LinkedList getLinkedList(String key, LinkedList defaultValue) {
        return EvdezoConfigStore.getInstance().get(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return EvdezoConfigStore.getInstance().get(key, defaultValue);
    }

    /**
     * The boolean from the store's set is returned unchanged; this class adds no meaning of its
     * own to it.
     */
    public static boolean setBoolean(String key, boolean value, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(key, value, cacheType);
    }

    public static boolean setDouble(String key, double value, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(key, value, cacheType);
    }

    public static boolean setHashMap(String key, HashMap value, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(key, value, cacheType);
    }

    public static boolean setInteger(String key, int value, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(key, value, cacheType);
    }

    /**
     * Takes a JSONObject only; this class has no setter taking a JSONArray, though getJSONArray
     * exists.
     */
    public static boolean setJSON(String key, JSONObject value, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(key, value, cacheType);
    }

    public static boolean setLinkedList(String key, LinkedList value, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(key, value, cacheType);
    }

    public static boolean setString(String key, String value, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(key, value, cacheType);
    }
}
