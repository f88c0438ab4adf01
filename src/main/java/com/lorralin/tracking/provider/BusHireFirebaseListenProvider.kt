/*
 * Keeps one coroutine job that starts the Firestore snapshot listener, and relays each listener
 * event to the change listener held in TrackingProviderImpl's config. actionOnFirebaseListening is
 * the entry point: "stopListening" cancels the stored job if it is active, then launches
 * FirebaseDBObserver.startFirebaseNodeListening on the IO dispatcher, while "clearListenerJob"
 * only cancels. FirebaseUpdateListener is the bridge that the observer calls; it reads the config
 * at each event, so an event is dropped when the config or its listener is null.
 */
package com.lorralin.tracking.provider

import android.app.Activity
import com.google.firebase.firestore.FirebaseFirestoreException
import com.lorralin.tracking.listener.FirebaseDBChangeListener
import com.lorralin.tracking.module.TrackingProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/* this object will make call to FirebaseDBObserver and Publish the data to user
* */

object BusHireFirebaseListenProvider {

    /**
     * Starts as a fresh Job that never runs, so the first stopParentJob call cancels only that
     * placeholder; after that it holds the last launched job.
     */
    private var parentJob: Job = Job()

    private fun stopParentJob() {
        if (parentJob.isActive) {
            parentJob.cancel()
        }
    }

    fun actionOnFirebaseListening(typeOfAction: String, activity: Activity) {
        // Any other action string matches no branch and is ignored.
        when (typeOfAction) {
            // the "stopListening" action launches a new listening job
            "stopListening" -> {
                // Despite its name, "stopListening" starts listening on the IO dispatcher. The job
                // kept before this reassignment is cancelled first.
                stopParentJob()
                parentJob =
                    CoroutineScope(Dispatchers.IO).launch {
                        FirebaseDBObserver.startFirebaseNodeListening(FirebaseUpdateListener(), activity)
                    }
            }
            "clearListenerJob" -> {
                stopParentJob()
            }
        }
    }

    class FirebaseUpdateListener : FirebaseDBChangeListener {
        override fun firebaseListenSuccess(snapshotData: MutableMap<String, Any>) {
            TrackingProviderImpl.getFirebaseDbChangeListenConfig()?.firebaseDbChangeListener?.firebaseListenSuccess(
                snapshotData
            )
        }

        override fun firebaseListenFailure(firebaseSnapdataFailureMessage: String) {
            TrackingProviderImpl.getFirebaseDbChangeListenConfig()?.firebaseDbChangeListener?.firebaseListenFailure(
                firebaseSnapdataFailureMessage
            )
        }

        override fun firebaseListenException(firebaseException: FirebaseFirestoreException?) {
            TrackingProviderImpl.getFirebaseDbChangeListenConfig()?.firebaseDbChangeListener?.firebaseListenException(
                firebaseException
            )
        }
    }
}
