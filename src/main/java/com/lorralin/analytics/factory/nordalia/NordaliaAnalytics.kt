/*
 * Wraps TargetActClient as an Analytics backend and exposes its push-message, identity, geofence
 * and token calls. The client is fetched lazily, and initNordalia runs from the constructor, so
 * the SDK is set up when the singleton instance is first read. Map events go out only when debug
 * is off and analytics is enabled, after the Nordalia default data points are merged in. JSON
 * events and properties go straight to the client.
 */
package com.lorralin.analytics.factory.nordalia

import android.app.Activity
import android.os.Bundle
import com.nordalia.targetact.client.InvalidUniqueIdException
import com.nordalia.targetact.client.TargetActClient
import com.google.firebase.messaging.RemoteMessage
import com.lorralin.analytics.AnalyticsConfigManager
import com.lorralin.analytics.AnalyticsEngineHelper
import com.lorralin.analytics.EventSource
import com.lorralin.analytics.LogManager
import com.lorralin.analytics.factory.Analytics
import org.json.JSONObject
import java.util.HashMap

class NordaliaAnalytics private constructor() : Analytics() {
    val TAG = "ANALYTICS EVENT - NORDALIA ANALYTICS"
    val KEY = "value"
    /**
     * The field holds the Lazy itself, and getNordaliaClient reads its value on each call.
     */
    private val nordaliaClient = lazy {
        TargetActClient.getInstance()
    }

    init {
        initNordalia()
    }

    fun initNordalia(initWithPush: Boolean = true) {
        // A null client makes the comparison false and skips initialization. A client that is
        // already initialized is not initialized again.
        if (getNordaliaClient()?.isInitialized == false) {
            getNordaliaClient()?.initialize(
                AnalyticsEngineHelper.context,
                initWithPush
            )
        }
    }

    fun handleNordaliaMessage(message: RemoteMessage) {
        // These calls use TargetActClient.getInstance() directly rather than the lazy field.
        TargetActClient
            .getInstance()
            .handleNordaliaPush(message)
    }

    @Throws(Exception::class)
    fun identifyNordaliaUser(userDetails: Array<String>) {
        TargetActClient
            .getInstance()
            .identify(userDetails)
    }

    fun isNordaliaPushMessage(message: RemoteMessage) =
        getNordaliaClient()?.isNordaliaPush(message) ?: false

    override fun pushEvent(eventName: String, dataPoints: Map<String, Any?>?) {
        if (!AnalyticsConfigManager.analyticsConfig.isDebug) {
            if (!AnalyticsConfigManager.analyticsConfig.isAnalyticsEnable) return
            // Defaults are written only when dataPoints is a HashMap, and then into the caller's
            // map in place. Any other map is sent as passed.
            AnalyticsEngineHelper.defaultDataPoints?.get(EventSource.NORDALIA_ANALYTICS)
                ?.forEach {
                    (dataPoints as? HashMap<String, Any?>)?.put(it.key, it.value)
                }
            getNordaliaClient()?.pushEvent(eventName, dataPoints)
            LogManager.printEvent(EventSource.NORDALIA_ANALYTICS, eventName, dataPoints, TAG)
        }
    }

    @Throws(InvalidUniqueIdException::class)
    fun pushIdentifyId(emailId: String?) {
        getNordaliaClient()?.identify(emailId)
    }

    fun registerGeofence(activity: Activity?) {
        // Any Exception from geofence registration is caught and dropped, so callers never see it.
        try {
            getNordaliaClient()?.registerGeofences(activity)
        } catch (e: Exception) {

        }
    }

    fun savePushRegistrationId(token: String) {
        TargetActClient
            .getInstance()
            .savePushRegistrationId(token)
    }

    override fun setProperty(property: String, value: String?) {
        getNordaliaClient()?.pushProperty(property, value)
    }

    override fun pushEvent(eventName: String, dataPoints: Bundle) {

    }

    fun pushEvent(eventName: String, dataObject: JSONObject) {
        getNordaliaClient()?.pushEvent(eventName, dataObject)
    }

    companion object {
        val instance: Analytics by lazy { HOLDER.INSTANCE }
    }

    private fun getNordaliaClient(): TargetActClient? {
        return nordaliaClient.value
    }

    private object HOLDER {
        val INSTANCE: Analytics = NordaliaAnalytics()
    }
}
