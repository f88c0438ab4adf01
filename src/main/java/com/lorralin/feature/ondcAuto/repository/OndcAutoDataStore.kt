/*
 * Checks whether rides are serviceable for a location and geocodes a place id, each through
 * NetworkAssistant against base URLs from OndcAutoDataStoreHelper. The serviceability check is a
 * plain POST of the location data. The geocode call signs its GET with an HMAC built from the
 * method, a timestamp, the relative URL and a session token, and sends those values as headers.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.GeocodeAddressData
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationRequestData
import com.lorralin.feature.ondcAuto.entities.data.OndcServiceablityResponse
import com.lorralin.feature.ondcAuto.helper.OndcAutoDataStoreHelper
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import com.lorralin.feature.ondcAuto.ondcConfig
import `in`.redbus.networkmodule.HTTPRequestMethod
import java.util.Date

internal class OndcAutoDataStore(private val networkAssistant: NetworkAssistant) {
    companion object {
        const val ONDC_SERVICABLE_CHECK_URL = "/auto/serviceableCity"
        const val GEOCODE_ADDRESS_URL = "/rbMaps/api/geocode/address"
    }

    suspend fun getCityServiceStateForRide(locationData: OndcLocationRequestData): NetworkResponse<OndcServiceablityResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            OndcServiceablityResponse::class.java,
            HTTPRequestMethod.POST,
            null,
            locationData,
            OndcAutoDataStoreHelper.obuyBaseUrl + ONDC_SERVICABLE_CHECK_URL,
            ErrorResponse::class.java
        )
    }

    suspend fun getGeocoderLatLong(addressString: String): NetworkResponse<GeocodeAddressData, ErrorResponse> {
        // Only one parameter is joined, so the loop yields, for example, place_id=abc, and the
        // signed path becomes /rbMaps/api/geocode/address?place_id=abc.
        val queryParamsMap = mapOf("place_id" to addressString)
        val timestamp = Date().time
        var queryString = ""
        queryParamsMap.forEach {
            queryString = "$queryString${it.key}=${it.value}"
        }
        val urlString = "$GEOCODE_ADDRESS_URL?$queryString"
        // Uses the DeviceId header from ondcConfig as the session token, and falls back to a fixed
        // default when that header is absent.
        val sessionToken :String = ondcConfig.headerMap["DeviceId"] ?: "ba123456r"
        // The HMAC covers the relative path with its query, not the rbMaps base host, and uses the
        // same timestamp that is sent in the headers, so these values must stay in step.
        val hmacString =
            OndcAutoDataStoreHelper.getAuthMessage(HTTPRequestMethod.GET.name, timestamp, urlString, sessionToken)
        val hMap = mutableMapOf<String, Any>()
        hMap["timestamp"] = timestamp
        hMap["hmac"] = hmacString
        hMap["Session_Token"] = sessionToken
        hMap["methodType"] = HTTPRequestMethod.GET.name
        return networkAssistant.getNetworkResponse(
            GeocodeAddressData::class.java,
            HTTPRequestMethod.GET,
            null,
            null,
            "${OndcAutoDataStoreHelper.rbMapsBaseUrl}$GEOCODE_ADDRESS_URL",
            ErrorResponse::class.java,
            queryParams = queryParamsMap,
            headers = hMap
        )
    }

}
