/*
 * Logs one device-profiling result as a single analytics event that carries the status code, the
 * fingerprint id and the profiling start and end times.
 */
package `in`.redbus.android.analytics.general

import com.lorralin.analytics.AnalyticsEngine

class CyberSourceLogEvents {
    fun sendTrustDefenderResponseStatusLog(statusCode: String, deviceFingerPrintId: String,
                                           profileStartTime: Long, profileEndTime: Long) {
        // The map's value type is Any, so the two Long times can be added after the String
        // entries.
        val data = mutableMapOf<String, Any>(
            "statusCode" to statusCode,
            "deviceFingerPrintId" to deviceFingerPrintId
        )
        data["profileStartTime"] = profileStartTime
        data["profileEndTime"] = profileEndTime
        AnalyticsEngine.getInstance().pushEvent("cyberSourceLogEvents", data)
    }
}
