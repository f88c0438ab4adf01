/*
 * Implements the wallet repository by forwarding to WalletNetworkDataStore and running the request
 * on the injected coroutine context.
 */
package com.lorralin.core.network.wallet.repository

import com.lorralin.core.entities.wallet.WalletBalanceResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class WalletRepositoryImp constructor(
    private val networkDataStore: WalletNetworkDataStore,
    private val dispatcher: CoroutineContext
) : WalletRepository{
    override suspend fun getWalletBalance(): NetworkResponse<WalletBalanceResponse, ErrorResponse>? {
        // withContext runs the request on the injected dispatcher, then resumes the caller on its
        // own context with the same nullable result.
        return withContext(dispatcher){ networkDataStore.getWalletBalance() }
    }
}
