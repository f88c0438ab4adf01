/*
 * Builds the two refund-account requests and hands both to NetworkAssistant: a GET that reads the
 * Neft form and a POST that sends a SaveReqBody. Each call names the response class and the
 * ErrorResponse class to parse into. The class holds only two fixed path strings and keeps no
 * state between requests.
 */
package com.lorralin.core.network.profile.refundAccounts

import com.lorralin.core.entities.profile.SaveNEFTResponse
import com.lorralin.core.entities.profile.SaveReqBody
import com.lorralin.core.entities.profile.ShowNeftFormResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class RefundAccountsDataStore(val networkAssistant: NetworkAssistant) {

    /**
     * These are relative paths, and each is distinct, so reading and submitting go to separate
     * endpoints.
     */
    val getNeftFormPath = "Ticket/v1/GetNeftInfoForUser"
    val submitNeftPath = "Ticket/v1/SubmitNeftDetailsForUser"

    suspend fun getNeftForm():NetworkResponse<ShowNeftFormResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            ShowNeftFormResponse::class.java,
            HTTPRequestMethod.GET,
            getNeftFormPath,
            errorResponseType = ErrorResponse::class.java)
    }

    suspend fun submitNeft(reqBody: SaveReqBody):NetworkResponse<SaveNEFTResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            SaveNEFTResponse::class.java,
            HTTPRequestMethod.POST,
            submitNeftPath,
            requestBody = reqBody,
            errorResponseType = ErrorResponse::class.java)
    }
}
