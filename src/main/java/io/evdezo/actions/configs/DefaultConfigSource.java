/*
 * Default-priority config source that builds a ConfigEntry for each key the first time it is asked
 * for and caches it in a map. Later lookups reuse the cached entry, which resolves the value using
 * the stored context, version and requested type. clear empties the cache, so entries are rebuilt
 * on the next lookup.
 */
package io.evdezo.actions.configs;

import android.content.Context;

import io.evdezo.actions.HSLConfigDataType;
import io.evdezo.actions.HSLConfigPriority;
import io.evdezo.actions.HSLConfigSource;
import io.evdezo.actions.HSLConfigSourceCode;
import io.evdezo.core.base.utils.HSLVersion;

import java.util.HashMap;

public class DefaultConfigSource extends HSLConfigSource {

    private HashMap<String, ConfigEntry> configs = new HashMap<>();

    public DefaultConfigSource(Context context, HSLVersion version) {
        super(context, version);
    }

    @Override
    public void clear() {
        configs.clear();
    }

    @Override
    public Object getConfig(String key, HSLConfigDataType configDataType) {
        // Checks containsKey rather than a null get, so an entry that create returned as null is
        // also cached. That key keeps returning null until clear is called.
        if (!configs.containsKey(key)) {
            configs.put(key, ConfigEntry.create(key, true));
        }

        ConfigEntry configEntry = configs.get(key);
        return configEntry != null ? configEntry.getValue(mContext, mVersion, configDataType) : null;
    }

    @Override
    public HSLConfigSourceCode getConfigSourceCode() {
        return HSLConfigSourceCode.def;
    }

    @Override
    public int getPriority() {
        return HSLConfigPriority.DEFAULT_CONFIG.getPriority();
    }
}
