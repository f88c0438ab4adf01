/*
 * Builds and sends the two geofence POST calls: one fetches fences for a location, and the other
 * reports a fence transition. Each call builds the URI from the SDK's base URI builder plus a
 * fixed path, then creates a POST request builder. It adds its fields to the request's
 * defaultParams builder, nests the built params under "query_params" in the JSON body, and runs
 * the request through RestClient. Any exception while building or sending is logged and returned
 * as a ResponseFailure, so callers always receive a NetworkResponse and never an exception.
 */
package com.moengage.geofence.internal.repository.remote

import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.rest.NetworkResponse
import com.moengage.core.internal.rest.RequestType
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.RestClient
import com.moengage.core.internal.utils.getBaseRequestBuilder
import com.moengage.core.internal.utils.getBaseUriBuilder
import com.moengage.geofence.internal.model.GeofenceFetchRequest
import com.moengage.geofence.internal.model.GeofenceHitRequest
import org.json.JSONObject

class ApiManager(private val sdkInstance: SdkInstance) {

    private val logTag = "Geofence_3.0.0_ApiManager"

    fun fetchGeofence(request: GeofenceFetchRequest): NetworkResponse {
        return try {
            val uri = getBaseUriBuilder(sdkInstance)
                .appendEncodedPath("v1/geoFences")
                .build()
            val builder = getBaseRequestBuilder(uri, RequestType.POST, sdkInstance)

            val bodyBuilder = request.defaultParams
            // Coordinates go out as strings produced by Double.toString; for example, latitude
            // 12.5 is sent as "12.5".
            bodyBuilder.putString("lat", request.location.latitude.toString())
                .putString("lng", request.location.longitude.toString())
                .putBoolean("isForeground", request.isForeground)
            val body = JSONObject()
            // The server reads every field from inside the "query_params" object, not from the top
            // level of the body.
            body.put("query_params", bodyBuilder.build())

            builder.addBody(body)
            val netWorkRequest = builder.build()
            RestClient(netWorkRequest, sdkInstance).executeRequest()
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag fetchGeofence() : " }
            // Failures from building the request and failures from executing it end up as the same
            // ResponseFailure(-100, "").
            ResponseFailure(-100, "")
        }
    }

    fun geofenceHit(request: GeofenceHitRequest): NetworkResponse {
        return try {
            val uri = getBaseUriBuilder(sdkInstance)
                .appendEncodedPath("v1/geoFenceHit")
                .build()
            val builder = getBaseRequestBuilder(uri, RequestType.POST, sdkInstance)

            val bodyBuilder = request.defaultParams
            // The single geoId of the hit goes out under the plural key "geoIds".
            bodyBuilder.putString("geoIds", request.geoId)
                .putBoolean("isForeground", request.isForeground)
                .putString("transitionType", request.transitionType)
                .putString("push_id", request.pushId)
            val body = JSONObject()
            body.put("query_params", bodyBuilder.build())

            builder.addBody(body)
            val netWorkRequest = builder.build()
            RestClient(netWorkRequest, sdkInstance).executeRequest()
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag geofenceHit() : " }
            ResponseFailure(-100, "")
        }
    }
}
