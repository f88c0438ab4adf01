/*
 * Declares the contract for an analytics backend: push named events with data points, given as a
 * Bundle or a map, and set string properties.
 */
package com.lorralin.analytics.factory

import android.os.Bundle

abstract class Analytics {

    // Events
    abstract fun pushEvent(eventName: String, dataPoints: Bundle)

    /**
     * The map may be null and defaults to an empty HashMap.
     */
    abstract fun pushEvent(eventName: String, dataPoints: Map<String, Any?>? = HashMap<String, Any?>())

    // Properties
    abstract fun setProperty(property: String, value: String?)
}
