/*
 * Turns payment-collection results into follow-up payment and navigation actions. The init block
 * starts four collectors on the shared scope. Two of them read action/state pairs from
 * actionStates: one for completion results and one for failures. The other two read plain actions:
 * one for failures while processing, and one that turns navigation outcomes back into RedPay
 * actions. Most handlers launch a child coroutine to dispatch, so a slow dispatch does not hold up
 * the collector that is reading the stream.
 */
package com.lorralin.payment.domain.sideeffects.collection

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import `in`.redbus.android.base.DataState
import `in`.redbus.android.base.ResourceRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Side effect for the red payment screen state. Its two feature flags and the state decide which
 * actions it dispatches; resourceRepository is not read in this class.
 */
class PaymentCollectionResultSideEffect(
    private val resourceRepository: ResourceRepository,
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) :
    BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    /**
     * Tag for this side effect, used as an override of the base class property.
     */
    override val TAG: String = "PAY_SE_PCR"

    init {
        /*************************************************************************************************************************************************
         * This is SideEffect to handle PaymentCollection result, success and failed
         ************************************************************************************************************************************************/

         /*-------------------------------------------------------------------------------------------------------------------------------------
         * PaymentCollectionCompletionAction
         *------------------------------------------------------------------------------------------------------------------------------------*/
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // UNDISPATCHED runs this coroutine at once in the caller, up to its first suspension
            // inside collect, so the subscription is already in place when init returns.
            actionStates.filter {
                it.action is RedPayAction.PaymentCollectionCompletionAction }
                .collect {
                    // The cast cannot fail, because the filter above only lets this action type
                    // through.
                    val action = it.action as RedPayAction.PaymentCollectionCompletionAction
                    // The state that comes paired with the action, not a fresh read, so each
                    // branch sees the state as it was at that emission.
                    val state = it.state
                    when (action) {
                        is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionRequestedAction -> {
                        }


                        is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction -> {
                            // If action.url is present, the URL is processed with order data. If
                            // it is null, the handler looks in action.data for a ticket number.
                            // When both are missing, nothing is dispatched.
                            scope.launch {
                                action.url?.let {
                                    // Throws IllegalStateException inside this child coroutine if
                                    // the order info has not loaded; the ProcessUrlAction is then
                                    // never dispatched.
                                    val orderUuId = checkNotNull(
                                        state.orderInfoState.orderInfoResponseState.data?.orderUuId
                                    )
                                    val amount =
                                        checkNotNull(
                                            state.orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse
                                                ?.totalPayable
                                        ).toString()
                                    // Any value type under "transactionId" is turned into a
                                    // string; a missing key or null data gives null.
                                    val transactionId = action.data?.get("transactionId")?.toString()
                                    dispatch(
                                        PaymentAction.ProcessUrlAction(
                                            it,
                                            orderUuId,
                                            amount,
                                            transactionId
                                        )
                                    )
                                } ?: run {
                                    // Only goes on when data is non-empty and "tin" holds a
                                    // String; a non-string or missing "tin" ends the chain with no
                                    // dispatch.
                                    action.data?.takeIf(Map<*, *>::isNotEmpty)?.let {
                                        action.data?.get("tin") as? String
                                    }?.let {
                                        // A missing or non-string "onwardItemUuid" is passed as an
                                        // empty string rather than stopping navigation.
                                        val onWardItemUuid =
                                            action.data?.get("onwardItemUuid") as? String
                                                ?: ""
                                        dispatch(
                                            PaymentNavigateAction.OpenVelreNiaScreenAction(
                                                tinOrVoucher = it,
                                                onwardItemUuid = onWardItemUuid
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaPubSubAction -> {
                            scope.launch {
                                // Expects "ticket,uuid". For example, "T42,abc" gives ticket "T42"
                                // and uuid "abc". With no comma, both values are the whole string.
                                // With extra commas, the middle parts are dropped.
                                val splitData = action.url.split(",")
                                val ticketNo = splitData.first()
                                val onWardItemUuid = splitData.last()
                                dispatch(
                                    PaymentNavigateAction.OpenVelreNiaScreenAction(
                                        tinOrVoucher = ticketNo,
                                        onwardItemUuid = onWardItemUuid
                                    )
                                )
                            }
                        }
                        is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaWebAction -> {
                            // The web path already carries order id, amount and transaction id, so
                            // no state lookup is needed, unlike the plain completion branch.
                            scope.launch {
                                dispatch(
                                    PaymentAction.ProcessUrlAction(
                                        action.url,
                                        action.orderId,
                                        action.amount,
                                        action.transactionId
                                    )
                                )
                            }
                        }
                        is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaNoNoOtpAction -> {
                            // Only the order id is forwarded; order details are fetched again
                            // instead of processing a URL.
                            scope.launch {
                                dispatch(PaymentAction.OrderDetailsAction.GetOrderDetailsAction(action.orderId))
                            }
                        }
                    }
                }

        }

        /*-------------------------------------------------------------------------------------------------------------------------------------
        * PaymentCollectionFailedAction
        *------------------------------------------------------------------------------------------------------------------------------------*/
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only the while-waiting failure acts here; the other failure subtypes fall into empty
            // branches.
            actionStates.filter { it.action is RedPayAction.PaymentCollectionFailedAction }
                .collect {
                    val action = it.action as RedPayAction.PaymentCollectionFailedAction
                    val state = it.state
                    when (action) {
                        is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileWaitingAction -> scope.launch {
                            // When a rebook status check is loading or has succeeded, the failure
                            // screen is skipped, so it does not compete with the rebook flow.
                            if ((state.rebookStatusState.rebookStatusResponseState is DataState.Loading) || (state.rebookStatusState.rebookStatusResponseState is DataState.Success)) {
                                return@launch
                            }
                            val rootException: Throwable = action.error
                            // Requires the error to have a message; a null message throws
                            // IllegalStateException and no failure screen opens.
                            val message = checkNotNull(rootException.message)
                            // Throws NullPointerException if order info data or its orderUuId is
                            // missing.
                            val orderId = state.orderInfoState.orderInfoResponseState.data?.orderUuId!!
                            // indexOf == 0 is a starts-with test. For example, "wft_fail" gives
                            // true (when the flag is on), while "x wft" gives false. The gft check
                            // below works the same way.
                            val isWftV2sPayment =
                                message.indexOf("wft") == 0 && featureConfig.isPaymentWFTV2Enabled
                            val isGftV2Payment =
                                message.indexOf("gft") == 0 && featureConfig.isPaymentGFTV2Enabled

                            // Whatever handles GetRemainingTimeAction is expected to complete this
                            // deferred with the remaining time.
                            val timerDeferred = CompletableDeferred<Long>()

                            dispatch(
                                RedPayTimerAction.GetRemainingTimeAction(
                                    timerDeferred
                                )
                            )

                            // Wait at most three seconds for the remaining payment time
                            val paymentTimer = withTimeoutOrNull(3000L) {
                                timerDeferred.await()
                            } ?: 0L

                            // If the timer reply did not arrive within the wait, paymentTimer is
                            // 0, and the failure screen still opens.
                            dispatch(
                                PaymentNavigateAction.OpenPaymentFailureScreenAction(
                                    orderId,
                                    message,
                                    null,
                                    null,
                                    paymentTimer,
                                    isBusPass = false,
                                    isWftV2 = isWftV2sPayment,
                                    isGftV2 = isGftV2Payment,
                                    fallBackPGInfo = null
                                )
                            )
                        }
                        is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction -> {
                        }
                        is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction -> {
                        }
                        is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedAfterAfterProcessingAction -> {
                        }
                        is RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedOnTimeOutAction -> {
                        }
                    }
                }
        }

        /*-------------------------------------------------------------------------------------------------------------------------------------
        * PaymentCollectionFailedWhileProcessingAction
        *------------------------------------------------------------------------------------------------------------------------------------*/
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // This subtype also passes through the failure collector above, where its branch is
            // empty, so this collector is the one that acts on it. State is read with state() when
            // the action arrives, not taken from a paired emission.
            actions.filterIsInstance<RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction>()
                .collect { action ->
                    val state = state()
                    scope.launch {
                        // The state was captured before launching, so this check sees the timer
                        // flag as it was when the action was collected; nothing is done once the
                        // timer has stopped.
                        if (!state.redPayState.timerState.isTimerRunning) return@launch

                        val displayMessage = action.displayMessage
                        // A non-blank display message wins and shows a snackbar. The rebook status
                        // check runs only when there is no message and the WFT V3 flag is on.
                        // Otherwise nothing is dispatched.
                        when {
                            !displayMessage.isNullOrBlank() -> {
                                dispatch(PaymentUiAction.ShowSnackBarAction(displayMessage))
                            }
                            featureConfig.isPaymentWFTV3Enabled -> {
                                dispatch(PaymentAction.RebookStatusAction.CheckRebookStatusAction)
                            }
                        }

                    }
                }
        }

        /*-------------------------------------------------------------------------------------------------------------------------------------
        * PaymentCollectionNavigationType
        *------------------------------------------------------------------------------------------------------------------------------------*/
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Maps navigation outcomes back to RedPay success or failure actions and ignores every
            // other navigation action. It dispatches straight from collect, without the child
            // coroutine used by the other handlers.
            actions.filterIsInstance<PaymentNavigateAction>()
                .collect { action ->
                    when (action) {
                        is PaymentNavigateAction.PaymentCollectionNavigationType.Successful -> {
                            dispatch(RedPayAction.PaymentCollectionSuccessfulAction)
                        }
                        is PaymentNavigateAction.PaymentCollectionNavigationType.UnSuccessful -> {
                            dispatch(RedPayAction.PaymentCollectionUnSuccessfulAction)
                        }
                        else -> {
                        }
                    }
                }
        }
    }


}
