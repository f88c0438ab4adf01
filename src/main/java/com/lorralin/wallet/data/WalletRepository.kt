/*
 * Runs each wallet data-store call inside withContext on the injected coroutine context, so
 * suspending callers can start from any dispatcher.
 */
package com.lorralin.wallet.data

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class WalletRepository(
    private val walletNetworkDataStore: WalletNetworkDataStore,
    private val dispatcher: CoroutineContext,
    context: Context
) {

    /**
     * The limit and the result pass through unchanged; only the coroutine context the request runs
     * in differs.
     */
    suspend fun getTransactionHistory(limit:Int?) = withContext(dispatcher) {
        walletNetworkDataStore.getTransactionHistory(limit)
    }

    suspend fun getWalletBalance() = withContext(dispatcher) {
        walletNetworkDataStore.getWalletBalance()
    }
}
