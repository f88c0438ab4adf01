// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: turns app objects into the plain values the database keeps (maps, lists, strings, booleans,
// longs and doubles) and back.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private static final Gson GSON = new Gson();

    private Values() {
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        if (path != null) {
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return number((Number) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object plain = toPlain(entry.getValue());
                if (plain != null) {
                    // Keys that are not strings are turned into strings here; Firebase rejects
                    // maps with non-string keys.
                    map.put(String.valueOf(entry.getKey()), plain);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toPlain(item));
            }
            return list.isEmpty() ? null : list;
        }
        if (value instanceof Object[]) {
            // Arrays become lists here, whereas Firebase refuses to serialize arrays.
            return toPlain(Arrays.asList((Object[]) value));
        }
        // Other objects are mapped by Gson from their fields, not by Firebase's own mapper, which
        // reads getters and public fields and honours its annotations.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object plain = fromJson(entry.getValue());
                if (plain != null) {
                    map.put(entry.getKey(), plain);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(fromJson(item));
            }
            return list.isEmpty() ? null : list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return number(primitive.getAsNumber());
        }
        return primitive.getAsString();
    }

    /** Whole numbers are kept as Long and the rest as Double, as the database reads them back. */
    private static Object number(Number number) {
        double asDouble = number.doubleValue();
        if (asDouble == Math.rint(asDouble) && !Double.isInfinite(asDouble)
                && Math.abs(asDouble) < 9.007199254740992E15) {
            return number.longValue();
        }
        return asDouble;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType.isInstance(value)) {
            return (T) value;
        }
        if (valueType == String.class) {
            // Any value becomes a string here, where Firebase throws when the stored value is not
            // already a string.
            return (T) String.valueOf(value);
        }
        return GSON.fromJson(GSON.toJsonTree(value), valueType);
    }
}
