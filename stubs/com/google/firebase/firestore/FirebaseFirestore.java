// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here serves.
// Each Firebase app has its own documents, kept in memory for the process; snapshot listeners hear
// of every change on the main thread, as with the real client.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final List<DocumentReference.Listener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FirebaseFirestoreSettings firestoreSettings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore firestore = INSTANCES.get(app.getName());
        if (firestore == null) {
            firestore = new FirebaseFirestore();
            INSTANCES.put(app.getName(), firestore);
        }
        return firestore;
    }

    /**
     * Any string is taken here; the real client throws IllegalArgumentException for a collection
     * path with an even number of segments.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return firestoreSettings;
    }

    /**
     * Replaces the settings at any time; the real client throws IllegalStateException once the
     * instance has started.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        firestoreSettings = settings;
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new LinkedHashMap<>(data);
    }

    /** Applies the change to a stored copy of the document, then tells its listeners. */
    synchronized void write(String path, Map<String, Object> data) {
        documents.put(path, data);
        for (final DocumentReference.Listener listener : listeners) {
            if (listener.path.equals(path)) {
                post(listener, data);
            }
        }
    }

    synchronized void listen(DocumentReference.Listener listener) {
        listeners.add(listener);
        post(listener, documents.get(listener.path));
    }

    synchronized void stopListening(DocumentReference.Listener listener) {
        listeners.remove(listener);
    }

    private void post(final DocumentReference.Listener listener, Map<String, Object> data) {
        final DocumentSnapshot snapshot = new DocumentSnapshot(listener.path,
                data == null ? null : new LinkedHashMap<>(data));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener.isActive()) {
                    listener.eventListener.onEvent(snapshot, null);
                }
            }
        });
    }
}
