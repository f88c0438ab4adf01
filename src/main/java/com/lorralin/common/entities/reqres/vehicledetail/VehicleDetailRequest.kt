/*
 * Builds the query parameters, headers and path parameters for a vehicle detail request from its
 * fields.
 */
package com.lorralin.common.entities.reqres.vehicledetail

data class VehicleDetailRequest(
    val sourceId: Int,
    val destinationId: Int,
    val routeId: Int?,
    val dateOfJourney: String,
    val bookingType: String,
    val personalizedFilterId :Long,
    val personalizedType : String?,
    val eligibleNudges : String?,
    val redDealABVariant : String?,
    val redDealABConfirmStatus : Int
){

    fun getQueryParams(): Map<String, Any?> = mapOf(
        "bT" to bookingType,
        "rfId" to personalizedFilterId,
        "rftype" to personalizedType,
        "disableRedDeal" to(true
                .takeIf { (redDealABVariant == "V3" && redDealABConfirmStatus != 1) || redDealABVariant == "V2" } ?: false)
    )

    fun getHeaders(): Map<String, Any> {
        // "buckettype" is always sent, and eligibleNudges is added only when it is not blank.
        val headers = mutableMapOf<String, Any>("buckettype" to "C")

        if(!eligibleNudges.isNullOrBlank()){
            headers["eligibleNudges"] = eligibleNudges
        }

        return headers

    }

    fun getPathParams() = mapOf(
        "sId" to sourceId.toString(),
        "dId" to destinationId.toString(),
        "routeId" to routeId.toString(),
        "doj" to dateOfJourney
    )
}
