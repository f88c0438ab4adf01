/*
 * Turns wallet actions into wallet-balance requests and dispatches the results as UI-ready wallet
 * statuses or as an error action. The init block collects only RedPayWalletAction states, and
 * handle acts only on the refresh and get actions. Each of these first asks the store for the
 * sign-in status. A refresh takes its wallet ids from the current payment-instrument state, while
 * a get uses the ids carried by the action. Both then share getWalletBalances, whose success path
 * maps each response through processWalletBalanceResponse before it dispatches the loaded action.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.wallet

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundation.entities.data.WalletStatus
import com.lorralin.redpay.foundation.entities.reqres.WalletBalanceRequest
import com.lorralin.redpay.foundation.entities.reqres.WalletBalanceResponse
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.RedPayUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetWalletBalancesSideEffect(
    private val currencySymbol: String,
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
    ) : RedPaySideEffect(redPayServices) {
    private val tag = "RED_PAY_SE_GWB"

    init {
        // UNDISPATCHED runs the launch body in the caller up to its first suspension, so
        // collection of actionStates is already set up by the time the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayWalletAction }
                .collect { actionState ->
                    handle(actionState.action as RedPayWalletAction, actionState.state)
                }
        }
    }

    override val TAG: String get() = tag

    /**
     * Each action gets its own coroutine, so a slow sign-in check or network call never holds up
     * the collector, and several requests can be in flight at once.
     */
    private fun handle(action: RedPayWalletAction, state: RedPayState) = scope.launch {
        if (action !is RedPayWalletAction.RefreshWalletBalancesAction &&
            action !is RedPayWalletAction.GetWalletBalancesAction
        ) return@launch
        // The call suspends until a reply arrives, and both null and false count as signed out, so
        // no request is made unless the reply is exactly true.
        val isUserSignedIn = dispatchAndWaitForData(RedPayAction.GetUserSignedInStatusAction()) as Boolean?
        if (isUserSignedIn != true) {
            val exception = Exception("User not signed in")
            dispatch(RedPayWalletAction.ErrorGettingWalletBalancesAction(exception))
            return@launch
        }
        when (action) {
            is RedPayWalletAction.RefreshWalletBalancesAction -> {
                handleRefreshWalletBalancesAction(state)
            }
            is RedPayWalletAction.GetWalletBalancesAction -> {
                // A null totalPayableAmount throws at the !! inside this coroutine, before any
                // request or error action is sent.
                val walletBalanceRequest =
                    WalletBalanceRequest(action.totalPayableAmount!!, action.walletIds)
                getWalletBalances(walletBalanceRequest)
            }
            else -> {}
        }
    }

    private fun getWalletBalances(walletBalanceRequest: WalletBalanceRequest) = scope.launch {
        when (val walletBalanceApiResponse = redPayRepository.getWalletBalances(walletBalanceRequest)) {
            is ApiResponse.Success -> {
                processWalletBalanceResponse(walletBalanceApiResponse.data)
            }
            is ApiResponse.Failure.Error -> {
                // Code 500 and 502 get short fixed names. Any other code produces name(code)
                // followed by the response's own text, for example NotFound(404): followed by that
                // text.
                val message = when (walletBalanceApiResponse.statusCode) {
                    StatusCode.InternalServerError -> "InternalServerError"
                    StatusCode.BadGateway -> "BadGateway"
                    else -> "${walletBalanceApiResponse.statusCode.name}(${walletBalanceApiResponse.statusCode.code}): $walletBalanceApiResponse"
                }
                dispatch(RedPayWalletAction.ErrorGettingWalletBalancesAction(Exception(message)))
            }
            is ApiResponse.Failure.Exception -> {
                // handle the exception
                walletBalanceApiResponse.exception.printStackTrace()
                // A Throwable that is not an Exception, such as an Error, is wrapped as the cause
                // of a new Exception because the error action needs an Exception.
                val exception =
                    walletBalanceApiResponse.exception as? Exception ?: Exception(
                        walletBalanceApiResponse.exception
                    )
                dispatch(RedPayWalletAction.ErrorGettingWalletBalancesAction(exception))
            }
        }
    }

    private fun handleRefreshWalletBalancesAction(state: RedPayState) = scope.launch {
        // The ids come from the payment item at key 75. If that item, its instrument states or
        // paymentItems itself is null, walletIds is null and nothing else happens: no request, no
        // error action and no progress-bar change.
        val walletIds = state.paymentInstrumentsState.paymentItems
            ?.get(75)
            ?.paymentInstrumentStates
            ?.values?.toList()?.map { it.paymentInstrumentData.instrumentId }

        walletIds?.let { ids ->
            val totalPayableValue = state().orderState?.totalPayableValue ?: 0.0
            val walletBalanceRequest = WalletBalanceRequest(
                totalPayableAmount = totalPayableValue,
                walletIds = ids
            )

            getWalletBalances(walletBalanceRequest)
        }
    }

    private fun processWalletBalanceResponse(walletBalanceResponse: Map<String, WalletBalanceResponse>) {
        // Every response key must parse as a decimal integer, or toInt throws
        // NumberFormatException. The statuses end up keyed by Int, while the responses keep their
        // String keys.
        val walletIdWalletMap = walletBalanceResponse.mapKeys { it.key.toInt() }
        val walletIdWalletStatusMap = walletIdWalletMap.map { entry ->
            val instrumentId = entry.key
            val walletResponse = entry.value
            // Instrument 215 never gets balance or link text. It is flagged through displayLinkedIcon
            // instead.
            var walletBalance =
                if (walletResponse.isLinked && instrumentId != 215) walletResponse.amount else null
            var walletBalanceText = if (walletResponse.isLinked && instrumentId != 215)
                "$currencySymbol ${walletResponse.amount}" else null
            var linkText = if (!walletResponse.isLinked && instrumentId != 215)
                resourceRepository.getString(R.string.link_account) else null
            val subTitleTextColor = RedPayUtilities.getSubTitleTextColor(walletResponse.colourCode)
            val subTitle =
                if (!walletResponse.message.isNullOrBlank() && walletResponse.message.isNotEmpty())
                    Pair(walletResponse.message, subTitleTextColor) else null
            // A wallet that is linked but not eligible is marked disabled. Only 201, 226 and 252
            // also show the response's displayText as the disabled text.
            val needsTopup = walletResponse.isLinked && !walletResponse.isEligible
            val topUpText = if (needsTopup &&
                (instrumentId == 201 || instrumentId == 226 || instrumentId == 252)
            ) walletResponse.displayText else null
            // Only a linked 215 sets displayLinkedIcon.
            val isMillet = instrumentId == 215 && walletResponse.isLinked
            // instrument 226 shows neither balance nor link text while disabled
            if (instrumentId == 226 && !walletResponse.isEnabled) {
                walletBalance = null
                walletBalanceText = null
                linkText = null
            }
            entry.key to WalletStatus(
                walletResponse.isLinked,
                balanceAmount = walletBalance,
                formattedBalanceAmount = walletBalanceText,
                callToActionText = linkText,
                messageWithColor = subTitle,
                isDisabled = needsTopup,
                displayLinkedIcon = isMillet,
                isWalletLinkingEnabled = walletResponse.isEnabled,
                disabledDisplayText = topUpText
            )
        }

        // The progress bar is hidden only on this success path. The error branches dispatch just
        // the error action.
        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
        dispatch(
            RedPayWalletAction.WalletBalancesLoadedAction(
                responses = walletBalanceResponse,
                walletStatusItems = walletIdWalletStatusMap.toMap()
            )
        )
    }
}
