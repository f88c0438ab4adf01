/*
 * Runs the smart-intent UPI payment-status loop. It listens to the stream of action/state pairs,
 * asks the repository for the payment status, and turns each answer into the next dispatched
 * action. A status request dispatches a process-response action, and that action may wait and
 * dispatch a new status request with a higher polling count. The loop ends when a terminal status
 * starts a web payment, or when the payment fails or is cancelled. API errors and exceptions
 * become error actions that go to the shared failure handler. Most decisions read the state
 * snapshot that came with the action, while the pub/sub check and the failure handler read the
 * current state().
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.upi

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUpiAction
import com.lorralin.redpay.foundationv2.entities.actions.WebPaymentAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onError
import com.skydoves.sandwich.onException
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class SmartIntentUpiPaymentSideEffect(
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_S_UPI_S"
    init {
        // UNDISPATCHED makes the collector run on the current thread up to its first suspension.
        // Collection therefore starts before the constructor returns, instead of waiting for the
        // scope's dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The cast in collect cannot fail, because the filter has already checked the action's
            // type.
            actionStates.filter { it.action is RedPayUpiAction }
                .collect { handle(it.action as RedPayUpiAction, it.state) }
        }
    }

    /**
     * Each branch that does suspending work launches its own coroutine, so network calls and
     * polling delays never block the collector above.
     */
    private fun handle(action: RedPayUpiAction, currentState: RedPayState) {
        when (action) {
            is RedPayUpiAction.GetSmartIntentUpiPaymentStatusAction -> {
                scope.launch {
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.verifying_payment_status)
                        )
                    )
                    // Only one of the chained handlers (success, error or exception) acts on the
                    // sandwich response that comes back.
                    redPayRepository.getSmartIntentUpiPaymentStatus(
                        action.transactionId,
                        action.pollingCount
                    ).suspendOnSuccess {
                        // The polling count is passed on unchanged, so the processing step can
                        // decide whether another poll is allowed.
                        dispatch(
                            RedPayUpiAction.ProcessSmartIntentUpiPaymentStatusResponseAction(
                                response = this.data,
                                pollingCount = action.pollingCount
                            )
                        )
                    }.onError {
                        // A 500 or 502 gives a fixed short text. Any other code is formatted as
                        // code, message and body, for example "404(<message>): <errorBody>".
                        val errorMessageFromApiResponse = when (this.statusCode) {
                            StatusCode.InternalServerError -> "InternalServerError"
                            StatusCode.BadGateway -> "BadGateway"
                            else -> "${this.statusCode.code}(${
                                this.message()
                            }): ${this.errorBody}"
                        }
                        dispatch(
                            RedPayUpiAction.ErrorGettingSmartIntentUpiPaymentStatusAction(
                                action.sectionId,
                                action.instrumentId,
                                Exception(errorMessageFromApiResponse)
                            )
                        )
                    }.onException {
                        // A Throwable that is not an Exception is wrapped in a new Exception built
                        // from the response message.
                        this.exception.printStackTrace()
                        dispatch(
                            RedPayUpiAction.ErrorGettingSmartIntentUpiPaymentStatusAction(
                                action.sectionId,
                                action.instrumentId,
                                this.exception as? Exception ?: Exception(this.message)
                            )
                        )
                    }
                }
            }

            is RedPayUpiAction.ProcessSmartIntentUpiPaymentStatusResponseAction -> {
                scope.launch {
                    val paymentStatus = action.response.paymentStatus
                    val url = action.response.redirectionUrl
                    val pollingTimeInSeconds = action.response.pollingTimeInSeconds
                    val maxCount = action.response.maxCount
                    // Each checkNotNull throws IllegalStateException inside this coroutine if no
                    // payment collection is in progress. The payment token also serves as the
                    // transactionId for the next poll.
                    val token = checkNotNull(currentState.paymentCollectionInProgressState?.createPaymentResponse?.token)
                    val sectionId = checkNotNull(currentState.paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.sectionId)
                    val instrumentId = checkNotNull(currentState.paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.instrumentId)
                    // This is a var because the SUCCESS/FAILED branch may fill it from the
                    // response when the state has no order id.
                    var orderId = currentState.paymentCollectionInProgressState?.paymentCollectionInputData?.orderId
                    val pollingCount = action.pollingCount

                    // The branches are PENDING, a terminal status with a redirect URL, and FAILED
                    // without a URL. Anything else falls to the else branch and throws, including
                    // SUCCESS without a URL.
                    when {
                        paymentStatus == "PENDING" -> {
                            if (currentState.paymentCollectionInProgressState != null) {
                                // A subscription is dispatched only while pub/sub is inactive and
                                // the current state() marks the selected instrument as
                                // pub/sub-enabled. Polling still goes on beside it.
                                if (!currentState.paymentCollectionInProgressState!!.isPubSubActive) {
                                    val isPubSubEnable = state().paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.isPubSubEnabled == true
                                    if (orderId != null && isPubSubEnable) {
                                        dispatch(
                                            RedPayPubSubAction.SubscribeAction(
                                                orderId = orderId,
                                                token = token,
                                                pubSubMessageType = PubSubMessageType.TRANSACTION
                                            )
                                        )
                                    }
                                }

                                // Poll again after the given interval until the maximum count is reached
                                if (pollingTimeInSeconds.toLong() > 0L && pollingCount < maxCount && pollingCount != -1) {
                                    // Polling continues only when the interval is positive and the
                                    // count is below maxCount; a count of -1 stops it. Example:
                                    // interval 5 and maxCount 3 at count 1 waits 5000 ms, then
                                    // requests count 2. At count 3, 3 < 3 is false, so the else
                                    // branch runs.
                                    dispatch(RedPayAction.UpdateAPIPollingStatusAction(true))
                                    delay(pollingTimeInSeconds.toLong() * 1000)
                                    dispatch(
                                        RedPayUpiAction.GetSmartIntentUpiPaymentStatusAction(
                                            sectionId = sectionId,
                                            instrumentId = instrumentId,
                                            transactionId = token,
                                            pollingCount = pollingCount + 1
                                        )
                                    )
                                } else {
                                    // When polling stops and the status is still PENDING, the
                                    // loader is cleared and the collection is reported as
                                    // cancelled by the user.
                                    dispatch(RedPayAction.UpdateAPIPollingStatusAction(false))
                                    dispatch(
                                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                                            loading = false
                                        )
                                    )
                                    dispatch(
                                        RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                                            UserCancelledException()
                                        )
                                    )
                                }

                            } else {
                                // A PENDING answer that arrives with no payment in progress aborts
                                // the flow instead of polling.
                                dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                            }
                        }

                        (paymentStatus == "SUCCESS" || paymentStatus == "FAILED") && !url.isNullOrBlank() -> {
                            // A terminal status with a URL ends polling and hands over to the web
                            // payment flow at that URL.
                            dispatch(RedPayAction.UpdateAPIPollingStatusAction(false))
                            if (currentState.paymentCollectionInProgressState != null) {
                                val amountToBePaid = currentState.paymentCollectionInProgressState!!.createPaymentResponse.payableAmount
                                // If the response also has no order id, orEmpty below passes an
                                // empty string.
                                if (orderId == null)  orderId = action.response.orderId
                                // The unnamed nulls are positional arguments and must keep their
                                // order in the StartWebPaymentAction constructor.
                                dispatch(
                                    WebPaymentAction.StartWebPaymentAction(
                                        url = url,
                                        amount = amountToBePaid,
                                        token = token,
                                        orderId = orderId.orEmpty(),
                                        null,
                                        null,
                                        null,
                                        startTimeInMilliSeconds = System.currentTimeMillis(),
                                        null,
                                        null
                                    )
                                )
                            } else {
                                dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                            }
                        }

                        // FAILED without a redirect URL has nowhere to send the user, so it goes
                        // straight to the failure handler.
                        paymentStatus == "FAILED" && url.isNullOrBlank() -> {
                            dispatch(RedPayAction.UpdateAPIPollingStatusAction(false))
                            val ex = Exception("PaymentStatus = FAILED")
                            handlePaymentFailed(ex)
                        }

                        else -> throw IllegalStateException()
                    }
                }
            }

            is RedPayUpiAction.ErrorGettingSmartIntentUpiPaymentStatusAction -> {
                // API errors and exceptions from the status request end up here, in the same
                // failure path as a FAILED status.
                handlePaymentFailed(action.exception)
            }

            else -> {}
        }
    }

    /**
     * This reads the current state() rather than a snapshot, and returns the launched Job. It
     * throws IllegalStateException inside the coroutine if there is no order id or instrument
     * data.
     */
    private fun handlePaymentFailed(exception: Exception) = scope.launch {
        val orderId = checkNotNull(state().orderState?.orderId)
        val paymentInstrumentData = checkNotNull(
            state().paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData
        )
        // The display message puts the instrument's name into the localized text that asks the
        // user to try another method.
        dispatch(
            RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction(
                orderId = orderId,
                displayMessage = resourceRepository.getString(
                    R.string.unable_to_collect_payment_use_others,
                    paymentInstrumentData.instrumentName
                ),
                null,
                error = exception
            )
        )
    }
}
