/*
 * Fetches wallet balances in response to wallet actions and turns them into per-instrument display
 * status. It listens to the shared action/state stream and first confirms the user is signed in.
 * It then builds a WalletBalanceRequest, taking the amount and ids from the action for a get, or
 * from the state for a refresh. The repository result is mapped into a WalletStatus per instrument
 * id, and the code dispatches either a loaded action with the raw and mapped maps or an error
 * action.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.wallet

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.data.WalletStatus
import com.lorralin.redpay.foundationv2.entities.reqres.WalletBalanceRequest
import com.lorralin.redpay.foundationv2.entities.reqres.WalletBalanceResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.RedPayUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Handles wallet actions by fetching wallet balances and dispatching the results.
 */
class GetWalletBalancesSideEffect(
    private val currencySymbol: String,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    /**
     * Backing value for the TAG override that the base class reads.
     */
    private val tag = "RED_PAY_SE_GWB"
    override val TAG: String
        get() = tag

    init {
        // UNDISPATCHED runs the collector at once, up to its first suspension, instead of waiting
        // for the scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayWalletAction }
                .collect { handle(it.action as RedPayWalletAction, it.state) }
        }
    }

    /**
     * Each wallet action gets its own coroutine, so a slow sign-in check or network call never
     * holds up the collector. Wallet actions other than get and refresh are ignored here.
     */
    private fun handle(action: RedPayWalletAction, state: RedPayState) = scope.launch {
        if (action !is RedPayWalletAction.GetWalletBalancesAction &&
            action !is RedPayWalletAction.RefreshWalletBalancesAction
        ) return@launch
        // Suspends until a reply to the sign-in query arrives; both null and false count as not
        // signed in.
        val isUserLoggedIn =
            dispatchAndWaitForData(RedPayAction.GetUserSignedInStatusAction()) as Boolean?
        if (isUserLoggedIn != true) {
            val userNotLoggedInException = Exception("User not signed in")
            dispatch(RedPayWalletAction.ErrorGettingWalletBalancesAction(userNotLoggedInException))
            return@launch
        }
        // The else branch is never reached, because the guard above already returned for every
        // other action type.
        when (action) {
            is RedPayWalletAction.GetWalletBalancesAction -> {
                logData("Wallets: ${action.walletIds}")
                getWalletBalances(
                    WalletBalanceRequest(
                        action.totalPayableAmount!!,
                        action.walletIds
                    )
                )
            }

            is RedPayWalletAction.RefreshWalletBalancesAction -> {
                handleRefreshWalletBalancesAction(state)
            }

            else -> return@launch
        }
    }

    /**
     * Instrument ids come from the state snapshot that arrived with the action. If the section,
     * its map or the item list is missing, the method returns without a request or an error.
     */
    private fun handleRefreshWalletBalancesAction(state: RedPayState) = scope.launch {
        // Payment section 75 holds the wallet instruments whose balances are refreshed
        val linkedWalletIds = state.paymentInstrumentsState.paymentItems?.get(
            75
        )?.paymentInstrumentStates?.values?.toList()?.map { it.paymentInstrumentData.instrumentId }
            ?: return@launch
        // The payable amount is read from state() when the request is built, not from the
        // snapshot, and falls back to 0.0 when there is no order state.
        getWalletBalances(
            WalletBalanceRequest(
                state().orderState?.totalPayableValue ?: 0.0,
                linkedWalletIds
            )
        )
    }

    /**
     * Each of the three response kinds ends in exactly one dispatch: a mapped result, or an error
     * action.
     */
    private fun getWalletBalances(walletBalanceRequest: WalletBalanceRequest) = scope.launch {
        logData("inputRequest: $walletBalanceRequest")
        val itemResponse = redPayRepository.getWalletBalances(walletBalanceRequest)
        when (itemResponse) {
            is ApiResponse.Success -> {
                processWalletBalanceResponse(itemResponse.data)
            }

            is ApiResponse.Failure.Error -> {
                // Only 500 and 502 get a bare name; any other code yields the code in parentheses
                // followed by the whole response text.
                val errorMessage = when (itemResponse.statusCode) {
                    StatusCode.InternalServerError -> "InternalServerError"
                    StatusCode.BadGateway -> "BadGateway"
                    else -> "(${itemResponse.statusCode}): $itemResponse"
                }
                dispatch(RedPayWalletAction.ErrorGettingWalletBalancesAction(Exception(errorMessage)))
            }

            is ApiResponse.Failure.Exception -> {
                // A Throwable that is not an Exception is wrapped as the cause of a new Exception,
                // so the error action always carries an Exception.
                itemResponse.exception.printStackTrace()
                dispatch(
                    RedPayWalletAction.ErrorGettingWalletBalancesAction(
                        (itemResponse.exception as? Exception)
                            ?: Exception(itemResponse.exception)
                    )
                )
            }
        }
    }

    private fun processWalletBalanceResponse(walletBalances: Map<String, WalletBalanceResponse>) {
        // Response keys are parsed as Int instrument ids; a non-numeric key makes toInt throw.
        val walletBalancesIntKey = walletBalances.entries.associate { it.key.toInt() to it.value }
        val walletsStatus: Map<Int, WalletStatus> = walletBalancesIntKey.map {
            val instrumentId = it.key
            val value = it.value
            // Instrument 215 never shows a balance or link text; when linked it is shown as disconnected
            var amount =
                if (value.isLinked && instrumentId != 215) value.amount else null
            // With a currency symbol "Rs" and an amount of 120.0, this yields "Rs 120.0".
            var amountToDisplay =
                if (value.isLinked && instrumentId != 215) "$currencySymbol ${value.amount}" else null
            // Link text is offered only for wallets that are not yet linked.
            var linkWalletText = if (!value.isLinked && instrumentId != 215) {
                resourceRepository.getString(R.string.link)
            } else {
                null
            }
            // The colour from the response is paired with the message, so the error text is shown
            // in that colour.
            val color = RedPayUtilities.getSubTitleTextColor(value.colourCode)
            var notEligibleError =
                if (value.message.isNullOrBlank()) null else Pair(value.message, color)
            // A linked wallet that is not eligible triggers the no-money popup; unlinked wallets
            // never do.
            var showNoMoneyPopup = value.isLinked && !value.isEligible
            var showWalletDisconnected =
                value.isLinked && instrumentId == 215


            // Instrument 226 only shows its balance and link text while enabled
            if (instrumentId == 226) {
                // For example, a linked but disabled 226 ends with a null amount, display text and
                // link text, while isLinked stays true in the result.
                amount = if (value.isEnabled) amount else null
                amountToDisplay = if (value.isEnabled) amountToDisplay else null
                linkWalletText = if (value.isEnabled) linkWalletText else null
            }

            instrumentId to WalletStatus(
                value.isLinked,
                amount,
                amountToDisplay,
                linkWalletText,
                notEligibleError,
                showNoMoneyPopup,
                showWalletDisconnected,
                value.isEnabled
            )

        }.toMap()
        // The progress bar is hidden only on this success path, just before the loaded action.
        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
        dispatch(RedPayWalletAction.WalletBalancesLoadedAction(walletBalances, walletsStatus))
    }
}
