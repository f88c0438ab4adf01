/*
 * Loads the auto home screen's personalization data and the user's active booking with GET
 * requests through NetworkAssistant, passing no error type. Each URL is built by appending a path
 * constant to a base URL from OndcAutoDataStoreHelper.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcAutoActiveBookingResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoHomePerzResponse
import com.lorralin.feature.ondcAuto.helper.OndcAutoDataStoreHelper
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

internal class OndcAutoHomeDataStore(private val networkAssistant: NetworkAssistant) {
    companion object {
        const val ONDC_PERZ_URL = "/api/personalization/v1/users"
        const val ONDC_ACTIVE_BOOKING_URL = "/auto/activeBooking/"
    }

    suspend fun getPerzHomeData(): NetworkResponse<OndcAutoHomePerzResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            OndcAutoHomePerzResponse::class.java,
            HTTPRequestMethod.GET,
            null,
            null,
            OndcAutoDataStoreHelper.perzBaseUrl + ONDC_PERZ_URL
        )
    }

    /**
     * The id is appended without encoding after the trailing slash of ONDC_ACTIVE_BOOKING_URL, so
     * neonId 42 gives obuyBaseUrl + /auto/activeBooking/42, and an empty id leaves the path ending
     * in a slash.
     */
    suspend fun getActiveBookingResponse(neonId: String):NetworkResponse<OndcAutoActiveBookingResponse, ErrorResponse>{
        return networkAssistant.getNetworkResponse(
            OndcAutoActiveBookingResponse::class.java,
            HTTPRequestMethod.GET,
            null,
            null,
            OndcAutoDataStoreHelper.obuyBaseUrl + ONDC_ACTIVE_BOOKING_URL +neonId
        )
    }
}
