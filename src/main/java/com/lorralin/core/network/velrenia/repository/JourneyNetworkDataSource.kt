package com.lorralin.core.network.velrenia.repository

import com.lorralin.core.entities.velrenia.CallFeedbackSubmitResponse
import com.lorralin.core.entities.velrenia.InitiatePatchCallBody
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil

import `in`.redbus.networkmodule.HTTPRequestMethod

/**
 * Thin wrapper over NetworkAssistant. Both calls report failures through the Error type given as
 * errorType.
 */
class JourneyNetworkDataSource constructor(private val networkAssistant: NetworkAssistant) {
    /**
     * The tin fills the {tin} placeholder in the path and is also sent as a query parameter.
     */
    suspend fun getTicketDetails(tin: String): NetworkResponse<TicketDetailPoko?, Error> {
        return networkAssistant.getNetworkResponse(
            successType = TicketDetailPoko::class.java,
            methodType = HTTPRequestMethod.GET,
            urlString = "Ticket/v1/{tin}",
            errorType = Error::class.java,
            pathParams = mapOf("tin" to tin),
            queryParams = mapOf("tin" to tin)
        )
    }

    /**
     * Takes a full URL rather than a relative path. The cx_token and channel headers are fixed,
     * and only country varies per call.
     */
    suspend fun submitFeedback(initiatePatchCallBody: InitiatePatchCallBody, country: String): NetworkResponse<CallFeedbackSubmitResponse, Error> {
        return networkAssistant.getNetworkResponse(
            successType = CallFeedbackSubmitResponse::class.java,
            methodType = HTTPRequestMethod.POST,
            fullUrl = AppUrlUtil.SUBMIT_FEEDBACK_API,
            headerParams = mapOf(
                "cx_token" to AppUrlUtil.CX_TOKEN,
                "channel" to "MOBILE_APP",
                "country" to country
            ),
            requestBody = initiatePatchCallBody,
            errorType = Error::class.java
        )
    }
}
