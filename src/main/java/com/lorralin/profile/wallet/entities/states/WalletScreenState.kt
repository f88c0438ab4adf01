/*
 * Holds the whole wallet screen state as one immutable State value. It covers connectivity,
 * sign-in status and start destination, four card sections, and the transaction-history filter and
 * paging options.
 */
package com.lorralin.profile.wallet.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AuthUtil
import com.lorralin.profile.wallet.entities.states.TransactionFilter.ALL
import com.lorralin.profile.wallet.entities.states.WalletDestinations.WALLET_LOGGED_OUT_SCREEN
import com.lorralin.profile.wallet.entities.states.WalletDestinations.WALLET_SCREEN
import com.lorralin.profile.wallet.entities.states.WalletUiItems.RecentActivityUiItemState
import com.lorralin.profile.wallet.entities.states.WalletUiItems.ReferAndEarnCardUiItemState
import com.lorralin.profile.wallet.entities.states.WalletUiItems.WalletCardUiItemState
import com.lorralin.profile.wallet.entities.states.WalletUiItems.WalletHistoryUiItemState

data class WalletScreenState(
    val isInternetAvailable: Boolean = true,
    val isUserLoggedIn: Boolean = AuthUtil.isUserSignedIn(),
    val startDestination: WalletDestinations =
        if (AuthUtil.isUserSignedIn()) WALLET_SCREEN else WALLET_LOGGED_OUT_SCREEN,
    val walletCardUiItem: WalletCardUiItemState = WalletCardUiItemState(GenericUIState.Loading),
    val referAndEarnCardUiItem: ReferAndEarnCardUiItemState = ReferAndEarnCardUiItemState(GenericUIState.Loading),
    val recentActivityUiItem: RecentActivityUiItemState = RecentActivityUiItemState(GenericUIState.Loading),
    val walletHistoryUiItem: WalletHistoryUiItemState = WalletHistoryUiItemState(GenericUIState.Loading),
    val selectedFilter : TransactionFilter = ALL,
    val transactionHistoryLimit: Int? = 10,
    val enableViewMore : Boolean = true,
    val isViewMoreLoading : Boolean = false,
    val isPointsEnabled: Boolean = false
): State
