/*
 * Wraps the DraneTec SDK so that device-id lookups, running checks and starting or stopping
 * location publishing all go through one lazily created handle. To start, the code builds ride
 * metadata from the primary passenger's email hash and the caller's key, then registers a listener
 * that logs start, stop and error and reports the start outcome to the caller. It then sets device
 * metadata, name and notification, and calls start. The registered listener is kept in
 * trackingListener so that stop can detach it, which means start must come before stop. A second
 * start without a stop overwrites the stored reference.
 */
package `in`.redbus.greenride.dranetec

import android.content.Context
import com.dranetec.sdk.DraneTec
import com.dranetec.sdk.ServiceNotificationConfig
import com.dranetec.sdk.TrackingError
import com.dranetec.sdk.TrackingStateObserver
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.logger.LogHeaders
import `in`.redbus.greenride.logger.LogLevel
import `in`.redbus.greenride.logger.Logger

/**
 * Keeps one DraneTec handle for the whole process. Every public call goes through
 * getDranetecInstance, so all calls act on the same handle.
 */
object DraneTecUpstreamManager {
    private var isInitialized: Boolean = false
    /**
     * Built once when the object is first used, so the OS version in the header is read a single
     * time per process.
     */
    private val logHeaders = LogHeaders(139010.toString(), "ANDROID ${Utils.getDeviceOsVersion()}")
    /**
     * Null until the first getDranetecInstance call; later calls reuse it.
     */
    private var draneTecInstance: DraneTec? = null
    /**
     * Holds only the listener from the most recent start; stop sets it back to null.
     */
    private var trackingListener: TrackingStateObserver.OnTrackingStateChangeListener? = null
    /**
     * The first call creates the handle with allowMockLocations applied. Every later call returns
     * the cached handle and ignores the context argument.
     */
    private fun getDranetecInstance(context: Context): DraneTec? {
        if (draneTecInstance == null) {
            draneTecInstance = DraneTec.getInstance(context, "YOUR_DRANETEC_PUBLISHABLE_KEY").allowMockLocations()
        }
        return draneTecInstance
    }

    fun getDeviceIdFromDranetec(context: Context): String? {
        val instance = getDranetecInstance(context)
        return instance?.getDeviceID()
    }

    fun isDraneTecRunning(context: Context): Boolean {
        val instance = getDranetecInstance(context)
        return instance?.isRunning ?: true
    }

    fun makeInitializerFalse() {
        isInitialized = false
    }

    /**
     * Precondition: the primary passenger must have an email hash, or the !! throws a
     * NullPointerException before anything is logged. That throw happens outside the try block, so
     * the catch below does not handle it.
     */
    fun startPublishingDraneTecData(context: Context, uniqueKey: String, listner: DraneTecStartTrackingListener) {
        val passengerData = Model.getPrimaryPassengerData()
        // The map is mutable because onTrackingStop rewrites EMAIL_HASH in it, and every callback
        // logs this same shared map.
        val rideMetaData = mutableMapOf<String, Any>(
                "EMAIL_HASH" to passengerData.emailHash!!,
                "UNIQUE_KEY" to uniqueKey
        )
        Logger.log(logHeaders, LogLevel.INFO, "DraneTec started publishing data", "", metaData = rideMetaData)
        val notificationConfig = ServiceNotificationConfig(
                context.getString(R.string.rpool_tracking_title),
                context.getString(R.string.rpool_tracking_sub_title),
                R.drawable.rp_ic_location_live,
                R.drawable.rp_ic_location_live,
                null
        )
        try {
            // The chain relies on each call returning the handle. The listener is stored by also()
            // before the metadata, name, notification and start calls run. setDeviceMetadata nests
            // the whole rideMetaData map under the single key USER_NAME.
            getDranetecInstance(context)?.addTrackingListener((object : TrackingStateObserver.OnTrackingStateChangeListener {
                override fun onTrackingStop() {
                    val passengerData = Model.getPrimaryPassengerData()
                    // Re-reads the passenger at stop time, so the log carries the current hash; a
                    // missing hash throws inside the SDK callback.
                    rideMetaData["EMAIL_HASH"] = passengerData.emailHash!!
                    Logger.log(logHeaders, LogLevel.INFO, "DraneTec stop publishing data", "", metaData = rideMetaData)
                }

                override fun onError(trackingError: TrackingError?) {
                    Logger.log(logHeaders, LogLevel.ERROR, "DraneTec onStartTracking failure", trackingError?.message, metaData = rideMetaData)
                    // An SDK error is both logged and turned into the caller's failure callback.
                    listner.onFailureToStartTracking()
                }


                override fun onTrackingStart() {
                    Logger.log(logHeaders, LogLevel.INFO, "DraneTec onStartTracking success", "", metaData = rideMetaData)
                    listner.onTrackingStartedSuccessfully()
                }
            }).also { trackingListener = it })?.setDeviceMetadata(mapOf<String, Any>("USER_NAME" to rideMetaData))?.setDeviceName(passengerData.displayName)?.setTrackingNotificationConfig(notificationConfig)?.start()
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here. It is logged and listner gets a
            // failure callback.
            L.e(e)
            listner.onFailureToStartTracking()
        }
    }

    /**
     * Stops tracking, then detaches the listener stored by start. An IllegalArgumentException is
     * only logged and the caller is not notified.
     */
    fun stopPublishingDraneTecData(context: Context) {
        try {
            getDranetecInstance(context)?.removeTrackingListener(object : TrackingStateObserver.OnTrackingStateChangeListener {
                override fun onTrackingStop() {
                    val hashMutableMap = mutableMapOf<String, Any>()
                    val passengerData = Model.getPrimaryPassengerData()
                    hashMutableMap["EMAIL_HASH"] = passengerData.emailHash!!
                    Logger.log(logHeaders, LogLevel.INFO, "DraneTec stop publishing data", "", metaData = hashMutableMap)
                }

                override fun onError(p0: TrackingError?) {
                }

                override fun onTrackingStart() {
                }
            })?.stop()
            // The listener added at start is removed only after stop, so it still logs the stop.
            trackingListener?.let { getDranetecInstance(context)?.removeTrackingListener(it) }
            // Cleared so that a later stop with no new start does not try to remove the same
            // listener again.
            trackingListener = null
        } catch (e: IllegalArgumentException) {
            L.e(e)
        }
    }

    /**
     * The success callback comes from onTrackingStart. The failure callback comes from onError or
     * from an IllegalArgumentException thrown while starting.
     */
    interface DraneTecStartTrackingListener {
        fun onTrackingStartedSuccessfully()
        fun onFailureToStartTracking()
    }
}
