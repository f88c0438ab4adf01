// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here serves: one document.
package com.google.firebase.firestore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Sets the given fields; a key with dots ("a.b") names a field inside a map field. As with the
     * real client, a document that does not exist yet cannot be updated.
     */
    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> document = firestore.read(path);
            if (document == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String[] parts = entry.getKey().split("\\.");
                Map<String, Object> node = document;
                for (int i = 0; i < parts.length - 1; i++) {
                    Object child = node.get(parts[i]);
                    Map<String, Object> copy = child instanceof Map
                            ? new LinkedHashMap<>((Map<String, Object>) child) : new LinkedHashMap<String, Object>();
                    node.put(parts[i], copy);
                    node = copy;
                }
                node.put(parts[parts.length - 1], entry.getValue());
            }
            firestore.write(path, document);
        }
        // Completes at once, after the in-memory write; the real client's task completes only when
        // the backend has committed the write.
        return Tasks.forResult(null);
    }

    /** Listens until the activity is destroyed. */
    public ListenerRegistration addSnapshotListener(final Activity activity, EventListener<DocumentSnapshot> listener) {
        final Listener registration = new Listener(path, listener);
        // The real client removes an activity-scoped listener when the activity stops; this stub
        // waits for onActivityDestroyed of that same activity, so a stopped activity still gets
        // snapshots.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    registration.remove();
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityResumed(Activity resumed) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }
        });
        firestore.listen(registration);
        return registration;
    }

    final class Listener implements ListenerRegistration {
        final String path;
        final EventListener<DocumentSnapshot> eventListener;
        private volatile boolean active = true;

        Listener(String path, EventListener<DocumentSnapshot> eventListener) {
            this.path = path;
            this.eventListener = eventListener;
        }

        boolean isActive() {
            return active;
        }

        @Override
        public void remove() {
            active = false;
            firestore.stopListening(this);
        }
    }
}
