/*
 * Fetches ticket details for a ride with a GET request through NetworkAssistant and holds the path
 * constants for ticket endpoints.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.TicketDetailsResponseBody
import com.lorralin.feature.ondcAuto.helper.OndcAutoDataStoreHelper
import com.lorralin.feature.ondcAuto.network.ErrorResponse
import com.lorralin.feature.ondcAuto.network.NetworkAssistant
import com.lorralin.feature.ondcAuto.network.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

internal class OndcAutoTicketDetailsDataStore(
    private val networkAssistant: NetworkAssistant
) {

    /**
     * The URL is built by plain concatenation, so rideId abc gives obuyBaseUrl +
     * /auto/ticketDetails/abc. rideId is appended as is, so a slash or space in it changes the
     * path.
     */
    suspend fun getTicketDetails(rideId: String): NetworkResponse<TicketDetailsResponseBody, ErrorResponse> =
        networkAssistant.getNetworkResponse(
            responseType = TicketDetailsResponseBody::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = OndcAutoDataStoreHelper.obuyBaseUrl + ONDC_TICKET_DETAILS_URL + rideId
        )

    /**
     * Only ONDC_TICKET_DETAILS_URL is used in this class. The download path is relative to
     * obuyBaseUrl, while the terms PDF constant is a full URL.
     */
    companion object {
        const val ONDC_TICKET_DETAILS_URL = "/auto/ticketDetails/"
        const val ONDC_DOWNLOAD_PDF_URL = "/auto/downloadReceipt/"
        const val ONDC_TNC_PDF_URL = "https://files.example/images/ondc-auto/tnc/ondc_tnc.pdf"
    }
}
