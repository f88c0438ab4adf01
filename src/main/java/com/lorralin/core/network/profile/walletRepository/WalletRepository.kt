/*
 * Declares the three wallet calls as suspend functions, each returning a nullable NetworkResponse
 * typed by its body and ErrorResponse; WalletRepositoryImpl implements them over WalletDataStore.
 */
package com.lorralin.core.network.profile.walletRepository

import com.lorralin.core.entities.profile.EnableWalletResponse
import com.lorralin.core.entities.profile.WalletBalanceResponse
import com.lorralin.core.entities.profile.WalletTransactionResponseItem
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface WalletRepository {

    /**
     * The map becomes the POST body of the enable request.
     */
    suspend fun enableWalletForUser(requestBody: Map<String, String>): NetworkResponse<EnableWalletResponse, ErrorResponse>?

    suspend fun getWalletBalance(): NetworkResponse<WalletBalanceResponse, ErrorResponse>?

    suspend fun getWalletHistory(queryParams: Map<String, Any>?): NetworkResponse<List<WalletTransactionResponseItem>, ErrorResponse>?
}
