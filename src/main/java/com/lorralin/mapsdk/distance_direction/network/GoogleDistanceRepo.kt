/*
 * Sends a distance-matrix request straight to the Google Distance Matrix JSON endpoint and reports
 * the outcome to the listener from the given DistanceBuilder. It copies only origins, destinations
 * and mode from the caller's map and adds a key from JniReaderFactory. An error goes to
 * distanceResultError, and a non-null body goes to distanceResultUpdate.
 */
package com.lorralin.mapsdk.distance_direction.network

import com.lorralin.mapsdk.distance_direction.builder.DistanceBuilder
import com.lorralin.mapsdk.distance_direction.data.DistanceModel
import com.lorralin.mapsdk.distance_direction.listener.distanceUpdateListener
import com.lorralin.mapsdk.jni.JniReaderFactory
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO

internal class GoogleDistanceRepo {
    private var queryParams: Map<String, String>? = null
    private var updateListener: distanceUpdateListener? = null

    fun makeGoogleDistanceCall(disBuilder: DistanceBuilder?, queryDataMap: Map<String, String>) {
        queryParams = queryDataMap
        // With a null builder the listener is null, and the response is discarded.
        updateListener = disBuilder?.listener

        val builder = RequestPOJO.Builder<DistanceModel>(
            HTTPRequestMethod.GET,
            "https://maps.googleapis.com/maps/api/distancematrix/json"
        ).addResponseTypeInstance(DistanceModel::class.java)

        val key = JniReaderFactory.getLobKeyFromFactory("REDBUS_VALUE")

        // Keys are plural ("origins", "destinations"), unlike the directions request. Absent
        // entries are passed as null values, and other map entries are ignored.
        val  build = builder.addQueryParams(mapOf("origins" to queryParams?.get("origins"),
                "destinations" to queryParams?.get("destinations"),
                "key" to key,
                "mode" to queryParams?.get("mode")))
            .build() as RequestPOJO<DistanceModel>
        HttpRequestFactory.request<DistanceModel>(build, object : OnResponseListener<DistanceModel>{
            override fun onNetworkResponse(dto: BaseDTO<DistanceModel>) {
                if(dto.error != null) {
                    updateListener?.distanceResultError(dto.error)
                } else {
                    // If both the error and the body are null, neither listener method runs.
                    if (dto.response != null) {
                        val response: DistanceModel = dto.response
                        updateListener?.distanceResultUpdate(response)
                    }
                }
            }

        })
    }
}
