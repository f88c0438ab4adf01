package com.lorralin.profile.wallet.entities.action

import android.content.Intent
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.profile.WalletTransactionResponseItem
import com.lorralin.profile.wallet.entities.states.TransactionFilter
import com.lorralin.profile.wallet.entities.states.WalletDataInfo
import com.lorralin.profile.wallet.entities.states.WalletTransactionUiItem
import com.lorralin.profile.wallet.entities.states.WalletUiItems

/**
 * Sealed, so every wallet action is declared in this file and a `when` over it needs no else
 * branch; adding an action makes each exhaustive `when` fail to compile until it handles the new
 * case.
 */
sealed interface WalletScreenActions : Action {

    /**
     * Carries no payload, so any data it needs must come from what is already held elsewhere.
     */
    object UpdatePointsInfo : WalletScreenActions

    /**
     * A singleton: every dispatch is the same instance and equal to the last, so equality cannot
     * tell two refreshes apart.
     */
    object RefreshAction : WalletScreenActions

    object RefreshTransactionHistory : WalletScreenActions

    object UpdateUserSessionAtState : WalletScreenActions

    /** shows or hides the view more button */
    data class EnableViewMoreButton(val showButton: Boolean) : WalletScreenActions

    /** shows or hides the loader in the view more button */
    data class EnableViewMoreButtonLoader(val isLoading: Boolean) : WalletScreenActions

    /** will use to update wallet balance response at state */
    data class UpdateWalletBalanceResponseAtState(val walletDataInfo: WalletDataInfo?) : WalletScreenActions

    /** will use to update transaction loading to shown in ui */
    data class UpdateTransactionLoadingAtState(val walletHistoryUiItem: WalletUiItems.WalletHistoryUiItemState) : WalletScreenActions

    /** creates the transaction ui items from the response */
    data class CreateTransactionUiItemList(val response: List<WalletTransactionResponseItem>) : WalletScreenActions

    /** updates the transaction ui item list at state */
    data class UpdateTransactionUiItemListAtState(val uiList: List<WalletTransactionUiItem>?) : WalletScreenActions

    /** Update TransactionLimit at state*/
    data class UpdateTransactionLimitAtState(val limit: Int?) : WalletScreenActions

    /** updates the intent at state */
    data class SetIntentAction(val intent: Intent) : WalletScreenActions

    /** Update internet status at state*/
    data class UpdateInternetStatusAtState(val isAvailable: Boolean) : WalletScreenActions

    /** Update selected filter at state*/
    data class  UpdateSelectedFilterAtState(val filter: TransactionFilter) : WalletScreenActions

}
