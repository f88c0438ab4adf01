/*
 * Builds the two short-route HTTP requests and hands each to the injected NetworkAssistant, which
 * returns a NetworkResponse carrying either the expected body class or an Error. Both requests put
 * the same sourceId, destinationId and doj path values into URL templates kept in the companion
 * object. The boarding-point request also POSTs a request body and sends sort and type query
 * parameters. No state is kept between calls.
 */
package com.lorralin.core.network.shortRoute

import com.lorralin.core.entities.shortRoute.IntSRPRequest
import com.lorralin.core.entities.shortRoute.IntShortRouteSRPResponse
import com.lorralin.core.entities.shortRoute.PopularLocation
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class ShortRouteDataStore constructor(
    private val networkAssistant: NetworkAssistant
) {
    /**
     * The pathParams keys match the brace placeholders in BP_LOCATIONS_URL by name. The query map
     * mixes String values with the Int sortOrder.
     */
    suspend fun getBoardingPointLocationsData(sourceId: String, destinationId: String, doj: String, srcType: String, destType: String, sort: String, sortOrder: Int, intSRPRequest: IntSRPRequest): NetworkResponse<IntShortRouteSRPResponse, out Error> {
        return networkAssistant.getNetworkResponse(
            responseType = IntShortRouteSRPResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = BP_LOCATIONS_URL,
            requestBody = intSRPRequest,
            errorResponseType = Error::class.java,
            pathParams = mapOf(
                "sourceId" to sourceId,
                "destinationId" to destinationId,
                "doj" to doj
            ),
            queryParams = mapOf(
                "srcType" to srcType,
                "destType" to destType,
                "sort" to sort,
                "sortOrder" to sortOrder
            )
        )
    }

    /**
     * A plain GET with no body and no query parameters, so only the three path values shape the
     * request.
     */
    suspend fun getPopularBpLocationsData(sourceId: String, destinationId: String, doj: String): NetworkResponse<PopularLocation, out Error> {
        return networkAssistant.getNetworkResponse(
            responseType = PopularLocation::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = POPULAR_AREA_URL,
            errorResponseType = Error::class.java,
            pathParams = mapOf(
                "sourceId" to sourceId,
                "destinationId" to destinationId,
                "doj" to doj
            )
        )
    }

    companion object {
        /**
         * Relative templates whose {sourceId}, {destinationId} and {doj} placeholders are filled
         * from the pathParams maps above.
         */
        const val  BP_LOCATIONS_URL = "Bus/v3/SearchGroupedByLocation/{sourceId}/{destinationId}/{doj}"
        const val  POPULAR_AREA_URL = "Bus/v3/PopularLocations/{sourceId}/{destinationId}/{doj}"
    }
}
