// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here serves: a document as it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** The field, or the field inside map fields for a dotted path ("a.b"); null when absent. */
    public Object get(String field) {
        Object value = data;
        for (String part : field.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
        }
        return value;
    }
}
