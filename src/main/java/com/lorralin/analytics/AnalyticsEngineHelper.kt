/*
 * Merges per-source default key/value pairs into outgoing event payloads. Callers fill
 * defaultDataPoints keyed by EventSource. Each overload changes the payload it is given and
 * returns that same payload.
 */
package com.lorralin.analytics

import android.content.Context
import android.os.Bundle

object AnalyticsEngineHelper {

    var context: Context? = null
    var defaultDataPoints: Map<EventSource, Map<String, Any?>> = HashMap()
    fun addDefaultDataPoints(
        eventSource: EventSource,
        bundle: Bundle
    ): Bundle {
        // Defaults win: a key already in the bundle is overwritten. Values are stored as strings,
        // so 5 becomes "5". A source with no entry leaves the bundle unchanged.
        val defaultData: Map<String, Any?>? = defaultDataPoints[eventSource]
        defaultData?.entries?.forEach { entry ->
            bundle?.putString(entry.key, entry.value?.toString())
        }
        return bundle
    }

    fun addDefaultDataPoints(
        eventSource: EventSource,
        dataPoints: HashMap<String, Any?>
    ): HashMap<String, Any?> {
        // Same merge as the Bundle overload; a null default value is stored as null.
        val defaultData: Map<String, Any?>? = defaultDataPoints[eventSource]
        defaultData?.entries?.forEach { entry ->
            dataPoints?.put(entry.key, entry.value?.toString())
        }
        return dataPoints
    }

}
