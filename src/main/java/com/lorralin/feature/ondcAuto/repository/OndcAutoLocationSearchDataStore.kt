/*
 * Builds and sends a signed GET to the maps autocomplete endpoint. The input and the optional
 * location go into a query map that is sent with the request, and also into a matching query
 * string. That string is appended to the path and signed with
 * OndcAutoDataStoreHelper.getAuthMessage, together with the method, a timestamp and a session
 * token. NetworkAssistant then sends the request with the signature and its inputs as headers.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteResponse
import com.lorralin.feature.ondcAuto.helper.OndcAutoDataStoreHelper
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod
import java.util.Date

class OndcAutoLocationSearchDataStore(private val networkAssistant: NetworkAssistant) {

    companion object {
        const val ONDC_LOCATION_PICKER_URL = "/rbMaps/api/place/autocomplete"
    }


    suspend fun getLocationAutoCompleteData(autoCompleteRequest: OndcAutoLocationAutoCompleteRequest): NetworkResponse<OndcAutoLocationAutoCompleteResponse, Error> {
        val relativePath = ONDC_LOCATION_PICKER_URL

        // Epoch milliseconds, read once, so the signed value and the timestamp header are always
        // identical.
        val timestamp = Date().time
        var urlParam = "input=${autoCompleteRequest.input}"
        val queryParams = mutableMapOf("input" to autoCompleteRequest.input)

        // A blank location is left out of both the map and the signed string, so input "park"
        // alone signs "/rbMaps/api/place/autocomplete?input=park"; any new parameter must be added
        // to both to keep them in step.
        if (autoCompleteRequest.location.isNotBlank()) {
            queryParams["location"] = autoCompleteRequest.location
            urlParam += "&location=${autoCompleteRequest.location}"
        }

        // The signed path includes the query string
        val requestUrl = "$relativePath?$urlParam"
        val requestMethod = HTTPRequestMethod.GET

        // Falls back to a fixed token when the config header map has no DeviceId; a non-String
        // value there would throw ClassCastException from the cast.
        val sessionToken =
            ondcConfig.headerMap["DeviceId"] as String? ?: "ba123456r"

        val authMessage = OndcAutoDataStoreHelper.getAuthMessage(
            requestMethod.name, timestamp, requestUrl, sessionToken
        )

        val headers = mapOf(
            "timestamp" to timestamp,
            "hmac" to authMessage,
            "Session_Token" to sessionToken,
            "methodType" to requestMethod.name
        )

        // No query string is attached here; NetworkAssistant receives the params separately
        // through queryParams.
        val baseUrl = OndcAutoDataStoreHelper.rbMapsBaseUrl + relativePath

        val data = networkAssistant.getNetworkResponse(
            responseType = OndcAutoLocationAutoCompleteResponse::class.java,
            httpRequestMethod = requestMethod,
            url = baseUrl,
            errorResponseType = Error::class.java,
            queryParams = queryParams,
            headers = headers
        )

        return data
    }

}
