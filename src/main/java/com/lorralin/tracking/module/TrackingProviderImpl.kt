/*
 * Keeps the pull (database-listen) and push configurations in a singleton and starts or stops the
 * listening and publishing providers. setPushTrackingConfig initializes the logger with the push
 * config, sends an initialization log, saves the config in preferences and then keeps it in
 * memory. The network request classes read both configs back through the two getters, so those
 * getters return null until the matching setter has run. Each start or stop call constructs a new
 * provider instance instead of holding one.
 */
package com.lorralin.tracking.module

import android.app.Activity
import android.content.Context
import com.lorralin.tracking.builder.FirebaseDbChangeListenBuilder
import com.lorralin.tracking.builder.TrackingPushBuilder
import com.lorralin.tracking.listener.TrackingProvider
import com.lorralin.tracking.provider.FirebaseListenProvider
import com.lorralin.tracking.provider.KibanaLogger
import com.lorralin.tracking.provider.PublisherProvider
import com.lorralin.tracking.provider.TrackingGlobalValue
import com.lorralin.tracking.utility.TrackingPreferences

object TrackingProviderImpl : TrackingProvider {

    /**
     * Read by the subscriber-side requests for their headers and for the error callback; stays
     * null until setFirebaseDbChangeListenerConfig is called.
     */
    private var dbListenConfig: FirebaseDbChangeListenBuilder? = null
    private var trackingPushConfig: TrackingPushBuilder? = null

    fun getFirebaseDbChangeListenConfig() = dbListenConfig

    fun getPushTrackingConfig() = trackingPushConfig

    override fun setFirebaseDbChangeListenerConfig(firebaseDbChangeListenConfig: FirebaseDbChangeListenBuilder) {
        this.dbListenConfig = firebaseDbChangeListenConfig
    }

    override fun setPushTrackingConfig(context: Context, trackingPushConfig: TrackingPushBuilder) {
        // The logger is initialized with this config before the first log is pushed through it.
        KibanaLogger.initializeKibanaLogger(trackingPushConfig)
        KibanaLogger.pushLogToKibana(
            "TrackingInitialized",
            "Tracking has been initialized from client."
        )
        TrackingPreferences().savePushConfigInPref(
            context, trackingPushConfig
        )
        this.trackingPushConfig = trackingPushConfig
    }

    override fun startPullProvider(activity: Activity, subId: String) {
        FirebaseListenProvider().startListeningFirebaseNode(
            activity, subId
        )
    }

    override fun startPushProvider(context: Context, tripId: String) {
        PublisherProvider().startPushService(
            context, tripId
        )
    }

    override fun stopPullProvider() {
        FirebaseListenProvider().clearListeningJob()
        // Resetting the shared counter to 0 lets a later pull session make one token refresh
        // again, because FirebaseAuthStatus only requests a refresh while authRetry is below 1.
        TrackingGlobalValue.authRetry = 0
    }

    override fun stopPushProvider(context: Context) =
        PublisherProvider().stopPushService(context)
}
