/*
 * Holds the immutable state of a wallet screen: a balance sub-state, raw transaction items, and
 * the list rows built for display. Each row type implements ItemState with an id and an integer
 * type from 0 to 4. The info, refer-earn and view-more rows have fixed default ids, while header
 * and transaction rows need their ids passed in.
 */
package com.lorralin.wallet.entities

import android.text.Spannable
import com.alrovex.flywheel.State
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.wallet.entities.poko.WalletBalanceResponse
import com.lorralin.wallet.entities.poko.WalletTransactionItemResponseItem

/**
 * With all defaults this gives an empty screen that is not loading.
 */
data class WalletScreenState(
    val transactionScreenState: TransactionScreenState =
        TransactionScreenState()
) : State {
    /**
     * Both lists default to null, so a null list is different from an empty one.
     */
    data class TransactionScreenState(
        val loading: Boolean = false,
        val walletBalanceState: WalletBalanceState =
            WalletBalanceState(),
        val transactionItems: List<WalletTransactionItemResponseItem>? = null,
        val itemStates: List<ItemState>? = null,
        val error: Exception? = null
    ) : State {
        /**
         * The balance has its own loading and error fields, separate from those of the transaction
         * list.
         */
        data class WalletBalanceState(
            val loading: Boolean = false,
            val response: WalletBalanceResponse? = null,
            val error: Exception? = null
        )

        data class WalletInfoItemState(
            override val id: Any = "info",
            override val type: Int = 0,
            val totalBalance: Spannable,
            val coreOfferCash: Pair<Spannable, Spannable>?,
            val expiringOffer: Pair<Spannable, Spannable>?
        ) : ItemState

        data class ReferEarnItemState(
            override val id: Any = "re",
            override val type: Int = 1
        ) : ItemState

        data class SectionHeaderItemState(
            override val id: Any,
            val text: String,
            override val type: Int = 2
        ) : ItemState

        data class TransactionItemState(
            override val id: Any,
            override val type: Int = 3,
            val image: Triple<Int, Int, String?>,
            val date: String,
            val description: String,
            val transactionMeta: Pair<String, Int>?,
            val amount: Spannable,
            val amountMeta: String?
        ) : ItemState

        /**
         * Whether the button and the progress indicator show are set as two separate flags.
         */
        data class ViewMoreItemState(
            override val id: Any = "more",
            override val type: Int = 4,
            val showButton: Boolean,
            val showProgress: Boolean,
        ) : ItemState
    }
}
