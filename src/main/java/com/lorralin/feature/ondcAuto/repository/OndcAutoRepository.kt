/*
 * Declares two suspending lookups: one checks whether a ride can be served for a location request,
 * and one geocodes a free-text address. Each returns a NetworkResponse that holds either the data
 * or an ErrorResponse.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.GeocodeAddressData
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.OndcServiceablityResponse
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse

interface OndcAutoRepository {
    suspend fun getCityServiceStateForRide(request : OndcLocationRequestData): NetworkResponse<OndcServiceablityResponse, ErrorResponse>
    suspend fun getGeocoderLatLong(addressString :String): NetworkResponse<GeocodeAddressData, ErrorResponse>
}
