/*
 * Keeps one process-wide config, which setConfig replaces by reference rather than by copying.
 */
package com.lorralin.analytics

object AnalyticsConfigManager {
    var analyticsConfig: AnalyticsConfig = AnalyticsConfig()



    fun setConfig(analyticsConfig: AnalyticsConfig) {
        this.analyticsConfig = analyticsConfig
    }
}
