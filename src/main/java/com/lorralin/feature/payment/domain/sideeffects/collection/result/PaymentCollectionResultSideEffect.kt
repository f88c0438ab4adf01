/*
 * Turns the outcomes of payment collection into follow-up actions: processing a URL, opening the
 * voucher screen, fetching order details, showing a snackbar, checking rebook status and opening
 * the failure screen. Four collectors started in init route actions by type to the handle
 * overloads, which pick a handler for each subtype. Each handler launches its own coroutine in
 * scope and only dispatches new actions. Completion and failure actions carry the state snapshot
 * paired with them. The processing-failure path reads state() when the action is collected, and
 * the waiting-failure path asks the timer for its remaining time before navigating.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection.result

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.DataState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The class is open, and handlePaymentCollectionConfirmedAction is the only open handler, so
 * subclasses can change just the confirmed-completion behaviour.
 */
open class PaymentCollectionResultSideEffect(
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_PCR"

    init {
        // UNDISPATCHED runs each collector at once on the current thread up to its first
        // suspension, so all four subscriptions exist before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayAction.PaymentCollectionCompletionAction }
                .collect { handle(it.action as RedPayAction.PaymentCollectionCompletionAction, it.state) }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayAction.PaymentCollectionFailedAction }
                .collect { handle(it.action as RedPayAction.PaymentCollectionFailedAction, it.state) }
        }
        // PaymentCollectionFailedWhileProcessingAction also passes the filter above, where handle
        // ignores it. This collector is where it actually takes effect, using the state read at
        // collection time rather than a paired snapshot.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction>()
                .collect { handlePaymentCollectionFailedWhileProcessingAction(it, state()) }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<PaymentNavigateAction>()
                .collect { handle(it) }
        }
    }

    private fun handle(action: RedPayAction.PaymentCollectionCompletionAction, state: RedPaymentScreenState) {
        when (action) {
            is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction -> {
                handlePaymentCollectionConfirmedAction(action, state)
            }

            is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaPubSubAction -> {
                handlePaymentCollectionCompletedViaPubSubAction(action, state)
            }

            is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaWebAction -> {
                handlePaymentCollectionCompletedViaWebAction(action, state)
            }

            is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaNoOtpAction -> {
                handlePaymentCollectionCompletedViaNoNoOtpAction(action, state)
            }

            // Matched as an object rather than with is, so it is a singleton case with nothing to
            // act on.
            RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionRequestedAction -> {
                // do nothing
            }
        }
    }

    /**
     * Only the waiting-failure case does anything here; the other failure subtypes are
     * deliberately empty branches.
     */
    private fun handle(action: RedPayAction.PaymentCollectionFailedAction, state: RedPaymentScreenState) {
        when (action) {
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileWaitingAction -> handlePaymentCollectionFailedWhileWaitingAction(action, state)
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction -> {}
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction -> {}
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedAfterAfterProcessingAction -> {}
            is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedOnTimeOutAction -> {}
        }
    }

    /**
     * Maps the navigation outcome back into a RedPayAction so the payment core learns the result;
     * every other navigation type is ignored.
     */
    private fun handle(action: PaymentNavigateAction) {
        when(action) {
            is PaymentNavigateAction.PaymentCollectionNavigationType.Successful -> {
                dispatch(RedPayAction.PaymentCollectionSuccessfulAction)
            }
            is PaymentNavigateAction.PaymentCollectionNavigationType.UnSuccessful -> {
                dispatch(RedPayAction.PaymentCollectionUnSuccessfulAction)
            }
            else -> {}
        }
    }

    open fun handlePaymentCollectionConfirmedAction(
        action: RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction,
        state: RedPaymentScreenState
    ): Job = scope.launch {
        when {
            // A URL takes precedence: when both url and data are present, only the URL path runs
            // and the tin in data is not used.
            action.url != null -> {
                dispatch(
                    PaymentAction.ProcessUrlAction(
                        action.url!!,
                        orderId = checkNotNull(getOrderInfoData(state)?.orderUuId),
                        amount = checkNotNull(getOrderInfoData(state)?.orderFareSplitResponse?.totalPayable).toString(),
                        transactionId = action.data?.get("transactionId")?.toString()
                    )
                )
            }

            // Data without a String "tin" entry dispatches nothing. A missing or non-String
            // onwardItemUuid becomes an empty string.
            !action.data.isNullOrEmpty() -> {
                (action.data?.get("tin") as? String)?.let {
                    dispatch(
                        PaymentNavigateAction.OpenVelreNiaScreenAction(
                            tinOrVoucher = it,
                            onwardItemUuid = (action.data?.get("onwardItemUuid") as? String).orEmpty()
                        )
                    )
                }
            }
        }
    }

    private fun handlePaymentCollectionCompletedViaPubSubAction(
        action: RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaPubSubAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // url holds two comma separated parts joined by '@'
        val clientTransactionId = action.url.substringBefore("@").split(",").let {
            // Only the first and last comma parts are kept, and the second is null when there is
            // one part. For example, "T1,T2@U1,U2" gives ("T1","T2") and ("U1","U2"), "T1@U1"
            // gives ("T1",null) and ("U1",null), and "A,B,C@U" gives ("A","C").
            it.first() to if(it.size > 1) it.lastOrNull() else null
        }
        // substringAfterLast returns the whole string when there is no '@', just as
        // substringBefore does above, so both pairs are then built from the same text.
        val transactionId = action.url.substringAfterLast("@").split(",").let {
            it.first() to if(it.size > 1) it.lastOrNull() else null
        }
        dispatch(
            PaymentNavigateAction.OpenVelreNiaScreenAction(
                tinOrVoucher = clientTransactionId.first,
                onwardItemUuid = transactionId.first,
                returnItemUuid = transactionId.second,
                returnBookingTin = clientTransactionId.second
            )
        )
    }

    /**
     * All fields come straight from the action, so unlike the confirmed path this one never reads
     * order info from state.
     */
    private fun handlePaymentCollectionCompletedViaWebAction(
        action: RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaWebAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        dispatch(
            PaymentAction.ProcessUrlAction(
                action.url,
                orderId = action.orderId,
                amount = action.amount,
                transactionId = action.transactionId
            )
        )
    }

    private fun handlePaymentCollectionCompletedViaNoNoOtpAction(
        action: RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaNoOtpAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // Only the orderId is forwarded. What follows depends on the order-details handling that
        // receives it.
        dispatch(
            PaymentAction.OrderDetailsAction.GetOrderDetailsAction(
                orderId = action.orderId
            )
        )
    }

    private fun handlePaymentCollectionFailedWhileProcessingAction(
        action: RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // The state here is the value read when the action was collected, not re-read after the
        // coroutine starts.
        if (!state.redPayState.timerState.isTimerRunning) return@launch // proceed only if timer is running during processing failed

        // A display message wins over the rebook check. With a message present and V3 enabled,
        // only the snackbar is shown.
        when {
            !action.displayMessage.isNullOrBlank() -> {
                dispatch(
                    PaymentUiAction.ShowSnackBarAction(
                        message = action.displayMessage!!
                    )
                )
            }
            featureConfig.isPaymentWFTV3Enabled -> {
                dispatch(PaymentAction.RebookStatusAction.CheckRebookStatusAction)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun handlePaymentCollectionFailedWhileWaitingAction(
        action: RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileWaitingAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // do nothing when rebook status in progress or success
        if (
            (state.rebookStatusState.rebookStatusResponseState is DataState.Loading ||
            state.rebookStatusState.rebookStatusResponseState is DataState.Success)
        ) return@launch

        // A null error message throws here before anything is dispatched. The same happens on the
        // next line when order info or orderUuId is missing.
        val errorMessage = checkNotNull(action.error.message)
        val pnr = (getOrderInfoData(state))?.orderUuId!!
        // indexOf(...) == 0 means the message starts with the prefix, case-sensitively. For
        // example, "wft_expired" with the V2 flag on gives true, while "WFT_expired" gives false.
        val isWTFV2Enabled = (errorMessage.indexOf("wft") == 0) && featureConfig.isPaymentWFTV2Enabled
        val isGTFV2Enabled = (errorMessage.indexOf("gft") == 0) && featureConfig.isPaymentGFTV2Enabled

        // get remaining time
        val remainingTimeDeferred = CompletableDeferred<Long>()
        // The timer side must complete this deferred. If it does not within 3000 ms,
        // withTimeoutOrNull yields null and the failure screen opens with 0 ms remaining rather
        // than waiting indefinitely.
        dispatch(RedPayTimerAction.GetRemainingTimeAction(remainingTimeDeferred))
        val remainingTimeInMilliSeconds = withTimeoutOrNull(3000L) {
            remainingTimeDeferred.await()
        } ?: 0L

        // opens payment failure screen
        dispatch(
            PaymentNavigateAction.OpenPaymentFailureScreenAction(
                pnr,
                errorMessage,
                null,
                null,
                remainingTimeInMilliSeconds,
                isWftV2 = isWTFV2Enabled,
                isGftV2 = isGTFV2Enabled
            )
        )
    }

}
