/*
 * Reduces wallet actions into a new WalletScreenState, changing only its transactionScreenState.
 * Balance actions update the nested walletBalanceState, and transaction actions update the history
 * fields and item list. Both follow a cycle of loading, loaded and error steps. Any other action
 * returns the current state unchanged. The base Store receives the starting state and a thread
 * executor, which defaults to a new StoreThreadService.
 */
package com.lorralin.wallet.domain

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.StoreThreadService
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import com.lorralin.wallet.entities.WalletAction
import com.lorralin.wallet.entities.WalletScreenState
import `in`.redbus.android.base.oneway.Store

class WalletScreenStore(
    initialState: WalletScreenState,
    storeThread: ThreadExecutor? = StoreThreadService()
) : Store<WalletScreenState>(initialState, storeThread = storeThread) {

    /**
     * Builds the result only through copies, so the incoming currentState object is never
     * modified.
     */
    override fun reduce(action: Action, currentState: WalletScreenState): WalletScreenState {
        var state = currentState

        if (action is WalletAction.TransactionAction || action is WalletAction.BalanceAction) {
            state = state.copy(
                transactionScreenState = currentState.transactionScreenState.run {
                    // A BalanceAction changes only walletBalanceState, and every other field of
                    // transactionScreenState is kept as it was.
                    if (action is WalletAction.BalanceAction) copy(
                        walletBalanceState = run {
                            var walletBalanceState = currentState.transactionScreenState.walletBalanceState
                            when (action) {
                                is WalletAction.BalanceAction.GetWalletBalanceAction -> {
                                    walletBalanceState = walletBalanceState.copy(loading = true)
                                }

                                is WalletAction.BalanceAction.WalletBalanceLoadedAction -> {
                                    // A successful load clears any earlier error.
                                    walletBalanceState = walletBalanceState.copy(
                                        loading = false,
                                        response = action.response,
                                        error = null
                                    )
                                }

                                is WalletAction.BalanceAction.ErrorLoadingWalletBalanceAction -> {
                                    // A failure keeps the last response, so a balance that loaded
                                    // earlier is still present beside the new error.
                                    walletBalanceState = walletBalanceState.copy(
                                        loading = false,
                                        error = action.exception
                                    )
                                }

                                else -> {}
                            }
                            walletBalanceState
                        }
                    )
                    else when (action) {
                        is WalletAction.TransactionAction.GetWalletTransactionHistoryAction -> {
                            // Only the flag changes here, and the existing transactionItems and
                            // error stay until a loaded or error action arrives.
                            copy(loading = true)
                        }

                        is WalletAction.TransactionAction.WalletTransactionHistoryLoadedAction -> {
                            copy(
                                loading = false,
                                transactionItems = action.items,
                                error = null
                            )
                        }

                        is WalletAction.TransactionAction.ErrorLoadingWalletTransactionHistoryAction -> {
                            // Earlier transactionItems are kept alongside the error.
                            copy(
                                loading = false,
                                error = action.exception
                            )
                        }

                        is WalletAction.TransactionAction.SetItemStatesAction -> {
                            // Replaces the whole item list with the action's list, separately from
                            // transactionItems.
                            copy(
                                itemStates = action.itemStates
                            )
                        }

                        is WalletAction.TransactionAction.ViewMoreAction -> {
                            // Replace the trailing view-more item with one marked as expanded
                            val itemStates = currentState.transactionScreenState.itemStates.run {
                                // Works on a copy, so the list in currentState stays as it was.
                                // The list must be non-empty, because removeLast throws on an
                                // empty list.
                                ArrayList(this).apply {
                                    // The removed last item is added back only if it is a
                                    // ViewMoreItemState, now with its progress and button hidden.
                                    // Any other type casts to null and stays removed. For example,
                                    // [A, B, ViewMore] becomes [A, B, ViewMore(showProgress=false,
                                    // showButton=false)].
                                    removeLast()?.run {
                                        (this as? WalletScreenState.TransactionScreenState.ViewMoreItemState?)?.copy(
                                            showProgress = false,
                                            showButton = false
                                        )
                                    }?.let {
                                        add(
                                            it
                                        )
                                    }
                                }
                            }
                            copy(
                                itemStates = itemStates
                            )
                        }

                        else -> {
                            // Transaction actions not listed above leave transactionScreenState as
                            // it was.
                            this
                        }
                    }
                }
            )
        }

        return state
    }
}
