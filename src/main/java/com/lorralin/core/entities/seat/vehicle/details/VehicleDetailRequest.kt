/*
 * Holds the inputs for a vehicle detail request and derives header, path and query maps from them,
 * each getter building a new map on every read.
 */
package com.lorralin.core.entities.seat.vehicle.details

data class VehicleDetailRequest(
    val sourceId: Int,
    val destinationId: Int,
    val routeId: Int?,
    val dateOfJourney: String,
    val bookingType: String,
    val personalizedFilterId: Long,
    val personalizedType: String?,
    val eligibleNudges: String?,
    val bpId: String?,
    val dpId: String?,
    val redDealABVariant: String?,
    val redDealABConfirmStatus: Int
) {
    val headers: Map<String, Any>
        get() {
            // The bucket type is always "C"; eligibleNudges is added only when it is non-blank.
            val headersData = mutableMapOf<String, Any>("buckettype" to "C")
            if (!eligibleNudges.isNullOrBlank()) {
                headersData["eligibleNudges"] = eligibleNudges
            }
            return headersData
        }

    /**
     * A null routeId is interpolated as the text "null" rather than left out.
     */
    val pathParams: Map<String, String>
        get() = mapOf(
            "sId" to "$sourceId",
            "dId" to "$destinationId",
            "routeId" to "$routeId",
            "doj" to dateOfJourney
        )
    val queryParams: Map<String, Any?>
        get() {
            // V2 always disables red deals, and V3 does unless the confirm status is 1; V3 with
            // status 0 gives true, V1 gives false.
            val shouldDisableRedDeal =
                (redDealABVariant == "V3" && redDealABConfirmStatus != 1) || redDealABVariant == "V2"
            return mapOf(
                "bT" to bookingType,
                "rfId" to personalizedFilterId,
                "rftype" to personalizedType,
                "disableRedDeal" to shouldDisableRedDeal
            )
        }
}
