/*
 * API requests: the wallet balance, and transaction history with an optional limit and transaction
 * type.
 */
package com.lorralin.profile.wallet.entities.action

import com.alrovex.flywheel.Action

internal interface WalletApiActions : Action {
    object GetWalletBalanceAction : WalletApiActions
    data class GetWalletTransactionHistoryAction(val limit: Int?, val transactionType: String?) :
        WalletApiActions
}
