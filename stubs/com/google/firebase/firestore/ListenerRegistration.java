// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here serves: a snapshot listener that can be removed.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
