/*
 * Calls the wallet endpoints through the shared NetworkAssistant: one POST that enables the wallet
 * and two GETs, for the balance and the transaction history, each decoding failures into
 * ErrorResponse. Each method returns the assistant's response as is, null included, and does no
 * thread switching of its own, which WalletRepositoryImpl adds.
 */
package com.lorralin.core.network.profile.walletRepository

import com.lorralin.core.entities.profile.EnableWalletResponse
import com.lorralin.core.entities.profile.WalletBalanceResponse
import com.lorralin.core.entities.profile.WalletTransactionResponseItem
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class WalletDataStore(val networkAssistant: NetworkAssistant) {

    /**
     * Relative endpoint paths passed straight to the assistant; history is on v2 while the other
     * two are on v1.
     */
    private val balanceUrl = "Wallet/v1/Balance"
    private val historyUrl = "Wallet/v2/History"
    private val enableUrl = "Wallet/v1/Enable"

    suspend fun enableWalletForUser(requestBody: Map<String, String>): NetworkResponse<EnableWalletResponse, ErrorResponse>? {
        return networkAssistant.getNetworkResponse(
            responseType = EnableWalletResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = enableUrl,
            requestBody = requestBody,
            errorResponseType = ErrorResponse::class.java
        )
    }

    suspend fun getWalletBalance(): NetworkResponse<WalletBalanceResponse, ErrorResponse> ?{
        return networkAssistant.getNetworkResponse(
            WalletBalanceResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = balanceUrl,
            errorResponseType = ErrorResponse::class.java
        )
    }

    /**
     * Unlike the other calls this goes through getListNetworkResponse, so the body decodes into a
     * list of items, and the map, which may be null, is sent as query parameters.
     */
    suspend fun getWalletTransactionHistory(queryParams: Map<String, Any>?): NetworkResponse<List<WalletTransactionResponseItem>, ErrorResponse> ?{
        return networkAssistant.getListNetworkResponse(
            WalletTransactionResponseItem::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            path = historyUrl,
            errorResponseType = ErrorResponse::class.java,
            queryParams = queryParams
        )
    }
}
