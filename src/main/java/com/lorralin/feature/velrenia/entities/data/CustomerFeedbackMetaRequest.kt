/*
 * Builds the request parameters for feedback metadata: routeId is the only query value, and there
 * are no path values.
 */
package com.lorralin.feature.velrenia.entities.data

data class CustomerFeedbackMetaRequest(
    val routeId: Int = 0
) {

    val queryParams: Map<String, String>
        get() = mapOf("routeId" to routeId.toString())

    val pathParams: Map<String, String>
        get() = emptyMap()
}
