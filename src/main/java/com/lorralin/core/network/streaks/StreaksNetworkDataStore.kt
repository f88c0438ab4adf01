/*
 * Builds the two streaks endpoints by hand and gives them to NetworkAssistant as complete URLs.
 * One is a GET for how-it-works data whose path is built from optional segments, and the other is
 * a POST that records a user's consent. Each method returns the assistant's NetworkResponse
 * unchanged.
 */
package com.lorralin.core.network.streaks

import com.lorralin.core.entities.streaks.StreaksHowItWorksResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.networkmodule.HTTPRequestMethod

class StreaksNetworkDataStore(val networkAssistant: NetworkAssistant) {

    suspend fun getHowItWorks(
        count: Int?,
        price: Double?,
        opName: String?,
        initialPath: String?
    ): NetworkResponse<StreaksHowItWorksResponse, Error> {
        // initialPath is appended raw with no separator, so it must bring its own leading slash.
        // Each non-null value after it adds a "/value" segment in the order count, price, opName.
        // Null values are skipped, so later segments move forward: count=3, price=null, opName="X"
        // gives .../v1/triprewardsdata/3/X.
        val url = buildString {
            append(AppUrlUtil.getPersBaseUrl())
            append("/v1/triprewardsdata")
            if (initialPath != null) {
                append(initialPath)
            }
            count?.let {
                append("/")
                append(it)
            }
            price?.let {
                append("/")
                append(it)
            }

            opName?.let {
                append("/")
                append(it)
            }
        }
        val map = hashMapOf<String, Any>()
        // Sent as a request header, not as a query parameter.
        map["showhowitworks"] = true
        return networkAssistant.getNetworkResponse(
            StreaksHowItWorksResponse::class.java,
            HTTPRequestMethod.GET,
            completeUrl = url,
            errorResponseType = Error::class.java,
            headers = map
        )
    }

    suspend fun updateUserConsent(consentUuid: String, src: String?): NetworkResponse<Any, Error> {
        val url = buildString {
            // replace strips every "/api" in the base URL, and the path is joined with no slash,
            // so the stripped base must end in one.
            append(AppUrlUtil.getBaseUrl().replace("/api", ""))
            append("streaks/v1/UpdateConsent")
        }
        val map = hashMapOf<String, Any>("ConsentUUID" to consentUuid)
        // Consent is always true; Src is added only when src is non-null.
        map["Consent"] = true
        src?.let { map["Src"] = it }
        return networkAssistant.getNetworkResponse(
            Any::class.java,
            HTTPRequestMethod.POST,
            completeUrl = url,
            requestBody = map,
            errorResponseType = Error::class.java
        )
    }
}
