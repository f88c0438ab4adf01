/*
 * Holds the state of a live vehicle-tracking view: the short-route tracking response, trip
 * identifiers and flow flags. Only isGps and sourceDestination can change in place; every other
 * field changes through copy.
 */
package com.lorralin.core.uistate.busdetails.entitites.states

import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse

/**
 * By default the response is not null but already carries LOADING's name as its statusCode, so a
 * new instance reads as loading.
 */
data class VehicleTrackingData(
    val shortRouteLiveTrackingResponse: ShortRouteLiveTrackingResponse? = ShortRouteLiveTrackingResponse(
        statusCode = ShortRouteLiveTrackingResponse.StatusCode.LOADING.name
    ),
    val isBTTFlow: Boolean = false,
    var isGps: Boolean = false,
    var sourceDestination: String = "",
    val isHeaderClicked: Boolean = false,
    val boardingDate: String? = null,
    val serviceId: String? = null,
    val operatorId: String? = null,
    val sourceCityId: String? = null,
    val routeId: String? = null,
    val isFromDeepLink: Boolean = false,
    val statusCode: String? = null,
    val isSCTracking: Boolean = false,
    val skipBpDp: Boolean = false,
    val skipCustInfo: Boolean = false,
    val isFromPayment: Boolean = false,
)
