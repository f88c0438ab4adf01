/*
 * Runs the form-post step of a payment by listening to the shared action/state stream for
 * FormPostDataFromPaasAction while a payment collection is in progress. A
 * GetFormPostDataFromPaasAction has its post data parsed into a query map, which is sent with the
 * process-payment URL through RedPayRepository while a please-wait progress message is shown. The
 * outcome comes back as either ReceivedFormPostDataFromPaasAction or
 * ErrorGettingFormPostDataFromPaasAction. This same class then handles the Received action by
 * copying the returned SDK URL into the in-progress input data as paymentFormPostUrl.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.formpost

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction.AbortAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction.UpdatePaymentCollectionInputDataAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.FormPostDataFromPaasAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ErrorGettingFormPostDataFromPaasAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.GetFormPostDataFromPaasAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ReceivedFormPostDataFromPaasAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction.ToggleProgressBarAndMessageAction
import com.lorralin.redpay.foundationv2.repository.RedPayRepository
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.FormPostUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.message
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter

/**
 * The scope, actionStates and dispatch used below are not declared here and come from
 * RedPaySideEffect; resourceRepository is used only for the progress message text.
 */
internal class GetFormPostDataFromPaasSideEffect(
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    private val tag = "RED_PAY_SE_GFPDF_PAAS"
    override val TAG: String
        get() = tag

    init {
        // UNDISPATCHED runs this coroutine at once, up to its first suspension, so collection of
        // actionStates starts before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Both filters must pass, so actions that arrive when no collection is in progress are
            // dropped rather than handled.
            actionStates
                .filter { it.action is FormPostDataFromPaasAction }
                .filter { it.state.paymentCollectionInProgressState != null }
                .collect { always ->
                    val action = always.action as FormPostDataFromPaasAction
                    val paymentCollectionInProgressState = always.state.paymentCollectionInProgressState
                    if (paymentCollectionInProgressState == null) {
                        dispatch(AbortAction.AbortPaymentCollectionProgressAction)
                    } else {
                        when (action) {
                            is GetFormPostDataFromPaasAction -> {
                                // Each request runs in its own coroutine, so the collector keeps
                                // taking new actions while the network call is pending.
                                scope.launch {
                                    // Placeholder base URL so the post data can be parsed as a query string
                                    val url = URL("http://www.payments.example/payment?${action.postData}")
                                    // A MalformedURLException dispatches the error and ends this
                                    // coroutine, so no progress message is shown and the
                                    // repository is never called.
                                    val queryMap = try {
                                        FormPostUtilities.splitQuery(url)
                                    } catch (e: MalformedURLException) {
                                        dispatch(ErrorGettingFormPostDataFromPaasAction(e))
                                        e.printStackTrace()
                                        null
                                    } ?: return@launch
                                    // The message is turned on here only after parsing succeeds.
                                    dispatch(ToggleProgressBarAndMessageAction(true,resourceRepository.getString(R.string.please_wait)))
                                    val response = redPayRepository.getFormPostDataFromPaas(
                                        action.processPaymentUrl,
                                        queryMap
                                    )
                                    // The three checks are independent ifs, so at most one of them
                                    // matches a given response and each outcome dispatches exactly
                                    // one action.
                                    if (response is ApiResponse.Success) {
                                        dispatch(
                                            ReceivedFormPostDataFromPaasAction(
                                                instrumentId = action.instrumentId,
                                                paasFormPostResponse = response.data,
                                                token = action.token
                                            )
                                        )
                                    }
                                    if (response is ApiResponse.Failure.Error) {
                                        // Only the 500 and 502 codes get a bare name; any other
                                        // code, such as 404, is built as its status name, then the
                                        // numeric code in parentheses, then the response message,
                                        // for example "NotFound(404): ..." with the message
                                        // appended.
                                        val message = when (response.statusCode) {
                                            StatusCode.InternalServerError -> "InternalServerError"
                                            StatusCode.BadGateway -> "BadGateway"
                                            else -> "${response.statusCode}(${response.statusCode.code}): ${response.message()}"
                                        }
                                        dispatch(ErrorGettingFormPostDataFromPaasAction(Exception(message)))
                                    }
                                    // A Throwable that is not an Exception is wrapped in a new
                                    // Exception, because the error action takes an Exception.
                                    if (response is ApiResponse.Failure.Exception) {
                                        dispatch(
                                            ErrorGettingFormPostDataFromPaasAction(
                                                response.exception as? Exception
                                                    ?: Exception(response.exception)
                                            )
                                        )
                                    }
                                }
                            }

                            is ReceivedFormPostDataFromPaasAction -> {
                                scope.launch {
                                    // If paymentCollectionInputData is null, checkNotNull throws
                                    // IllegalStateException inside this launched coroutine and no
                                    // update is dispatched.
                                    val globalDataStream = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData).copy(
                                        paymentFormPostUrl = action.paasFormPostResponse.sdkUrl
                                    )
                                    // Dispatching the copied data, not mutating the state, is how
                                    // the new form-post URL reaches later steps.
                                    dispatch(UpdatePaymentCollectionInputDataAction(globalDataStream))
                                }
                            }
                            else -> {}
                        }
                    }
                }
        }
    }
}
