/*
 * Implements ShortRouteRepository by forwarding each call unchanged to ShortRouteDataStore, run on
 * a chosen coroutine dispatcher. The store does the request building, while this class only
 * decides which threads the work runs on.
 */
package com.lorralin.core.network.shortRoute

import com.lorralin.core.entities.shortRoute.IntSRPRequest
import com.lorralin.core.entities.shortRoute.IntShortRouteSRPResponse
import com.lorralin.core.entities.shortRoute.PopularLocation
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShortRouteRepositoryImpl constructor(
    private val networkDataStore: ShortRouteDataStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): ShortRouteRepository {
    override suspend fun getBoardingPointLocationsData(sourceId:String, destinationId:String, doj:String, srcType:String,
                                                       destType:String,
                                                       sort:String,
                                                       sortOrder:Int,
                                                       intSRPRequest: IntSRPRequest): NetworkResponse<IntShortRouteSRPResponse, out Error> {
        // withContext suspends the caller until the store call finishes on the dispatcher, then
        // returns its NetworkResponse as is. Any exception thrown inside is rethrown to the
        // caller.
        return withContext(dispatcher) {
            networkDataStore.getBoardingPointLocationsData(sourceId, destinationId, doj, srcType, destType, sort, sortOrder, intSRPRequest)
        }
    }

    override suspend fun getPopularBpLocationsData(sourceId: String, destinationId: String, doj: String): NetworkResponse<PopularLocation, out Error> {
        return withContext(dispatcher) {
            networkDataStore.getPopularBpLocationsData(sourceId, destinationId, doj)
        }
    }
}
