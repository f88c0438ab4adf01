/*
 * Turns a route id and dos into query parameters, sending a null routeId as "0" and a null dos as
 * an empty string, so both keys are always present; path parameters stay empty.
 */
package com.lorralin.feature.seatlayout.entities.general

data class RestStopDataRequest(
    val routeId:Int?,
    val dos:String?
) {
    fun getPathParams() = mapOf<String, String>()

    fun getQueryParams() = mapOf(
        "routeId" to (routeId ?: 0).toString(),
        "dos" to (dos ?: "")
    )

}
