/*
 * Holds the "v" entry of a JSON object; value stays null when the object is null or isNull reports
 * "v".
 */
package io.evdezo.actions.configs;

import io.evdezo.core.json.CoreJSONObject;

public class ConfigValue {

    private Object value;

    ConfigValue(CoreJSONObject valueJSON) {

        if (valueJSON != null && !valueJSON.isNull("v")) {
            this.value = valueJSON.opt("v");
        }
    }

    Object getValue() {
        return value;
    }
}
