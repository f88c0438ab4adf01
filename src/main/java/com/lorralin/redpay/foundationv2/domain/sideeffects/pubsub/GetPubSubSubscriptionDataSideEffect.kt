/*
 * Turns pub/sub subscription actions into network calls and follow-up actions. The init block
 * collects the shared actionStates stream, keeps only PubSubSubscriptionAction, and passes each
 * one to handle together with the state captured alongside it. A GetPubSubSubscriptionDataAction
 * builds a query map from the in-progress payment, shows a progress message and calls the
 * repository. The result comes back through this same handler as either
 * ReceivedPubSubSubscriptionDataAction or ErrorReceivingPubSubSubscriptionDataAction. Received
 * data leads to a pub/sub subscribe and/or an external browser launch, while an error falls back
 * to the web payment flow.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.pubsub

import android.net.Uri
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.PubSubSubscriptionAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.PubSubMessageType
import com.lorralin.redpay.foundationv2.entities.reqres.PubSubSubscriptionResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.ActionUtilities
import com.lorralin.redpay.foundationv2.utilities.FormPostUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetPubSubSubscriptionDataSideEffect(
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(
    redPayServices
) {

    override val TAG = "RED_PAY_SE_DFP"

    init {
        // UNDISPATCHED makes the collector start on the constructing thread and run up to its
        // first suspension before init returns, instead of waiting for the dispatcher to schedule
        // it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is PubSubSubscriptionAction
            }.collect {
                // The filter above guarantees this cast matches, and the state is the one paired
                // with this action rather than a later one.
                val action = it.action as PubSubSubscriptionAction
                val state = it.state
                handle(action, state)
            }
        }
    }

    /**
     * Each branch launches its own coroutine and then returns at once, so several actions can be
     * in flight together and none blocks the collector.
     */
    private fun handle(action: PubSubSubscriptionAction, state: RedPayState) {
        when (action) {
            is PubSubSubscriptionAction.ErrorReceivingPubSubSubscriptionDataAction -> {
                scope.launch {
                    val paymentCollectionInProgressState = (state.paymentCollectionInProgressState)
                    // Without an in-progress collection there is no payment to fall back to, so
                    // the whole collection is aborted.
                    if (paymentCollectionInProgressState == null) {
                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                        return@launch
                    }

                    val paymentInstrumentData =
                        paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                    val createPaymentResponse =
                        (paymentCollectionInProgressState.createPaymentResponse)
                    val paymentCollectionInputData =
                        (paymentCollectionInProgressState.paymentCollectionInputData)

                    // The web payment action needs the collection input data, so a missing value
                    // aborts instead of starting a partial flow.
                    if (paymentCollectionInputData == null) {
                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                        return@launch
                    }

                    // Fall back to the regular web payment flow
                    dispatch(
                        ActionUtilities.getStartWebPaymentAction(
                            paymentInstrumentData,
                            createPaymentResponse,
                            paymentCollectionInputData
                        )
                    )
                }
            }

            is PubSubSubscriptionAction.GetPubSubSubscriptionDataAction -> {
                scope.launch {
                    // Same precondition as the error branch: with no in-progress collection there
                    // is nothing to request a subscription for.
                    val paymentCollectionInProgressState = (state.paymentCollectionInProgressState)
                    if (paymentCollectionInProgressState == null) {
                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                        return@launch
                    }


                    val createPaymentResponse =
                        (paymentCollectionInProgressState.createPaymentResponse)
                    val paymentCollectionInputData =
                        (paymentCollectionInProgressState.paymentCollectionInputData)


                    // The input data supplies both the form post string and the order id used
                    // below, so the request cannot be built without it.
                    if (paymentCollectionInputData == null) {
                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                        return@launch
                    }


                    // Joins the payment URL and the form post string into one URL only so Uri can
                    // parse the pairs, e.g. paymentUrl "P" and form string "a=1&b=2" give
                    // "P?a=1&b=2", from which the map {a=1, b=2} is read.
                    var formPostUrl = ""
                    formPostUrl += createPaymentResponse.paymentUrl + "?"
                    formPostUrl += paymentCollectionInputData.completeFormPostDataString

                    val uri = Uri.parse(formPostUrl)

                    val queryKeyValueMap = FormPostUtilities.getQueryKeyValueMap(uri)

                    val inputFormPostFieldsMap = HashMap<String, String>()

                    // The form pairs go in first, so the order_id and token set next replace any
                    // same-named keys from the form string.
                    inputFormPostFieldsMap.putAll(queryKeyValueMap)
                    inputFormPostFieldsMap["order_id"] = paymentCollectionInputData.orderId
                    inputFormPostFieldsMap["token"] = createPaymentResponse.token

                    // Passes the action's async flag to the server as a request header.
                    val headersMap = mapOf("IsAsyncPay" to action.isAsyncPayEnabled)

                    // The progress message is shown before the suspending network call, so the
                    // user sees it while the request runs.
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            loading = true,
                            text = resourceRepository.getString(R.string.please_wait)
                        )
                    )

                    // The payment URL is used as the pub/sub topic as well as the base of the
                    // query parsed above.
                    val response = redPayRepository.getPubSubSubscriptionData(
                        pubSubTopic = createPaymentResponse.paymentUrl,
                        queryParam = inputFormPostFieldsMap,
                        addHeaders = headersMap,
                    )


                    // These three checks cover the Success, Error and Exception outcomes, and each
                    // one dispatches exactly one action.
                    if (response is ApiResponse.Success) {
                        dispatch(
                            PubSubSubscriptionAction.ReceivedPubSubSubscriptionDataAction(
                                response.data as PubSubSubscriptionResponse
                            )
                        )
                    }

                    if (response is ApiResponse.Failure.Error) {

                        // 500 and 502 get fixed names; any other status, e.g. 404, becomes "(404):
                        // " followed by the response message.
                        val message = when (response.statusCode) {
                            StatusCode.InternalServerError ->
                                "InternalServerError"

                            StatusCode.BadGateway ->
                                "BadGateway"

                            else ->
                                "(${response.statusCode.code}): ${response.message()}"

                        }
                        // This dispatch re-enters handle through the error branch, which starts
                        // the web payment fallback.
                        dispatch(
                            PubSubSubscriptionAction.ErrorReceivingPubSubSubscriptionDataAction(
                                exception = Exception(message)
                            )
                        )
                    }

                    if (response is ApiResponse.Failure.Exception) {
                        dispatch(
                            PubSubSubscriptionAction.ErrorReceivingPubSubSubscriptionDataAction(
                                exception = (response.exception as? Exception) ?: Exception(response.exception)
                            )
                        )
                    }
                }
            }

            is PubSubSubscriptionAction.ReceivedPubSubSubscriptionDataAction -> {
                scope.launch {
                    val pubSubSubscriptionResponse = (action.pubSubSubscriptionResponse)
                    // The order id comes from the order state, not from the response, and
                    // checkNotNull throws inside this coroutine if it is absent.
                    val orderId = checkNotNull(state.orderState?.orderId)

                    // The two fields are handled independently, so a response can trigger a
                    // subscription, a browser launch, both or neither.
                    pubSubSubscriptionResponse.pubSubSubscriptionId?.let {
                        dispatch(
                            RedPayPubSubAction.SubscribeAction(
                                orderId = orderId,
                                token = it,
                                pubSubMessageType = PubSubMessageType.TRANSACTION_STEPS
                            )
                        )
                    }
                    // A bank URL is opened in an external browser tagged with the same order id as
                    // the subscription.
                    pubSubSubscriptionResponse.bankUrl?.let {
                        dispatch(
                            RedPayNavigateAction.OpenExternalBrowserAction(
                                orderId = orderId,
                                url = it
                            )
                        )
                    }
                }
            }


            else -> {}
        }
    }
}
