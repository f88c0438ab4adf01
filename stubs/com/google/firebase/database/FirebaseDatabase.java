// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves.
// Each database URL has its own tree of values, kept in memory for the process; listeners hear of
// every write on the main thread, as with the real client.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final String DEFAULT_URL = "default";
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Query.Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(DEFAULT_URL);
    }

    /**
     * Any string is accepted as the URL, without the validation Firebase applies.
     */
    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Values.split(path));
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return Values.copy(node);
    }

    /** Writes each path's value (null removes it), then tells the listeners what changed. */
    void write(Map<List<String>, Object> changes) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            List<Object> before = new ArrayList<>();
            for (Query.Registration registration : registrations) {
                before.add(read(registration.query.path));
            }
            for (Map.Entry<List<String>, Object> change : changes.entrySet()) {
                put(change.getKey(), Values.toPlain(change.getValue()));
            }
            for (int i = 0; i < registrations.size(); i++) {
                Query.Registration registration = registrations.get(i);
                Runnable event = registration.changed(before.get(i), read(registration.query.path));
                if (event != null) {
                    events.add(event);
                }
            }
        }
        for (Runnable event : events) {
            mainHandler.post(event);
        }
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
            return;
        }
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
    }

    /**
     * Nothing here ever calls onCancelled, as no read can fail.
     */
    synchronized void register(Query.Registration registration) {
        registrations.add(registration);
        final Runnable first = registration.first(read(registration.query.path));
        mainHandler.post(first);
    }

    /**
     * Drops this listener from every location it was added to, while Firebase's
     * removeEventListener removes it only from the query it is called on.
     */
    synchronized void unregister(Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).listener == listener) {
                registrations.remove(i);
            }
        }
    }

    synchronized void unregister(Query.Registration registration) {
        registrations.remove(registration);
    }
}
