/*
 * Turns an event into one line, "source -> name : payload", and passes it with its tag to print.
 * The two overloads differ only in payload type, a map or a Bundle.
 */
package com.lorralin.analytics

import android.os.Bundle

object LogManager {
    fun printEvent(
        eventSource: com.lorralin.analytics.EventSource,
        eventName: String,
        data: Map<String, Any?>?,
        tag: String = ""
    ) {
        // A null map shows as the text null in the message.
        print(tag, "${eventSource.toString()} -> ${"$eventName : ${ data?.toString() }"}")
    }

    fun printEvent(
        eventSource: com.lorralin.analytics.EventSource,
        eventName: String,
        data: Bundle,
        tag: String = ""
    ) {
        print(tag, "${eventSource.toString()} -> ${"$eventName : ${ data.toString() }"}")
    }

    // Only reads the log flag; nothing is written out.
    fun print(tag: String = "", message: String="") {
        AnalyticsConfigManager.analyticsConfig.isLogEnable
    }
}
