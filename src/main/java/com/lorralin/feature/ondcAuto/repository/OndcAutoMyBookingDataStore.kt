/*
 * Fetches one page of bookings filtered by status with a GET to the bookings path on the obuy base
 * URL. The page number and status travel as query params through NetworkAssistant, and failures
 * are parsed as ErrorResponse. Unlike the autocomplete store, it adds no timestamp or hmac
 * headers.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcAutoMyBookingsResponse
import com.lorralin.feature.ondcAuto.helper.OndcAutoDataStoreHelper
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class OndcAutoMyBookingDataStore(private val networkAssistant: NetworkAssistant) {

    companion object {
        const val ONDC_MY_BOOKINGS_URL = "/auto/bookings"
    }


    suspend fun getMyBookingsData(status: String, pageNumber: Int): NetworkResponse<OndcAutoMyBookingsResponse, ErrorResponse> {

        val relativePath = ONDC_MY_BOOKINGS_URL
        val requestMethod = HTTPRequestMethod.GET
        val baseUrl = OndcAutoDataStoreHelper.obuyBaseUrl + relativePath

        // Values are typed Any, so the Int page number is passed without first being converted to
        // a String.
        val paramsMap = hashMapOf<String, Any>()
        paramsMap.apply {
            put("pageNumber", pageNumber)
            put("status", status)
        }

        val data =
            networkAssistant.getNetworkResponse(
                responseType = OndcAutoMyBookingsResponse::class.java,
                httpRequestMethod = requestMethod,
                url = baseUrl,
                queryParams = paramsMap,
                errorResponseType = ErrorResponse::class.java
            )

        return data
    }

}
