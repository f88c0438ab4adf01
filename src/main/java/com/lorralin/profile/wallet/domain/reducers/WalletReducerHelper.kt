/*
 * Writes the outcome of the wallet balance and transaction history requests into the screen state.
 * A null input becomes an error state for the matching card, and real data becomes a Success
 * state.
 */
package com.lorralin.profile.wallet.domain.reducers

import com.lorralin.core.uistate.GenericUIState
import com.lorralin.profile.wallet.entities.states.WalletDataInfo
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import com.lorralin.profile.wallet.entities.states.WalletTransactionUiItem
import com.lorralin.profile.wallet.entities.states.WalletUiItems

internal object WalletReducerHelper {
    /**
     * A null list marks only recent activity as an error and leaves wallet history as it was. A
     * non-null list, even an empty one, is shown as Success in both recent activity and wallet
     * history.
     */
    fun updateTransactionUiListItem(
        uiList: List<WalletTransactionUiItem>?,
        state: WalletScreenState
    ) = if (uiList == null) {
        state.copy(
            recentActivityUiItem = WalletUiItems.RecentActivityUiItemState(
                GenericUIState.Error(
                    error = true,
                )
            )
        )
    } else {
        state.copy(
            recentActivityUiItem = WalletUiItems.RecentActivityUiItemState(
                GenericUIState.Success(uiList)
            ),
            walletHistoryUiItem = WalletUiItems.WalletHistoryUiItemState(GenericUIState.Success(uiList))
        )
    }

    /**
     * A null result shows the wallet card as an error and leaves the refer-and-earn card
     * unchanged. A real result shows the balance card and also marks refer-and-earn as
     * Success(true).
     */
    fun updateWalletBalanceResponse(
        walletDataInfo: WalletDataInfo?,
        state: WalletScreenState
    ) = if (walletDataInfo == null) {
        state.copy(
            walletCardUiItem = WalletUiItems.WalletCardUiItemState(
                GenericUIState.Error(
                    error = true,
                )
            )
        )
    } else {
        state.copy(
            walletCardUiItem = WalletUiItems.WalletCardUiItemState(GenericUIState.Success(walletDataInfo)),
            referAndEarnCardUiItem = WalletUiItems.ReferAndEarnCardUiItemState(GenericUIState.Success(true))
        )
    }

}
