/*
 * Turns wallet screen actions into follow-up actions. It collects each action with its paired
 * state and, by action type, dispatches either a state update or an API request. Wallet data in
 * the launching intent goes straight into state, and a balance fetch is requested only when that
 * data is absent. Transaction responses are sorted newest first and given year headers before they
 * are stored.
 */
package com.lorralin.profile.wallet.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.profile.myAccount.entities.states.UserWalletData
import com.lorralin.profile.wallet.entities.action.WalletApiActions
import com.lorralin.profile.wallet.entities.action.WalletScreenActions
import com.lorralin.profile.wallet.entities.states.WalletDataInfo
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import com.lorralin.profile.wallet.entities.states.WalletTransactionUiItem
import com.lorralin.profile.wallet.helper.getEpochTimeForDate
import com.lorralin.profile.wallet.helper.getYearFromDate
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class WalletScreenSideEffect(
    stateReserve: StateReserve<WalletScreenState>,
    dispatchers: DispatcherProvider
) :
    SideEffect<WalletScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension,
        // so collection starts before init returns instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Actions not matched below fall to the empty else branch and are ignored.
     */
    private fun handleActions(action: Action, state: WalletScreenState) = when (action) {
        is WalletScreenActions.SetIntentAction -> {
            // A missing extras bundle and a missing entry both give null, which takes the fetch
            // branch.
            val walletData = action.intent.extras?.getParcelable<UserWalletData>("WALLET_DATA")
            if (walletData != null) {
                dispatch(
                    WalletScreenActions.UpdateWalletBalanceResponseAtState(
                        WalletDataInfo(
                            currency = walletData.currency,
                            totalBalance = walletData.totalBalance,
                            offerBalance = walletData.offerBalance,
                            coreBalance = walletData.coreBalance,
                            offers = walletData.offerData
                        )
                    )
                )
            } else {
                dispatch(WalletApiActions.GetWalletBalanceAction)
            }
        }

        is WalletScreenActions.CreateTransactionUiItemList -> {
            val filteredList = mutableListOf<WalletTransactionUiItem>()
            // Sorting newest first keeps each year's entries together, so each year header appears
            // only once.
            val sortedResponse =
                action.response.sortedByDescending { getEpochTimeForDate(it.transactionDate) }
            var previousYear = ""
            sortedResponse.forEach {
                val year = getYearFromDate(it.transactionDate)
                // A header is added whenever the year differs from the previous transaction's;
                // years 2023, 2023, 2022 give header 2023, two items, header 2022, one item.
                if (previousYear != year) {
                    previousYear = year
                    filteredList.add(WalletTransactionUiItem.DateItem(year))
                }

                filteredList.add(WalletTransactionUiItem.WalletTransactionItem(it))
            }

            // An empty response still dispatches, which stores an empty list.
            dispatch(WalletScreenActions.UpdateTransactionUiItemListAtState(filteredList))
        }

        WalletScreenActions.RefreshAction -> {
            dispatch(WalletApiActions.GetWalletBalanceAction)
            // The history request uses the limit and filter value from the current state, so a
            // refresh keeps the selected filter.
            dispatch(
                WalletApiActions.GetWalletTransactionHistoryAction(
                    state.transactionHistoryLimit,
                    state.selectedFilter.value
                )
            )
        }

        // Unlike RefreshAction, this reloads only the history and leaves the balance unchanged.
        WalletScreenActions.RefreshTransactionHistory -> {
            dispatch(
                WalletApiActions.GetWalletTransactionHistoryAction(
                    state.transactionHistoryLimit,
                    state.selectedFilter.value
                )
            )
        }

        else -> {

        }
    }
}
