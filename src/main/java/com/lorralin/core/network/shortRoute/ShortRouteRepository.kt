/*
 * Declares the two short-route lookups as suspend functions, so callers depend on this contract
 * rather than on ShortRouteDataStore. Each returns a NetworkResponse typed with the success body
 * and Error.
 */
package com.lorralin.core.network.shortRoute

import com.lorralin.core.entities.shortRoute.IntSRPRequest
import com.lorralin.core.entities.shortRoute.IntShortRouteSRPResponse
import com.lorralin.core.entities.shortRoute.PopularLocation
import com.lorralin.core.networkcommon.data.NetworkResponse

interface ShortRouteRepository {
    /**
     * Takes the same parameters in the same order as
     * ShortRouteDataStore.getBoardingPointLocationsData.
     */
    suspend fun getBoardingPointLocationsData(sourceId:String, destinationId:String, doj:String, srcType:String,
                                              destType:String,
                                              sort:String,
                                              sortOrder:Int,
                                              intSRPRequest: IntSRPRequest): NetworkResponse<IntShortRouteSRPResponse, out Error>
    suspend fun getPopularBpLocationsData(sourceId:String, destinationId:String, doj:String): NetworkResponse<PopularLocation, out Error>
}
