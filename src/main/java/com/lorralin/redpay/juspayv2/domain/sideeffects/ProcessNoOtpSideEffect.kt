/*
 * Two collectors started in init listen on the shared actionStates stream. One routes NoOtpAction
 * results to handle. The other reacts to ProvideViewForWebAction by picking a DortaRixProcessor
 * call from the card's auth type. The completion, failure and abort branches and startTransaction
 * all read the RedPayState paired with the action, and dispatch an abort when it holds no payment
 * collection in progress. Results leave only as dispatched actions: opening or closing the web
 * payment screen, a transaction pub-sub subscription, completion, failure or cancellation reports,
 * and progress messages.
 */
package com.lorralin.redpay.juspayv2.domain.sideeffects

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.NoOtpAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.ActionUtilities
import com.lorralin.redpay.juspayv2.DortaRixProcessor
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

/**
 * Runs DortaRix card transactions that need no redirect OTP and turns NoOtpAction results into
 * payment collection actions. The activity is held weakly so this side effect does not keep it
 * alive.
 */
class ProcessNoOtpSideEffect(
    private val dortaRixProcessor: DortaRixProcessor,
    private val activity: WeakReference<FragmentActivity>,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices = redPayServices) {


    private val tag = "RED_PAY_SE_JP_PNO"
    override val TAG: String
        get() = tag

    init {
        // Collects only NoOtpAction entries and hands each one, with the state emitted beside it,
        // to handle.
        scope.launch {
            actionStates.filter { it.action is NoOtpAction }
                .collect { actionState ->
                    handle(actionState.action as NoOtpAction, actionState.state)
                }
        }

        // Starts the card transaction once a view is provided and the activity is still alive
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // With UNDISPATCHED start, this coroutine runs in the caller's thread up to its first
            // suspension, so collection has begun by the time init returns.
            actionStates.filter { it.action is RedPayUiAction.ProvideViewForWebAction }.map {
                val action = it.action as RedPayUiAction.ProvideViewForWebAction
                // The weak reference is read at emission time and yields null once the activity
                // has been collected, so each Triple records whichever activity is live for that
                // event.
                Triple(action.view, activity.get(), it.state)
            }.filterNot { it.second == null }.map {
                // The !! cannot throw here, because the filterNot above has already dropped every
                // entry whose activity was null.
                Triple(it.first, it.second!!, it.third)
            }.filter {
                // DESTROYED ranks below CREATED, so events that arrive for a destroyed activity
                // are dropped.
                it.second.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
            }.collect {
                // A second, fresh read of the weak reference catches an activity that was cleared
                // or destroyed after the filter ran. The check uses the fresh read, but
                // startTransaction receives the activity captured earlier.
                if (activity.get()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
                    startTransaction(it.first, it.second, it.third)
                }
            }
        }
    }

    /**
     * NoOtpAction subtypes with no branch here fall into the empty else and cause nothing.
     */
    private fun handle(action: NoOtpAction, state: RedPayState) {
        when (action) {
            is NoOtpAction.CompleteTransactionActionUsingViesAction -> {
                // The Vies completion and the native OTP completion both dispatch the same action
                // to open the web payment screen.
                dispatch(RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction)
            }

            is NoOtpAction.CompleteTransactionUsingNativeOtpAction -> {
                dispatch(RedPayNavigateAction.WebPaymentScreenAction.OpenWebPaymentScreenAction)
            }

            is NoOtpAction.CardTransactionCompletedSuccessfullyAction -> {
                // The work runs in a launched coroutine, so handle returns before any of these
                // dispatches happen.
                scope.launch {
                    val paymentCollectionInProgressState = state.paymentCollectionInProgressState
                    // When no collection is in progress there is no order to report on, so the
                    // flow is aborted instead.
                    if (paymentCollectionInProgressState == null) {
                        dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                        return@launch
                    } else {
                        dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
                        val paymentCollectionInputData =
                            paymentCollectionInProgressState.paymentCollectionInputData
                        // This throws IllegalStateException inside the coroutine if either the
                        // input data or its orderId is null.
                        val orderId = checkNotNull(paymentCollectionInputData?.orderId)


                        // The subscription to transaction messages for this order and card token
                        // is dispatched before completion is reported.
                        dispatch(
                            RedPayPubSubAction.SubscribeAction(
                                orderId = orderId,
                                token = action.cardTransactionInputData.token,
                                pubSubMessageType = PubSubMessageType.TRANSACTION
                            )
                        )

                        dispatch(
                            RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaNoOtpAction(
                                orderId = orderId
                            )
                        )
                        // The progress bar is left on with a verifying message while the
                        // transaction status is confirmed through pub-sub.
                        dispatch(
                            RedPayUiAction.ToggleProgressBarAndMessageAction(
                                loading = true,
                                text = resourceRepository.getString(R.string.verifying_payment_status)
                            )
                        )
                    }

                }
            }

            is NoOtpAction.CardTransactionFailedAction -> {
                scope.launch {
                    // The screen closes and the spinner shows before the state check, so even the
                    // abort path leaves loading turned on.
                    dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true
                        )
                    )
                    if (state.paymentCollectionInProgressState == null) {
                        dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                        return@launch
                    } else {
                        // This branch takes orderId from orderState, while the success branch
                        // reads it from paymentCollectionInputData.
                        val orderId = checkNotNull(state.orderState?.orderId)
                        // additionalData holds the five raw error fields. The error carries
                        // bankErrorMessage as its message.
                        dispatch(
                            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                                orderId = orderId,
                                displayMessage = null,
                                additionalData = mapOf(
                                    "errorCode" to action.errorCode,
                                    "bankErrorCode" to action.bankErrorCode,
                                    "errorMessage" to action.errorMessage,
                                    "bankErrorMessage" to action.bankErrorMessage,
                                    "status" to action.status
                                ),
                                error = Exception(action.bankErrorMessage)
                            )
                        )
                    }
                }
            }

            is NoOtpAction.UserAbortedAction -> {
                scope.launch {
                    dispatch(RedPayNavigateAction.WebPaymentScreenAction.CloseWebPaymentScreenAction)
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true
                        )
                    )
                    if (state.paymentCollectionInProgressState == null) {
                        dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
                        return@launch
                    } else {
                        // Cancellation is reported with an Exception that has no message.
                        dispatch(
                            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                                Exception()
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * This runs only when a view is provided and the activity is at least CREATED. The card's
     * authType picks between the web payment fallback, native OTP and the Visa no-OTP flow.
     */
    private fun startTransaction(view: View?, activity: FragmentActivity, state: RedPayState) {
        val paymentCollectionInProgressState = state.paymentCollectionInProgressState
        if (paymentCollectionInProgressState == null) {
            dispatch(RedPayAction.AbortAction.AbortStartPaymentCollectionAction)
        } else {
            val cardTransactionInputData =
                paymentCollectionInProgressState.cardTransactionInputData

            // Missing card data ends the call silently, with no abort, unlike a missing
            // in-progress state.
            if (cardTransactionInputData == null) {
                return
            }
            when (cardTransactionInputData.authType) {
                // An UNKNOWN auth type falls back to the web payment flow built by
                // ActionUtilities, which needs paymentCollectionInputData to be non-null.
                CardTransactionInputData.AuthType.UNKNOWN -> {
                    val paymentInstrumentData =
                        paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData

                    val createPaymentResponse =
                        paymentCollectionInProgressState.createPaymentResponse

                    dispatch(
                        ActionUtilities.getStartWebPaymentAction(
                            paymentInstrumentData = paymentInstrumentData,
                            createPaymentResponse = createPaymentResponse,
                            paymentCollectionInputData = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData),
                        )
                    )

                }

                CardTransactionInputData.AuthType.OTP -> {
                    // The view is cast to ViewGroup, so a null view or a non-ViewGroup throws
                    // here. The VIES branch below does the same.
                    dortaRixProcessor.startNativeOtpTransaction(
                        activity, view as ViewGroup,
                        cardTransactionInputData = cardTransactionInputData
                    )
                }

                CardTransactionInputData.AuthType.VIES -> {
                    dortaRixProcessor.startVisaNoOtpCardTransaction(
                        activity, view as ViewGroup, cardTransactionInputData
                    )
                }

                else -> {}
            }
        }
    }
}
