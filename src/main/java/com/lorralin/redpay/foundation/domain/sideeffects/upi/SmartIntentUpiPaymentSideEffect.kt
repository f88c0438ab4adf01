/*
 * Watches the shared action stream for UPI actions and turns a smart-intent UPI status check into
 * UI, pub/sub, completion or failure actions. A status request first shows a progress message,
 * then calls the repository. The result comes back as either a process action or an error action,
 * and both are handled in this same class. A pending status may start a transaction subscription.
 * A terminal status either completes collection with a redirection URL or ends in the shared
 * failure path. Decisions read both the state snapshot paired with each action and the live state
 * from state().
 */
package com.lorralin.redpay.foundation.domain.sideeffects.upi

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUpiAction
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter

internal class SmartIntentUpiPaymentSideEffect(
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_S_UPI_S"

    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension.
        // That way the collection is already started when init returns, rather than waiting for
        // the scope's dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each element pairs an action with the state captured alongside it. The filter passes
            // only RedPayUpiAction, so the cast below cannot fail.
            actionStates
                .filter { it.action is RedPayUpiAction }
                .collect { (action, currentState) ->
                    handle(
                        action = action as RedPayUpiAction,
                        currentState = currentState
                    )
                }
        }
    }

    /**
     * Routes by action subtype without suspending. Branches that do work launch their own
     * coroutine, so a slow network call never holds up the collector for later actions. Subtypes
     * not listed fall through and are ignored.
     */
    private fun handle(
        action: RedPayUpiAction,
        currentState: RedPayState
    ) {
        when (action) {
            is RedPayUpiAction.GetSmartIntentUpiPaymentStatusAction -> {
                // The progress message is dispatched before the request so it is visible while the
                // status call is in flight. This branch does not dispatch anything that hides it
                // again.
                scope.launch {
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.verifying_payment_status)
                        )
                    )
                    // The three ApiResponse outcomes each map to exactly one follow-up action. A
                    // success becomes a process action, and both failure kinds become the same
                    // error action carrying the section and instrument ids.
                    when (val response = redPayRepository.getSmartIntentUpiPaymentStatus(action.transactionId)) {
                        is ApiResponse.Success ->
                            dispatch(
                                RedPayUpiAction.ProcessSmartIntentUpiPaymentStatusResponseAction(
                                    response = response.data
                                )
                            )

                        is ApiResponse.Failure.Error ->
                            dispatch(
                                RedPayUpiAction.ErrorGettingSmartIntentUpiPaymentStatusAction(
                                    sectionId = action.sectionId,
                                    instrumentId = action.instrumentId,
                                    exception = Exception(
                                        when (val statusCode = response.statusCode) {
                                            // These two gateway codes get a short fixed label. Any
                                            // other code embeds the code and the raw error body,
                                            // and a missing body renders as the text null.
                                            StatusCode.InternalServerError -> "InternalServerError"
                                            StatusCode.BadGateway -> "BadGateway"
                                            else -> "($statusCode): ${response.errorBody?.string()}"
                                        }
                                    )
                                )
                            )

                        is ApiResponse.Failure.Exception -> {
                            // The failure holds a Throwable, but the error action needs an
                            // Exception. Throwables that are not Exceptions are replaced by a new
                            // Exception built from the response message.
                            response.exception.printStackTrace()
                            dispatch(
                                RedPayUpiAction.ErrorGettingSmartIntentUpiPaymentStatusAction(
                                    sectionId = action.sectionId,
                                    instrumentId = action.instrumentId,
                                    exception = when (val exception = response.exception) {
                                        is Exception -> exception
                                        else -> Exception(response.message)
                                    }
                                )
                            )
                        }
                    }
                }
            }

            is RedPayUpiAction.ProcessSmartIntentUpiPaymentStatusResponseAction -> {
                scope.launch {
                    val paymentStatus = action.response.paymentStatus
                    val redirectionUrl = action.response.redirectionUrl
                    // Exactly three statuses are expected. Any other value throws
                    // IllegalStateException inside this launched coroutine.
                    when {
                        // If the snapshot has no in-progress collection, the coroutine dispatches
                        // an abort and returns in one step.
                        paymentStatus == "PENDING" -> {
                            val inProgressState =
                                currentState.paymentCollectionInProgressState ?: return@launch dispatch(
                                    RedPayAction.AbortAction.AbortPaymentCollectionProgressAction
                                )
                            // The subscription is made at most once per active session: it is
                            // skipped while pub/sub is already active. It also needs both an order
                            // id and the instrument's pub/sub flag, which is read from live state
                            // rather than the snapshot.
                            if (inProgressState.isPubSubActive.not()) {
                                val orderId =
                                    inProgressState.paymentCollectionInputData?.orderId
                                val subscriptionKey =
                                    inProgressState.createPaymentResponse.token
                                val isPubSubEnabled =
                                    state().paymentInstrumentsState.selectedPaymentSectionState
                                        ?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.isPubSubEnabled == true
                                if (orderId != null && isPubSubEnabled)
                                    dispatch(
                                        RedPayPubSubAction.SubscribeAction(
                                            orderId = orderId,
                                            token = subscriptionKey,
                                            pubSubMessageType = PubSubMessageType.TRANSACTION
                                        )
                                    )
                            }
                        }

                        // A non-blank redirection URL completes collection for both SUCCESS and
                        // FAILED. The extra data map is sent only when both orderId and
                        // transactionId are present, and is null otherwise. With no URL, FAILED
                        // goes to the failure path and SUCCESS throws IllegalStateException.
                        paymentStatus == "SUCCESS" || paymentStatus == "FAILED" -> {
                            if (redirectionUrl.isNullOrBlank()) {
                                if (paymentStatus == "FAILED")
                                    handlePaymentFailed(
                                        exception = Exception("PaymentStatus = FAILED")
                                    )
                                else
                                    throw IllegalStateException()
                            } else dispatch(
                                RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction(
                                    url = redirectionUrl,
                                    data = if (action.response.orderId != null && action.response.transactionId != null)
                                        mapOf(
                                            "orderId" to action.response.orderId,
                                            "transactionId" to action.response.transactionId
                                        )
                                    else null
                                )
                            )
                        }

                        else -> throw IllegalStateException()
                    }
                }
            }

            is RedPayUpiAction.ErrorGettingSmartIntentUpiPaymentStatusAction -> {
                // A failed status request reuses the same failure handling as a FAILED status
                // without a redirection URL. It passes the exception built in the request branch.
                handlePaymentFailed(
                    exception = action.exception
                )
            }

            else -> {
                // Do nothing.
            }
        }
    }

    /**
     * Reads live state when the coroutine runs. If the order id or the in-progress instrument data
     * is missing, checkNotNull throws IllegalStateException and no failure action is dispatched.
     * Otherwise the instrument name is formatted into the user-facing message, and the original
     * exception travels with the action.
     */
    private fun handlePaymentFailed(exception: Exception) = scope.launch {
        val orderId = checkNotNull(state().orderState?.orderId)
        val paymentInstrumentData = checkNotNull(
            state().paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData
        )
        dispatch(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                orderId = orderId,
                displayMessage = resourceRepository.getString(
                    R.string.unable_to_collect_payment_use_others,
                    paymentInstrumentData.instrumentName
                ),
                error = exception
            )
        )
    }
}
