/*
 * Suspending contract for reading the wallet balance, which gives callers the network response or
 * null.
 */
package com.lorralin.core.network.wallet.repository

import com.lorralin.core.entities.wallet.WalletBalanceResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface WalletRepository {
    suspend fun getWalletBalance() : NetworkResponse<WalletBalanceResponse, ErrorResponse>?
}
