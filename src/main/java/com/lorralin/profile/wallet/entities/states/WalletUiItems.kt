/*
 * Defines the four kinds of item the wallet screen lists; each wraps its own GenericUIState, so
 * every section carries its state separately.
 */
package com.lorralin.profile.wallet.entities.states

import com.lorralin.core.uistate.GenericUIState

sealed class WalletUiItems {

    data class WalletCardUiItemState(val uiState: GenericUIState): WalletUiItems()

    data class ReferAndEarnCardUiItemState(val uiState: GenericUIState): WalletUiItems()

    data class RecentActivityUiItemState(val uiState: GenericUIState): WalletUiItems()

    data class WalletHistoryUiItemState(val uiState: GenericUIState): WalletUiItems()

}
