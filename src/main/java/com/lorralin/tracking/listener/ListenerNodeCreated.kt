package com.lorralin.tracking.listener

import android.app.Activity
import com.lorralin.tracking.data.FirebaseListenerNodeError

/**
 * Outcome of setting up the subscriber's Firestore node.
 */
interface ListenerNodeCreated {
    fun nodeCreated(activity: Activity, status: Boolean)
    fun nodeError(subsNodeError: FirebaseListenerNodeError)
}
