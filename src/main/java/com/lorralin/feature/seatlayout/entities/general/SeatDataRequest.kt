/*
 * Holds the inputs for a seat data request and turns them into a path map and a query map for one
 * call. Path entries must be present, while query entries may be null.
 */
package com.lorralin.feature.seatlayout.entities.general

data class SeatDataRequest(
    val routeId: Int?,
    val dateOfJourney: String,
    val operatorId: Int?,
    val bpId: Int?,
    val dpId: Int?,
    val preferredCurrency: String?,
    val bookingType: String,
    val specialQuota: String? = null,
    val isShortRoute: Boolean = false,
    val isExactMatch: Boolean = false,
    val isRedDealApplicable: Boolean = false,
    val fromCityId: Int?,
    val toCityId: Int?,
    val isSingleLady: Boolean? = null,
    val isBd: Boolean = false,
) {
    /**
     * A getter rebuilds the map on each read, so a null routeId or operatorId throws
     * IllegalStateException only when pathParams is read.
     */
    val pathParams: Map<String, String> get() = mapOf(
        "routeId" to checkNotNull(routeId).toString(),
        "dateOfJourney" to dateOfJourney,
        "operatorId" to checkNotNull(operatorId).toString()
    )

    /**
     * These keys are the exact parameter names sent, so changing any spelling changes the request.
     * Null values such as specialQuota stay in the map as null entries.
     */
    val queryParams: Map<String, Any?> get() = mapOf(
        "preferdCurrency" to preferredCurrency,
        "isShortRoute" to isShortRoute,
        "isExactMatch" to isExactMatch,
        "bpId" to bpId,
        "dpId" to dpId,
        "isRedDealApplicable" to isRedDealApplicable,
        "bT" to bookingType,
        "specialQuota" to specialQuota,
        "fromCity" to fromCityId,
        "toCity" to toCityId,
        "isSingleLady" to isSingleLady,
        "isbd" to isBd,
    )
}
