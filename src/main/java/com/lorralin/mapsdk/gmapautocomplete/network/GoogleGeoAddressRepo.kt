/*
 * Geocodes a free-text address with a GET request to the geocode endpoint, whose URL is passed
 * through ReleaseUrls.atServer, and reports the result to the listener taken from the
 * AddressGeoCodeBuilder. makeGoogleAddressCall stores the listener and address on the instance
 * before sending, and the asynchronous callback reads the listener from that field.
 */
package com.lorralin.mapsdk.gmapautocomplete.network

import com.lorralin.mapsdk.gmapautocomplete.builder.AddressGeoCodeBuilder
import com.lorralin.mapsdk.gmapautocomplete.data.GeoAddressModel
import com.lorralin.mapsdk.gmapautocomplete.listener.geoAddressUpdateListener
import com.lorralin.mapsdk.jni.JniReaderFactory
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO

internal class GoogleGeoAddressRepo {
    private var addressUpdateListener: geoAddressUpdateListener? = null
    private var address: String? = null

    fun makeGoogleAddressCall(
        geoBuilder: AddressGeoCodeBuilder?,
        address: String
    ) {
        // A null builder leaves no listener, so any response is discarded.
        addressUpdateListener = geoBuilder?.listener
        this.address = address

        // Unlike the autocomplete request, this query map is sent as built, without dropping null
        // values.
        val pojo: RequestPOJO<GeoAddressModel> =
            RequestPOJO.Builder<GeoAddressModel>(HTTPRequestMethod.GET, com.lorralin.rbkeystore.urlprovider.ReleaseUrls.atServer("https://maps.googleapis.com/maps/api/geocode/json"))
                .addResponseTypeInstance(GeoAddressModel::class.java)
                .addQueryParams(
                    mapOf(
                        "address" to address,
                        "key" to JniReaderFactory.getLobKeyFromFactory("REDBUS_VALUE")
                    )
                )
                .build() as RequestPOJO<GeoAddressModel>

        // An error goes to onGeoAddressError; a response with an empty results list triggers no
        // callback, so the caller hears nothing in that case.
        HttpRequestFactory.request(pojo, object : OnResponseListener<GeoAddressModel> {
            override fun onNetworkResponse(dto: BaseDTO<GeoAddressModel>) {
                if (dto.error != null) {
                    this@GoogleGeoAddressRepo.addressUpdateListener?.onGeoAddressError(dto.error)
                } else if (dto.response != null) {
                    val res = dto.response
                    if (res!!.results.isNotEmpty()) {
                        this@GoogleGeoAddressRepo.addressUpdateListener?.onGeoAddressUpdate(res)
                    }
                }
            }
        })
    }

}
