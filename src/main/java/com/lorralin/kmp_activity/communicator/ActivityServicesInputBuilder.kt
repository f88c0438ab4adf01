package com.lorralin.kmp_activity.communicator

/**
 * Utility to build ActivityServicesInput which provides module level details
 */
class ActivityServicesInputBuilder {

    /**
     * True --> Development
     * False --> Production
     */
    var debugMode: Boolean = false

    var mriSessionId: String? = null

    var baseUrl: String? = null

    var headerMap: Map<String, String> = mutableMapOf()
    /**
     * Unset fields give a null base url and session id, debug mode off and an empty header map.
     */
    fun build(): ActivityServicesInput {
        return ActivityServicesInput (
            debugMode = debugMode,
            baseUrl = baseUrl,
            mriSessionId = mriSessionId,
            headerMap = headerMap
        )
    }
}
