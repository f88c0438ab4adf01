/*
 * Issues the all-config request as a GET on a fixed path through the injected NetworkAssistant,
 * asking for the body as CountryServerConfiguration and for errors as ErrorResponse.
 */
package com.lorralin.core.network.allconfig.repository

import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.CountryServerConfiguration
import `in`.redbus.networkmodule.HTTPRequestMethod

class AllConfigDataStore(private val networkAssistant: NetworkAssistant) {

    private val allConfigPath: String = "Config/v1/AllConfig"

    /**
     * Runs in the caller's coroutine context, since AllConfigRepositoryImpl wraps this call and
     * chooses the context.
     */
    suspend fun getAllConfig():
            NetworkResponse<CountryServerConfiguration, ErrorResponse?> =
        networkAssistant.getNetworkResponse(
            responseType = CountryServerConfiguration::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = allConfigPath,
            errorResponseType = ErrorResponse::class.java,
        )
}
