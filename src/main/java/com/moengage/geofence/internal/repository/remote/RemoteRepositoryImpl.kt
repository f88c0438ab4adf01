/*
 * Forms the geofence remote repository by pairing ApiManager, which sends the requests, with
 * ResponseParser, which turns each raw NetworkResponse into a NetworkResult. Both helpers are
 * built from the same SdkInstance.
 */
package com.moengage.geofence.internal.repository.remote

import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.SdkInstance
import com.moengage.geofence.internal.model.GeofenceFetchRequest
import com.moengage.geofence.internal.model.GeofenceHitRequest

internal class RemoteRepositoryImpl(sdkInstance: SdkInstance) : RemoteRepository {

    private val apiManager = ApiManager(sdkInstance)
    private val responseParser = ResponseParser(sdkInstance)

    /**
     * Because ApiManager and ResponseParser each catch their own exceptions, any failure reaches
     * the caller as a failure result rather than being thrown.
     */
    override fun fetchGeofence(request: GeofenceFetchRequest): NetworkResult {
        val response = apiManager.fetchGeofence(request)
        return responseParser.parseFetchResponse(response)
    }

    override fun geofenceHit(request: GeofenceHitRequest): NetworkResult {
        val response = apiManager.geofenceHit(request)
        return responseParser.parseHitResponse(response)
    }
}
