package com.lorralin.kmp_activity.communicator

/**
 * This interface defines the functions to handle the push events to
 * respective listener clients.
 */

interface AnalyticsController {

    /**
     * function to handle the listener clients based on the type.
     *
     * @param eventConsumer type of tool client to handle.
     * @param eventName event name which is passed through analytics event.
     * @param params map linked to the respective event.
     */
    fun pushEvent(eventConsumer: Analytics = Analytics.GA, eventName: String, params: Map<String, String> = mapOf())

    /**
     * function to log an exception
     *
     * @param exception exception like crash
     */
    fun logException(exception: Exception, vararg params: Any?)
}
