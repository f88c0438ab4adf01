/*
 * Builds the query for a route's feedback metadata. It sends ptype "female" when
 * WomenFunnelUtils.isFemaleBooking() is non-null, otherwise an empty ptype.
 */
package com.lorralin.feature.seatlayout.entities.general

import com.lorralin.core.utils.WomenFunnelUtils

data class CustomerFeedbackMetaRequest(
    val routeId: Int = 0
) {
    val queryParams : Map<String, String>
    get() = mapOf(
        "routeId" to routeId.toString(),
        "ptype" to if (WomenFunnelUtils.isFemaleBooking() != null) "female" else ""
    )
    val pathParams : Map<String, String>
    get() = emptyMap()
}
