/*
 * Creates a Firebase app named "trackerFire" from fixed options, plus a Firestore instance bound
 * to it, and keeps that instance in storeObject for the node providers. The null check means only
 * the first call does any work. The settings turn on offline persistence with a cache size of
 * 1048576 bytes, which is 1 MiB.
 */
package com.lorralin.tracking.provider

import android.content.Context
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.firebase.ktx.initialize

object FirestoreInstance {

    var storeObject: FirebaseFirestore? = null

    fun initialiseFirebaseInstance(context: Context) {
        val settings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true).setCacheSizeBytes(1048576)
            .build()
        if (storeObject == null) {
            val firebaseOption = FirebaseOptions.Builder()
                .setProjectId("YOUR_PROJECT_ID")
                .setApplicationId("YOUR_APPLICATION_ID")
                .setApiKey("YOUR_API_KEY")
                .build()
            val firebaseInitTracker = Firebase.initialize(
                context,
                firebaseOption,
                "trackerFire"
            )
            storeObject = firebaseInitTracker?.let {
                Firebase.firestore(
                    Firebase.app(
                        "trackerFire"
                    )
                )
            }
            // Firestore settings must be set before the instance is used for anything else, so
            // they are applied right after it is created.
            storeObject?.firestoreSettings = settings
        }
    }
}
