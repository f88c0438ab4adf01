/*
 * Listens to every dispatched action and handles the two wallet API actions, fetching the balance
 * or the transaction history from the repository in a coroutine. Each response is turned into
 * screen actions that are dispatched back for the reducer. On success the internet is marked
 * available and the mapped data is passed on. A network error only marks the internet unavailable.
 * Internal and server errors dispatch a null payload, which the reducer shows as an error. A
 * history response is dropped unless the transaction type it was requested for still equals the
 * selected filter.
 */
package com.lorralin.profile.wallet.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.profile.WalletBalanceResponse
import com.lorralin.core.network.profile.walletRepository.WalletRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.profile.wallet.entities.action.WalletApiActions
import com.lorralin.profile.wallet.entities.action.WalletScreenActions
import com.lorralin.profile.wallet.entities.states.WalletDataInfo
import com.lorralin.profile.wallet.entities.states.WalletScreenState
import com.lorralin.core.entities.profile.WalletTransactionResponseItem
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class WalletApiRequestSideEffect(
    val walletRepository: WalletRepository,
    stateReserve: StateReserve<WalletScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<WalletScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the collector inside the constructor up to its first suspension
        // instead of queuing it on the dispatcher, so action collection starts without waiting a
        // dispatch cycle.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                it.action.let(::handleActions)
            }
        }
    }

    /**
     * Adds only the non-null arguments and returns null instead of an empty map. For example,
     * limit 10 with a null type gives {limit=10}, and both null give null.
     */
    private fun getQueryParams(limit: Int?, txnType: String?): Map<String, Any>? {
        return mutableMapOf<String, Any>().apply {
            if (limit != null) {
                put("limit", limit)
            }
            if (txnType != null) {
                put("transactionType", txnType)
            }
        }.ifEmpty {
            null
        }
    }

    private fun handleActions(action: Action) {
        when (action) {
            is WalletApiActions.GetWalletBalanceAction -> {
                scope.launch {
                    val baseResponse = walletRepository.getWalletBalance()
                    when (baseResponse) {
                        null -> {}
                        is NetworkResponse.Success -> {
                            val response = (baseResponse as NetworkResponse.Success)
                            val data = response.body as WalletBalanceResponse
                            processWalletBalanceApiResponse(data)
                        }

                        is NetworkResponse.InternalError -> {
                            // Internal and server errors both dispatch a null balance, which the
                            // reducer helper turns into an error state for the wallet card.
                            dispatch(
                                WalletScreenActions.UpdateWalletBalanceResponseAtState(
                                    null
                                )
                            )
                        }

                        is NetworkResponse.NetworkError -> {
                            // A network error only flags that there is no internet and leaves the
                            // wallet card state as it was.
                            dispatch(WalletScreenActions.UpdateInternetStatusAtState(false))
                        }

                        is NetworkResponse.ServerError -> {
                            dispatch(
                                WalletScreenActions.UpdateWalletBalanceResponseAtState(
                                    null
                                )
                            )
                        }
                    }
                }
            }

            is WalletApiActions.GetWalletTransactionHistoryAction -> {
                val limit = action.limit
                val txnType = action.transactionType
                scope.launch {
                    val queryMap = getQueryParams(limit, txnType)
                    val baseResponse = walletRepository.getWalletHistory(queryMap)
                    when (baseResponse) {
                        null -> {}
                        is NetworkResponse.Success -> {
                            // Compares the filter selected now with the type this request was made
                            // for. A response for a filter the user has since switched away from
                            // is discarded without touching any state.
                            if (state().selectedFilter.value.equals(txnType)) {
                                val response = (baseResponse as NetworkResponse.Success)
                                val data = response.body as List<WalletTransactionResponseItem>
                                processWalletHistoryApiResponse(data, limit)
                            }
                        }

                        is NetworkResponse.InternalError -> {
                            dispatch(
                                WalletScreenActions.UpdateTransactionUiItemListAtState(
                                    null
                                )
                            )
                        }

                        is NetworkResponse.NetworkError -> {
                            dispatch(WalletScreenActions.UpdateInternetStatusAtState(false))
                        }

                        is NetworkResponse.ServerError -> {
                            dispatch(
                                WalletScreenActions.UpdateTransactionUiItemListAtState(
                                    null
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the internet as available first, then copies the response fields one to one into
     * WalletDataInfo for the wallet card.
     */
    private fun processWalletBalanceApiResponse(response: WalletBalanceResponse) {
        dispatch(WalletScreenActions.UpdateInternetStatusAtState(true))
        response.run {
            val walletDetails = WalletDataInfo(
                currency = currency,
                totalBalance = totalBalance,
                offerBalance = offerBalance,
                coreBalance = coreBalance,
                offers = offers
            )
            dispatch(WalletScreenActions.UpdateWalletBalanceResponseAtState(walletDetails))
        }
    }

    private fun processWalletHistoryApiResponse(
        response: List<WalletTransactionResponseItem>,
        limit: Int?
    ) {
        // The view-more loader and button are both switched off first, so each response starts
        // from a hidden button and only the page-size check below can show it again.
        dispatch(WalletScreenActions.UpdateInternetStatusAtState(true))
        dispatch(WalletScreenActions.CreateTransactionUiItemList(response))
        dispatch(WalletScreenActions.EnableViewMoreButtonLoader(false))
        dispatch(WalletScreenActions.EnableViewMoreButton(false))
        // A full page of 10 items means more history may be available
        when {
            // The button is re-enabled only for a full page. For example, 10 items with limit 10
            // show it, 7 items with limit 10 do not, and a null limit never does.
            response.size == 10 && limit == 10 -> {
                dispatch(WalletScreenActions.EnableViewMoreButton(true))
            }
        }
    }
}
