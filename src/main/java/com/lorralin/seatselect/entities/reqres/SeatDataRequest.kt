/*
 * Holds the inputs for a seat data request and turns them into the path and query parameter maps
 * the request carries, rebuilding both maps on every read.
 */
package com.lorralin.seatselect.entities.reqres

/**
 * Typed params for the seat data endpoint. `pathParams` / `queryParams` convert these
 * into the maps the request carries.
 */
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
) {
    /**
     * Reading this throws IllegalStateException when routeId or operatorId is null, so both must
     * be set before use even though the constructor accepts null; routeId 12 becomes "12".
     */
    val pathParams: Map<String, String> get() = mapOf(
        "routeId" to checkNotNull(routeId).toString(),
        "dateOfJourney" to dateOfJourney,
        "operatorId" to checkNotNull(operatorId).toString(),
    )

    /**
     * Null fields stay in the map as keys with null values, and booleans stay Boolean rather than
     * strings.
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
    )
}
