/*
 * Acts as a callback with a success path and a failure path. On success, it merges the incoming
 * entries into the map it was given, saves that map as JSON through the weakly held context, then
 * passes the map to AppsFlyerLib. On failure, it saves and forwards the message only when
 * AppsFlyerLib.o_2 is set.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$4 implements t.b {
    private AppsFlyerLib c;
    private Map a;
    /**
     * The context is held weakly, so saving is skipped once it has been collected.
     */
    private WeakReference b;

    AppsFlyerLib$4(AppsFlyerLib lib, Map map, WeakReference reference) {
        c = lib;
        a = map;
        b = reference;
    }

    @Override
    public final void a(Map<String, String> map) {
        // This mutates the shared map in place, so an incoming key replaces any existing value
        // under that key.
        for (String key : map.keySet()) {
            a.put(key, map.get(key));
        }
        b(a);
        AppsFlyerLib.access$5400(a);
    }

    @Override
    public final void a(String message) {
        // When o_2 is null, nothing happens, not even the save.
        if (AppsFlyerLib.o_2 != null) {
            b(a);
            AppsFlyerLib.o_2.b(message);
        }
    }

    // Stores the attribution map as JSON under "deeplinkAttribution" while the context is still alive.
    private void b(Map<String, String> map) {
        if (b.get() != null) {
            String json = new JSONObject(map).toString();
            AppsFlyerLib.access$5100((Context) b.get(), "deeplinkAttribution", json);
        }
    }
}
