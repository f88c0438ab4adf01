/*
 * Builds the two journey HTTP calls through the shared NetworkAssistant: a GET that fetches ticket
 * details for a tin and a POST that submits call feedback. Each call names its success and error
 * types, and the assistant returns a NetworkResponse that carries one of them.
 */
package com.lorralin.core.network.velrenia.repository

import com.lorralin.core.entities.velrenia.CallFeedbackSubmitResponse
import com.lorralin.core.entities.velrenia.InitiatePatchCallBody
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil

import `in`.redbus.networkmodule.HTTPRequestMethod

class JourneyNetworkDataSource constructor(private val networkAssistant: NetworkAssistant) {
    /**
     * The tin is sent twice: as the path parameter matching the {tin} placeholder and as a query
     * parameter of the same name.
     */
    suspend fun getTicketDetails(tin: String): NetworkResponse<TicketDetailPoko?, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = TicketDetailPoko::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = "Ticket/v1/{tin}",
            errorResponseType = Error::class.java,
            pathParams = mapOf("tin" to tin),
            queryParams = mapOf("tin" to tin)
        )
    }

    /**
     * The headers combine a token read from AppUrlUtil, a fixed MOBILE_APP channel and the
     * caller's country, and the given InitiatePatchCallBody is the request body.
     */
    suspend fun submitFeedback(initiatePatchCallBody: InitiatePatchCallBody, country: String): NetworkResponse<CallFeedbackSubmitResponse, Error> {
        return networkAssistant.getNetworkResponse(
            responseType = CallFeedbackSubmitResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = AppUrlUtil.getSUBMIT_FEEDBACK_API(),
            headers = mapOf(
                "cx_token" to AppUrlUtil.getCX_TOKEN(),
                "channel" to "MOBILE_APP",
                "country" to country
            ),
            requestBody = initiatePatchCallBody,
            errorResponseType = Error::class.java
        )
    }
}
