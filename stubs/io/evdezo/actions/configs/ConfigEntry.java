// Stand-in for the Evdezo SDK (io.evdezo.actions.configs), which no registry here serves: one config
// key and its value. No default configs ship here, so create finds no entry for any key.
package io.evdezo.actions.configs;

import android.content.Context;

import io.evdezo.actions.HSLConfigDataType;
import io.evdezo.core.base.utils.HSLVersion;

class ConfigEntry {
    private final ConfigValue value;

    private ConfigEntry(ConfigValue value) {
        this.value = value;
    }

    static ConfigEntry create(String key, boolean isDefault) {
        return null;
    }

    Object getValue(Context context, HSLVersion version, HSLConfigDataType configDataType) {
        return value.getValue();
    }
}
