/*
 * Models the two kinds of transaction-list entries: one wrapping a WalletTransactionResponseItem,
 * and a DateItem holding only a year string.
 */
package com.lorralin.profile.wallet.entities.states

import com.lorralin.core.entities.profile.WalletTransactionResponseItem

sealed class WalletTransactionUiItem {
    data class WalletTransactionItem(
        val transactionInfo: WalletTransactionResponseItem,
    ) : WalletTransactionUiItem()

    data class DateItem(
        val year: String
    ) : WalletTransactionUiItem()
}
