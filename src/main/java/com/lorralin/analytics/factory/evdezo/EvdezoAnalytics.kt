/*
 * Sends events through EvdezoTracker, then on to the shared AnalyticsEngine as Google Analytics
 * events. All of this is skipped when the config's debug flag is set. Bundle events are copied
 * into a HashMap and take the same map path. One instance is built lazily through a private
 * holder.
 */
package com.lorralin.analytics.factory.evdezo

import android.os.Bundle
import com.lorralin.analytics.AnalyticsConfigManager
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.AnalyticsEngineHelper
import com.lorralin.analytics.EventSource
import com.lorralin.analytics.LogManager
import com.lorralin.analytics.factory.Analytics
import io.evdezo.ujmtracker.EvdezoTracker
import java.util.HashMap

class EvdezoAnalytics : Analytics() {
    val TAG = "ANALYTICS EVENT - EVDEZO ANALYTICS"
    override fun pushEvent(eventName: String, dataPoints: Map<String, Any?>?) {
        if (!AnalyticsConfigManager.analyticsConfig.isDebug) {
            // A HashMap argument is used and changed in place, so the caller sees the added
            // entries. A null argument, or a map of any other type, gives a new empty HashMap.
            val mutableParams = dataPoints as? HashMap<String, Any?>
                ?: HashMap()
            AnalyticsEngineHelper.addDefaultDataPoints(
                EventSource.GOOGLE_ANALYTICS,
                mutableParams
            )
            val newData = EvdezoTracker.logEvent(eventName, "ga", mutableParams as HashMap)
            // Entries returned by the tracker are merged back, and they overwrite keys of the same
            // name before forwarding.
            newData.keys.forEach { mutableParams?.put(it, newData[it]) }
            AnalyticsEngine.instance.pushEvent(EventSource.GOOGLE_ANALYTICS, eventName, mutableParams)
            LogManager.printEvent(
                EventSource.EVDEZO_ANALYTICS, eventName, mutableParams, TAG
            )
        }
    }

    override fun pushEvent(eventName: String, dataPoints: Bundle) {
        val mutableParams = HashMap<String, Any?>()
        // Each Bundle key is copied so the map overload receives a HashMap and keeps all entries.
        dataPoints.keySet().forEach { mutableParams[it] = dataPoints[it] }
        pushEvent(eventName, mutableParams)
    }

    override fun setProperty(property: String, value: String?) {

    }

    companion object {
        val instance: Analytics by lazy { HOLDER.INSTANCE }
    }

    private object HOLDER {
        val INSTANCE: Analytics = EvdezoAnalytics()
    }
}
