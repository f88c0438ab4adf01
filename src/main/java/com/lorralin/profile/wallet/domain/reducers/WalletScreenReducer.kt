/*
 * Pure reducer that turns each wallet screen action into a new copy of the state. Balance and
 * transaction-list results go through WalletReducerHelper so that their null and error handling
 * stays in one place. Most other actions copy their payload into a single field.
 * RefreshTransactionHistory puts recent activity back to Loading.
 */
package com.lorralin.profile.wallet.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.wallet.entities.action.WalletScreenActions
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import com.lorralin.profile.wallet.entities.states.WalletUiItems

/**
 * UpdateUserSessionAtState and UpdatePointsInfo ignore any payload and read AuthUtil and MemCache
 * at the moment they are reduced. Any action not listed here returns the state unchanged.
 */
internal val walletScreenReducer: (Action, WalletScreenState) -> WalletScreenState = { action, state ->
    when (action) {
        is WalletScreenActions.UpdateWalletBalanceResponseAtState -> WalletReducerHelper
            .updateWalletBalanceResponse(action.walletDataInfo, state)

        is WalletScreenActions.UpdateSelectedFilterAtState -> state.copy(selectedFilter = action.filter)
        is WalletScreenActions.UpdateTransactionUiItemListAtState -> WalletReducerHelper
            .updateTransactionUiListItem(
                action.uiList,
                state
            )

        is WalletScreenActions.EnableViewMoreButton -> state.copy(enableViewMore = action.showButton)
        is WalletScreenActions.EnableViewMoreButtonLoader -> state.copy(isViewMoreLoading = action.isLoading)
        is WalletScreenActions.UpdateTransactionLimitAtState -> state.copy(transactionHistoryLimit = action.limit)
        is WalletScreenActions.UpdateInternetStatusAtState -> state.copy(isInternetAvailable = action.isAvailable)
        is WalletScreenActions.UpdateTransactionLoadingAtState -> state.copy(walletHistoryUiItem = action.walletHistoryUiItem)
        is WalletScreenActions.RefreshTransactionHistory -> state.copy(
            recentActivityUiItem = WalletUiItems.RecentActivityUiItemState(
                GenericUIState.Loading
            )
        )

        is WalletScreenActions.UpdateUserSessionAtState -> state.copy(isUserLoggedIn = AuthUtil.isUserSignedIn())
        is WalletScreenActions.UpdatePointsInfo -> state.copy(isPointsEnabled = MemCache.getFeatureConfig().isCurrencyPointEnabled())
        else -> state
    }
}
