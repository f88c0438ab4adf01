package com.lorralin.tracking.provider

import android.app.Activity
import com.google.firebase.firestore.DocumentReference

// instance of document until it is not changed. startFirebaseNodeListening from here
object FirebaseDBObserver {

    private var pullDBInstance: DocumentReference? = null
    private var fieldPath: String? = null;

    /**
     * This runs once, on first access. The reference and field path are taken from
     * FirebaseNodeProvider at that moment and are refreshed on each startFirebaseNodeListening call.
     */
    init {
        // Fetching the current pull DB instance to register the listener and fieldpath used to get the data from response.
        pullDBInstance = FirebaseNodeProvider.consumerDBInstance
        fieldPath = FirebaseNodeProvider.fieldPath
    }

    // it will start listening to the FirebaseDB node
    fun startFirebaseNodeListening(updateSnapshotData: BusHireFirebaseListenProvider.FirebaseUpdateListener, activityInstance: Activity){
        pullDBInstance = FirebaseNodeProvider.consumerDBInstance
        fieldPath = FirebaseNodeProvider.fieldPath
        // The listener is scoped to the activity, so it is removed when the activity stops.
        pullDBInstance?.addSnapshotListener(activityInstance){ snapshot, error ->
            if(error != null){
                updateSnapshotData.firebaseListenException(error)
                return@addSnapshotListener
            }
            if (snapshot != null && snapshot.exists()){
                try {
                    // A null fieldPath or a missing field gives null, so the !! throws. A value
                    // that is not a map fails the cast. In both cases the catch only prints, and
                    // no callback is made.
                    val currentSnapshotData  = fieldPath?.let { snapshot.get(it) }.let {
                        if (it == null) {
                            null
                        } else {
                            it as MutableMap<String, Any>
                        }
                    }

                    updateSnapshotData.firebaseListenSuccess(currentSnapshotData!!)
                } catch (e: Exception){
                    e.printStackTrace()
                }
            } else{
                updateSnapshotData.firebaseListenFailure("Current snapshot data is null and snapshot doesn't exists")
            }
        }
    }
}
