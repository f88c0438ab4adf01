/*
 * Starts listening for a subscriber by asking FirebaseSubscriberNodeInfoRepo for the listener
 * node, passing FirebaseListenNodeStatus as the callback. When the node is created, nodeCreated
 * sends the "stopListening" action, which launches the snapshot listener job; a node error goes to
 * subscriptionError on the registered change listener. The activity stored by
 * startListeningFirebaseNode is the one clearListeningJob later passes when cancelling the job.
 */
package com.lorralin.tracking.provider

import android.app.Activity
import com.lorralin.tracking.data.FirebaseListenerNodeError
import com.lorralin.tracking.listener.ListenerNodeCreated
import com.lorralin.tracking.module.TrackingProviderImpl
import com.lorralin.tracking.network.FirebaseSubscriberNodeInfoRepo

// this class handles listening to the Firebase subscriber node
class FirebaseListenProvider {
    var activity: Activity? = null
    fun clearListeningJob() {
        // If startListeningFirebaseNode was never called, activity is still null and nothing is
        // cancelled.
        activity?.let {
            BusHireFirebaseListenProvider.actionOnFirebaseListening(
                "clearListenerJob",
                it
            )
        }
    }

    // this will start the external request listening from Firebase
    fun startListeningFirebaseNode(activity: Activity,subsId: String){
        this.activity = activity
        getFireBaseListenerNodeInfo(activity,subsId)
    }

    private fun getFireBaseListenerNodeInfo(activity: Activity,subsId: String){
        FirebaseSubscriberNodeInfoRepo().getListenerNodeDetail(activity,subsId, FirebaseListenNodeStatus())
    }

    class FirebaseListenNodeStatus : ListenerNodeCreated{
        override fun nodeCreated(activity: Activity,status: Boolean) {
            //  start listening to the node
            BusHireFirebaseListenProvider.actionOnFirebaseListening(
                "stopListening",
                activity
            )
        }

        override fun nodeError(subsNodeError: FirebaseListenerNodeError) {
            TrackingProviderImpl.getFirebaseDbChangeListenConfig()?.firebaseDbChangeListener?.subscriptionError(subsNodeError)
        }
    }
}
