/*
 * Mutable analytics settings; a new config lists only GA as default source.
 */
package com.lorralin.analytics

data class AnalyticsConfig(
    var isDebug: Boolean = false,
    var isAnalyticsEnable: Boolean = true,
    var defaultAnalyticsSources: MutableList<EventSource> = mutableListOf(EventSource.GA),
    var isLogEnable: Boolean = false
)
