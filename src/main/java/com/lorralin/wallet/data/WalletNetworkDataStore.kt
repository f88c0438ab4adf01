/*
 * Sends the two wallet GET requests through the injected NetworkAssistant. The transaction history
 * is decoded as a list of WalletTransactionItemResponseItem, and the balance as one
 * WalletBalanceResponse. Both requests use ErrorResponse as their error body type.
 */
package com.lorralin.wallet.data

import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.wallet.entities.poko.WalletBalanceResponse
import com.lorralin.wallet.entities.poko.WalletTransactionItemResponseItem
import `in`.redbus.networkmodule.HTTPRequestMethod

class WalletNetworkDataStore(
    private val networkAssistant: NetworkAssistant
) {

    /**
     * A null limit passes null instead of a query map, while a value such as 20 becomes the single
     * query entry limit mapped to 20.
     */
    suspend fun getTransactionHistory(limit:Int?) = networkAssistant.getListNetworkResponse(
        responseSubType = WalletTransactionItemResponseItem::class.java,
        httpRequestMethod = HTTPRequestMethod.GET,
        path = "Wallet/v2/History",
        errorResponseType = ErrorResponse::class.java,
        queryParams = limit?.let { mapOf("limit" to it) }
    )

    suspend fun getWalletBalance() = networkAssistant.getNetworkResponse(
        responseType = WalletBalanceResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.GET,
        url = "Wallet/v1/Balance",
        errorResponseType = ErrorResponse::class.java
    )
}
