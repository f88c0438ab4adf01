/*
 * Requests place autocomplete predictions from the Google Places autocomplete endpoint and passes
 * the result to the listener carried by the AutoBuilder. makeGoogleAutoCall first copies its
 * arguments into the instance fields, then builds the query and sends it, and the asynchronous
 * response handler reads the listener back from the field rather than from the argument.
 */
package com.lorralin.mapsdk.gmapautocomplete.network

import android.location.Location
import com.lorralin.mapsdk.gmapautocomplete.builder.AutoBuilder
import com.lorralin.mapsdk.gmapautocomplete.data.AutoModel
import com.lorralin.mapsdk.gmapautocomplete.listener.placeAutocompleteListener
import com.lorralin.mapsdk.jni.JniReaderFactory
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO

internal class GoogleAutoRepo {
    /**
     * Read when the response arrives, so a second makeGoogleAutoCall on the same instance changes
     * which listener receives a response still pending from the first.
     */
    private var updateListener: placeAutocompleteListener? = null
    private var location: Location? = null
    private var searchQuery: String? = null
    private var autoBuilder: AutoBuilder? = null

    /**
     * A null autocompleteBuilder leaves no listener, and the response is then dropped; location is
     * sent as "lat,lng", so 12.97 and 77.59 become "12.97,77.59", while a null location or
     * strictBound leaves that parameter out.
     */
    fun makeGoogleAutoCall(
        autocompleteBuilder: AutoBuilder?,
        location: Location?,
        searchQuery: String?,
        strictBound: String?
    ) {
        this.location = location
        updateListener = autocompleteBuilder?.listener
        autoBuilder = autocompleteBuilder
        this.searchQuery = searchQuery

        // Pairs whose value is null are left out of the query
        val pojo: RequestPOJO<AutoModel> =
            RequestPOJO.Builder<AutoModel>(
                HTTPRequestMethod.GET,
                "https://maps.googleapis.com/maps/api/place/autocomplete/json"
            ).addResponseTypeInstance(AutoModel::class.java)
                .addQueryParams(
                    mapOf(
                        "input" to searchQuery,
                        "location" to location?.let { "${it.latitude},${it.longitude}" },
                        "key" to JniReaderFactory.getLobKeyFromFactory("REDBUS_VALUE"),
                        "strictbounds" to strictBound,
                        "radius" to autoBuilder?.radius.toString()
                    ).mapNotNull { (k, v) -> v?.let { k to it } }.toMap()
                )
                .build() as RequestPOJO<AutoModel>

        // An error goes to placeResultError, a non-empty prediction list goes to
        // placeResultUpdate, and an empty list or a DTO with neither error nor response produces
        // no callback.
        HttpRequestFactory.request(pojo, object : OnResponseListener<AutoModel> {
            override fun onNetworkResponse(dto: BaseDTO<AutoModel>) {
                if (dto.error != null) {
                    this@GoogleAutoRepo.updateListener?.placeResultError(dto.error)
                } else if (dto.response != null) {
                    val res = dto.response!!
                    if (res.predictions.isNotEmpty()) {
                        this@GoogleAutoRepo.updateListener?.placeResultUpdate(res)
                    }
                }
            }
        })
    }

}
