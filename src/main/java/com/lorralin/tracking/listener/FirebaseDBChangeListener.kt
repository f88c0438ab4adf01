/*
 * Three outcomes of listening to one Firestore document: its data as a map, a failure message, or
 * a possibly null exception.
 */
package com.lorralin.tracking.listener

import com.google.firebase.firestore.FirebaseFirestoreException

/**
 * Snapshots of the listened Firestore document.
 */
interface FirebaseDBChangeListener {
    fun firebaseListenSuccess(snapshotData: MutableMap<String, Any>)
    fun firebaseListenFailure(firebaseSnapdataFailureMessage: String)
    fun firebaseListenException(firebaseException: FirebaseFirestoreException?)
}
