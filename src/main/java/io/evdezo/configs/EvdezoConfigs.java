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
     * The second argument of each getter goes to the store together with the key, and its type
     * selects the store overload.
     */
    public static boolean getBoolean(String str, boolean z) {
        return EvdezoConfigStore.getInstance().get(str, z);
    }

    public static double getDouble(String str, double d) {
        return EvdezoConfigStore.getInstance().get(str, d);
    }

    public static HashMap getHashMap(String str, HashMap hashMap) {
        return EvdezoConfigStore.getInstance().get(str, hashMap);
    }

    public static int getInteger(String str, int i) {
        return EvdezoConfigStore.getInstance().get(str, i);
    }

    public static JSONArray getJSONArray(String str, JSONArray jSONArray) {
        return EvdezoConfigStore.getInstance().get(str, jSONArray);
    }

    public static JSONObject getJSONObject(String str, JSONObject jSONObject) {
        return EvdezoConfigStore.getInstance().get(str, jSONObject);
    }

    public static LinkedList getLinkedList(String str, LinkedList linkedList) {
        return EvdezoConfigStore.getInstance().get(str, linkedList);
    }

    public static String getString(String str, String str2) {
        return EvdezoConfigStore.getInstance().get(str, str2);
    }

    /**
     * Setters return the store's boolean result unchanged and pass the CacheType through without
     * inspecting it.
     */
    public static boolean setBoolean(String str, boolean z, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(str, z, cacheType);
    }

    public static boolean setDouble(String str, double d, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(str, d, cacheType);
    }

    public static boolean setHashMap(String str, HashMap hashMap, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(str, hashMap, cacheType);
    }

    public static boolean setInteger(String str, int i, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(str, i, cacheType);
    }

    public static boolean setJSON(String str, JSONObject jSONObject, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(str, jSONObject, cacheType);
    }

    public static boolean setLinkedList(String str, LinkedList linkedList, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(str, linkedList, cacheType);
    }

    public static boolean setString(String str, String str2, CacheType cacheType) {
        return EvdezoConfigStore.getInstance().set(str, str2, cacheType);
    }
}
