/*
 * Reacts to pub/sub subscription actions taken from the shared action stream: it requests
 * subscription data for the payment collection in progress, then acts on the reply or the failure.
 * A data request builds form fields from the payment URL plus the input's form-post string, adds
 * order_id and token, shows a wait message, calls the repository and dispatches either a received
 * action or an error action. A received reply may start a transaction-steps subscription and may
 * open the bank URL in an external browser. An error action falls back to the web payment flow.
 * Missing in-progress state or input data dispatches an abort instead.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.pubsub

import android.net.Uri
import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.PubSubSubscriptionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import com.lorralin.redpay.foundation.utilities.ActionUtilities
import com.lorralin.redpay.foundation.utilities.FormPostUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetPubSubSubscriptionDataSideEffect(
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) :
    RedPaySideEffect(redPayServices) {

    override val TAG = "RED_PAY_SE_DFP"

    init {
        // Starting UNDISPATCHED runs this coroutine in the caller's thread up to its first
        // suspension, so collection of actionStates begins before the constructor returns rather
        // than on a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is PubSubSubscriptionAction }
                .collect {
                    // The filter above admits only PubSubSubscriptionAction, so this cast cannot
                    // fail.
                    val action = it.action as PubSubSubscriptionAction
                    // Each branch works from the state that arrived paired with this action, not
                    // from state read later.
                    val state = it.state

                    when (action) {
                        is PubSubSubscriptionAction.GetPubSubSubscriptionDataAction -> {
                            // Each action is handled in its own child coroutine, so the suspending
                            // network call does not hold up collection of later actions, and
                            // several handlers can run at once.
                            scope.launch {
                                val paymentCollectionInProgressState =
                                    state.paymentCollectionInProgressState
                                // Without an in-progress payment collection there is no payment
                                // URL or token to send, so the flow is aborted and nothing else is
                                // dispatched.
                                if (paymentCollectionInProgressState == null) {
                                    dispatch(
                                        RedPayAction.AbortAction.AbortPaymentCollectionProgressAction
                                    )
                                    return@launch
                                }
                                val createPaymentResponse =
                                    paymentCollectionInProgressState.createPaymentResponse
                                val paymentCollectionInputData =
                                    paymentCollectionInProgressState.paymentCollectionInputData

                                // The input data supplies both the form-post string and the order
                                // id, so its absence also aborts.
                                if (paymentCollectionInputData == null) {
                                    dispatch(
                                        RedPayAction.AbortAction.AbortPaymentCollectionProgressAction
                                    )
                                    return@launch
                                }

                                // The form-post string is appended as a query so the URI parser
                                // can split it into fields; for example, a payment URL P and the
                                // string "a=1&b=2" parse as P?a=1&b=2, giving the map {a=1, b=2}.
                                val uri =
                                    Uri.parse(
                                        createPaymentResponse.paymentUrl +
                                                "?" +
                                                paymentCollectionInputData.completeFormPostDataString
                                    )

                                val queryMap = FormPostUtilities.getQueryKeyValueMap(uri)

                                // The parsed fields are copied into a mutable map so order_id and
                                // token can be added; these two overwrite any same-named field
                                // taken from the form string.
                                val map = hashMapOf<String, String>()
                                map.putAll(queryMap)
                                map["order_id"] = paymentCollectionInputData.orderId
                                map["token"] = createPaymentResponse.token

                                // The async-pay flag travels with the request as separate metadata
                                // rather than as a form field.
                                val meta = mapOf("IsAsyncPay" to action.isAsyncPayEnabled)

                                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(true, resourceRepository.getString(R.string.please_wait)))

                                // The same payment URL used to build the query is passed as the
                                // request target, with the merged field map.
                                val result = redPayRepository.getPubSubSubscriptionData(
                                    createPaymentResponse.paymentUrl,
                                    map,
                                    meta
                                )

                                // Success, Failure.Error and Failure.Exception are distinct
                                // response kinds, so at most one of these three checks dispatches.
                                if (result is ApiResponse.Success) {
                                    dispatch(
                                        PubSubSubscriptionAction.ReceivedPubSubSubscriptionDataAction(
                                            result.data
                                        )
                                    )
                                }

                                // Status 500 and 502 are reported by fixed names; any other status
                                // gets a message assembled by buildErrorMessage using '(' and "):
                                // " as separators.
                                if (result is ApiResponse.Failure.Error) {
                                    val errorMsg =
                                        when (result.statusCode) {
                                            StatusCode.InternalServerError -> "InternalServerError"
                                            StatusCode.BadGateway -> "BadGateway"
                                            else -> result.buildErrorMessage(
                                                StringBuilder(),
                                                '(',
                                                "): ",
                                                result
                                            )
                                        }
                                    dispatch(
                                        PubSubSubscriptionAction.ErrorReceivingPubSubSubscriptionDataAction(Exception(errorMsg))
                                    )
                                }

                                // The failure carries a Throwable; anything that is not an
                                // Exception, such as an Error, is wrapped so the error action
                                // always holds an Exception.
                                if (result is ApiResponse.Failure.Exception) {
                                    dispatch(
                                        PubSubSubscriptionAction.ErrorReceivingPubSubSubscriptionDataAction(
                                            (result.exception as? Exception)
                                                ?: Exception(result.exception)
                                        )
                                    )
                                }
                            }
                        }

                        is PubSubSubscriptionAction.ReceivedPubSubSubscriptionDataAction -> {
                            scope.launch {
                                val pubSubSubscriptionResponse = action.pubSubSubscriptionResponse
                                // If the state has no order id, checkNotNull throws
                                // IllegalStateException, which ends this child coroutine before
                                // either dispatch below.
                                val orderId = checkNotNull(state.orderState?.orderId)

                                // The subscription and the browser navigation are independent: a
                                // response with both fields triggers both, one field triggers one,
                                // and neither triggers nothing.
                                pubSubSubscriptionResponse.pubSubSubscriptionId?.let {
                                    dispatch(
                                        RedPayPubSubAction.SubscribeAction(
                                            orderId,
                                            it,
                                            PubSubMessageType.TRANSACTION_STEPS
                                        )
                                    )
                                }
                                // The bank URL is opened in an external browser tagged with the
                                // same order id used for the subscription.
                                pubSubSubscriptionResponse.bankUrl?.let {
                                    dispatch(
                                        RedPayNavigateAction.OpenExternalBrowserAction(orderId, it)
                                    )
                                }
                            }
                        }

                        is PubSubSubscriptionAction.ErrorReceivingPubSubSubscriptionDataAction -> {
                            // A failed data request is not retried; it leads either to an abort or
                            // to the regular web payment flow.
                            scope.launch {
                                val paymentCollectionInProgressState =
                                    state.paymentCollectionInProgressState
                                // The same two guards as the request branch apply here, since the
                                // web payment action needs the in-progress state and its input
                                // data.
                                if (paymentCollectionInProgressState == null) {
                                    dispatch(
                                        RedPayAction.AbortAction.AbortPaymentCollectionProgressAction
                                    )
                                    return@launch
                                }
                                // Instrument data and the create-payment response come from the
                                // in-progress state without null checks; only the input data is
                                // optional here.
                                val instrumentData =
                                    paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                                val createPaymentResponse =
                                    paymentCollectionInProgressState.createPaymentResponse
                                val paymentCollectionInputData =
                                    paymentCollectionInProgressState.paymentCollectionInputData

                                // Missing input data aborts instead of falling back, because the
                                // web payment action is built from it.
                                if (paymentCollectionInputData == null) {
                                    dispatch(
                                        RedPayAction.AbortAction.AbortPaymentCollectionProgressAction
                                    )
                                    return@launch
                                }
                                // Fall back to the regular web payment flow
                                dispatch(
                                    ActionUtilities.getStartWebPaymentAction(
                                        instrumentData,
                                        createPaymentResponse,
                                        paymentCollectionInputData
                                    )
                                )
                            }
                        }
                    }
                }
        }
    }
}
