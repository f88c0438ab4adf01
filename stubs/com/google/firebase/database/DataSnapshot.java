// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves: the value at one location when it was read.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final String key;
    private final Object value;
    private final List<String> orderedKeys;

    DataSnapshot(DatabaseReference ref, String key, Object value, List<String> orderedKeys) {
        this.ref = ref;
        this.key = key;
        this.value = value;
        this.orderedKeys = orderedKeys;
    }

    public String getKey() {
        return key;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return Values.copy(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.convert(value, valueType);
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object child = value;
        for (String part : Values.split(path)) {
            child = child instanceof Map ? ((Map<?, ?>) child).get(part) : null;
        }
        List<String> parts = Values.split(path);
        return new DataSnapshot(ref.child(path), parts.isEmpty() ? key : parts.get(parts.size() - 1), child, null);
    }

    public long getChildrenCount() {
        return getChildren().size();
    }

    public List<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            // Without orderByChild or limitToLast, children come in the order their keys were
            // written, whereas Firebase orders them by key.
            Iterable<?> keys = orderedKeys != null ? orderedKeys : map.keySet();
            for (Object childKey : keys) {
                children.add(new DataSnapshot(ref.child((String) childKey), (String) childKey, map.get(childKey), null));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                children.add(new DataSnapshot(ref.child(String.valueOf(i)), String.valueOf(i), list.get(i), null));
            }
        }
        return children;
    }
}
