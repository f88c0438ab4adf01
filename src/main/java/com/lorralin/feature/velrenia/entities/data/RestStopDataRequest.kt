/*
 * Builds the parameters for a rest-stop data request from a route id and a dos value, with no path
 * parameters.
 */
package com.lorralin.feature.velrenia.entities.data

data class RestStopDataRequest(
    val routeId: Int?,
    val dos: String?
) {
    val pathParams: Map<String, String>
        get() = emptyMap()

    /**
     * Nulls are replaced so both keys are always present: a null routeId is sent as "0" and a null
     * dos as an empty string.
     */
    val queryParams: Map<String, String>
        get() = mapOf(
            "routeId" to (routeId ?: 0).toString(),
            "dos" to (dos ?: "")
        )
}
