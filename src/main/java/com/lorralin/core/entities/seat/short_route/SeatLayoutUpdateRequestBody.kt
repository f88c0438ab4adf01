/*
 * Groups a request into a Header and a Payload, all read-only data classes with value equality and
 * copy, holding no shared state.
 */
package com.lorralin.core.entities.seat.short_route

data class SeatLayoutUpdateRequestBody(
    val header: Header,
    val payload: Payload
) {
    /**
     * Only MriSessionId may be null here.
     */
    data class Header(
        val acceptLanguage: String,
        val channel: String,
        val country: String,
        val screen: String,
        val version: Double,
        val MriSessionId: String?,
        val AppVersionCode: Int
    )


    data class Payload(
        val doj: String,
        val rbBPLocID: Int,
        val rbOperatorID: Int,
        val routeID: Int,
        val serviceID: String,
        val bpSelected: Boolean
    )
}
