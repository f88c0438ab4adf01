/*
 * Declares the actions for a wallet screen on the flywheel Action type: navigation requests, an
 * analytics event, and request, result and error actions for the balance and for transaction
 * history. Each data-loading group pairs a loaded action carrying the response with an ErrorAction
 * carrying the exception.
 */
package com.lorralin.wallet.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.wallet.entities.poko.WalletBalanceResponse
import com.lorralin.wallet.entities.poko.WalletTransactionItemResponseItem

sealed class WalletAction : Action {
    object ViewWalletFaqsAction : WalletAction(), NavigateAction
    object BookNowAction : WalletAction(), NavigateAction
    object OpenReferralScreenAction : WalletAction(), NavigateAction

    /**
     * Extends Action rather than WalletAction, so its object sits outside the sealed WalletAction
     * hierarchy and is not covered by an exhaustive when over WalletAction.
     */
    interface AnalyticsEventAction : Action {
        object SendClmLaunchEventAction : AnalyticsEventAction
    }

    sealed class BalanceAction : WalletAction() {
        object GetWalletBalanceAction : BalanceAction()

        data class WalletBalanceLoadedAction(val response: WalletBalanceResponse) :
            BalanceAction()

        object ShowWalletInfoBottomSheetAction : BalanceAction(), NavigateAction

        /**
         * Failure counterpart of WalletBalanceLoadedAction, exposing the exception through
         * ErrorAction.
         */
        data class ErrorLoadingWalletBalanceAction(override val exception: Exception) :
            BalanceAction(), ErrorAction
    }

    sealed class TransactionAction : WalletAction() {

        object ViewMoreAction : TransactionAction()

        data class SetItemStatesAction(val itemStates: List<ItemState>) : TransactionAction()

        object GetWalletTransactionHistoryAction : TransactionAction()

        data class WalletTransactionHistoryLoadedAction(val items: List<WalletTransactionItemResponseItem>) :
            TransactionAction()

        /**
         * Failure counterpart of WalletTransactionHistoryLoadedAction, exposing the exception
         * through ErrorAction.
         */
        data class ErrorLoadingWalletTransactionHistoryAction(override val exception: Exception) :
            TransactionAction(), ErrorAction
    }
}
