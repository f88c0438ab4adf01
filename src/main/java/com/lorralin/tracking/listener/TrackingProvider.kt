package com.lorralin.tracking.listener

import android.app.Activity
import android.content.Context
import com.lorralin.tracking.builder.FirebaseDbChangeListenBuilder
import com.lorralin.tracking.builder.TrackingPushBuilder

/**
 * Entry point of the tracking module: push the device location for a trip, or listen to a
 * published trip.
 */
interface TrackingProvider {
    fun setFirebaseDbChangeListenerConfig(firebaseDbChangeListenConfig: FirebaseDbChangeListenBuilder)
    fun setPushTrackingConfig(context: Context, trackingPushConfig: TrackingPushBuilder)
    fun startPullProvider(activity: Activity, subId: String)
    fun startPushProvider(context: Context, tripId: String)
    fun stopPullProvider()
    fun stopPushProvider(context: Context)
}
