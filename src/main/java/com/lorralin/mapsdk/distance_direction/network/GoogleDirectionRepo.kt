/*
 * Sends a directions request straight to the Google Directions JSON endpoint and reports the
 * outcome to the listener taken from the given DirectionBuilder. Only origin, destination and
 * waypoints are copied from the caller's map, and a key from JniReaderFactory is added. An error
 * goes to directionResultError, and a non-null body goes to directionResultUpdate.
 */
package com.lorralin.mapsdk.distance_direction.network

import com.lorralin.mapsdk.distance_direction.builder.DirectionBuilder
import com.lorralin.mapsdk.distance_direction.data.DirectionModel
import com.lorralin.mapsdk.distance_direction.listener.directionUpdateListener
import com.lorralin.mapsdk.jni.JniReaderFactory
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO

internal class GoogleDirectionRepo {
    private var queryParams: Map<String, String>? = null
    private var updateListener: directionUpdateListener? = null

    fun makeGoogleDirectionCall(dirBuilder: DirectionBuilder?, queryDataMap: Map<String, String>) {
        queryParams = queryDataMap
        // A null builder leaves the listener null, so the request still runs but its result
        // reaches no one.
        updateListener = dirBuilder?.listener

        val builder = RequestPOJO.Builder<DirectionModel>(
            HTTPRequestMethod.GET,
            "https://maps.googleapis.com/maps/api/directions/json"
        ).addResponseTypeInstance(DirectionModel::class.java)

        val key = JniReaderFactory.getLobKeyFromFactory("REDBUS_VALUE")

        // Other entries in queryDataMap are dropped. A missing entry, for example no "waypoints",
        // is passed as a null value.
        val  build = builder.addQueryParams(mapOf("origin" to queryParams?.get("origin"),
                "destination" to queryParams?.get("destination"),
                "key" to key,
                "waypoints" to queryParams?.get("waypoints")))
            .build() as RequestPOJO<DirectionModel>
        HttpRequestFactory.request<DirectionModel>(build, object : OnResponseListener<DirectionModel>{
            override fun onNetworkResponse(dto: BaseDTO<DirectionModel>) {
                if(dto.error != null) {
                    updateListener?.directionResultError(dto.error)
                } else {
                    // With neither an error nor a body, no listener method is called.
                    if (dto.response != null) {
                        val response: DirectionModel = dto.response
                        updateListener?.directionResultUpdate(response)
                    }
                }
            }

        })
    }
}
