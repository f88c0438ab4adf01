/*
 * Fetches the wallet balance with one GET request through the shared NetworkAssistant, which
 * parses a success body as WalletBalanceResponse and a failure body as ErrorResponse.
 */
package com.lorralin.core.network.wallet.repository

import com.lorralin.core.entities.wallet.WalletBalanceResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class WalletNetworkDataStore constructor(
    private val networkAssistant: NetworkAssistant
) {

    /**
     * The path is passed without a base URL prefix, and the nullable result comes straight from
     * the assistant.
     */
    suspend fun getWalletBalance(): NetworkResponse<WalletBalanceResponse, ErrorResponse>? = networkAssistant.getNetworkResponse(
        responseType = WalletBalanceResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.GET,
        url = "Wallet/v1/Balance",
        errorResponseType = ErrorResponse::class.java
    )
}
