/*
 * Sends the two referral requests through NetworkAssistant: a GET to the referral-code path with
 * query parameters, and a POST to the referral-details path with a request body. Both calls send
 * the country as a Country_Name header next to a HasCustomHeader flag. Each returns the
 * assistant's typed NetworkResponse, or its null, unchanged.
 */
package com.lorralin.core.network.profile.ReferAndEarnRepo

import com.lorralin.core.entities.profile.ReferralCodeDetailsResponse
import com.lorralin.core.entities.profile.ReferrerDetailsResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class ReferAndEarnDataStore(
    private val networkAssistant: NetworkAssistant) {

    private val referralCodePath = "Reward/v1/ReferralCode"
    suspend fun getReferAndEarnDetails(
        country: String, queryParam: Map<String, Any>
    ): NetworkResponse<ReferralCodeDetailsResponse, ErrorResponse>? {
        val reqMethod = HTTPRequestMethod.GET
        // The same two headers are rebuilt on every call; a change to the country or flag here
        // must be repeated in getReferralDetails.
        val headers = mapOf("Country_Name" to country, "HasCustomHeader" to true)
        return networkAssistant.getNetworkResponse<ReferralCodeDetailsResponse, ErrorResponse>(
            ReferralCodeDetailsResponse::class.java, reqMethod,
            url = referralCodePath, headers = headers, queryParams = queryParam
        )
    }

    private val referralDetailsPath = "Reward/v1/GetReferralDetails"
    suspend fun getReferralDetails(
        country: String, reqBody: Map<String, Any>
    ): NetworkResponse<ReferrerDetailsResponse, ErrorResponse>? {
        // POST is used so that reqBody travels as the request body; no query parameters are sent.
        val reqMethod = HTTPRequestMethod.POST
        val headers = mapOf("Country_Name" to country, "HasCustomHeader" to true)
        return networkAssistant.getNetworkResponse<ReferrerDetailsResponse, ErrorResponse>(
            ReferrerDetailsResponse::class.java, reqMethod,
            url = referralDetailsPath, headers = headers, requestBody = reqBody
        )
    }
}
