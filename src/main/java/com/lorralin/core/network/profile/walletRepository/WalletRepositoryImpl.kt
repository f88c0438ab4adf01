/*
 * Implements WalletRepository by forwarding each call to WalletDataStore inside withContext on the
 * injected coroutine context, so callers may suspend from any thread while the network work runs
 * on that context. Results, null included, come back unchanged.
 */
package com.lorralin.core.network.profile.walletRepository

import com.lorralin.core.entities.profile.EnableWalletResponse
import com.lorralin.core.entities.profile.WalletBalanceResponse
import com.lorralin.core.entities.profile.WalletTransactionResponseItem
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class WalletRepositoryImpl(
    val networkDataStore: WalletDataStore,
    val dispatchers: CoroutineContext
): WalletRepository {

    override suspend fun enableWalletForUser(requestBody: Map<String, String>): NetworkResponse<EnableWalletResponse, ErrorResponse>? {
        // withContext suspends the caller until the block finishes and returns the block's value;
        // cancelling the caller also cancels the block.
        return withContext(dispatchers) {
            networkDataStore.enableWalletForUser(requestBody)
        }
    }

    override suspend fun getWalletBalance(): NetworkResponse<WalletBalanceResponse, ErrorResponse>? {
        return withContext(dispatchers) {
            networkDataStore.getWalletBalance()
        }
    }

    override suspend fun getWalletHistory(queryParams: Map<String, Any>?): NetworkResponse<List<WalletTransactionResponseItem>, ErrorResponse>?{
        return withContext(dispatchers) {
            // The repository name getWalletHistory maps onto the data store's
            // getWalletTransactionHistory, and the query map is passed through even when null.
            networkDataStore.getWalletTransactionHistory(queryParams)
        }
    }
}
