package com.lorralin.kmp_activity.communicator

/**
 * This class is used to get Activity module related details.
 *
 * @param debugMode 'True' for development and 'False' for Production modes respectively.
 * @param baseUrl Base url used by the module.
 * @param mriSessionId sessionId required to make an API call.
 * @param headerMap map that consists of header param with value mapping.
 */
data class ActivityServicesInput(
        var debugMode: Boolean = false,
        var baseUrl: String? = null,
        var mriSessionId: String? = null,
        var headerMap: Map<String, String> = mutableMapOf(),
    )
