/*
 * Reacts to form-post-from-PaaS actions that arrive on the shared action/state stream while a
 * payment collection is in progress. A get action turns its raw post data into query parameters
 * and shows a wait message. It then calls the repository with the process-payment URL and
 * dispatches either a received action or an error action. When a received action comes through the
 * stream, its SDK URL is written into the payment collection input data by dispatching an update
 * action. Error actions lead to no further dispatch here, and each branch that does work runs in
 * its own coroutine on the inherited scope.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.formpost

import com.lorralin.kmp_activity.feature.activityDetails.repository.buildErrorMessage
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.RedPayRepository
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.FormPostUtilities
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetFormPostDataFromPaasSideEffect(
    private val redPayRepository: RedPayRepository,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_GFPDF_PAAS"

    init {
        // UNDISPATCHED makes the collector start running at once, up to its first suspension,
        // before the constructor returns rather than after the dispatcher schedules it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Actions seen while no collection is in progress are dropped by the second filter, so
            // they are ignored rather than aborted.
            actionStates
                .filter { it.action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction }
                .filter { it.state.paymentCollectionInProgressState != null }
                .collect { actionState ->
                    handle(
                        actionState.action as RedPayPaymentInstrumentAction.FormPostDataFromPaasAction,
                        actionState.state.paymentCollectionInProgressState
                    )
                }
        }
    }

    /**
     * Picks a branch by action subtype, checking a missing state first. The work for get and
     * received actions is launched in a separate coroutine, so a slow network call does not hold
     * up collection of later actions.
     */
    private fun handle(
        action: RedPayPaymentInstrumentAction.FormPostDataFromPaasAction,
        state: RedPayState.PaymentCollectionState.PaymentCollectionInProgressState?
    ) {
        when {
            // A null state aborts the whole payment collection instead of handling the action.
            state == null -> {
                dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
            }

            action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.GetFormPostDataFromPaasAction -> {
                scope.launch {
                    // The post data is wrapped in a placeholder URL so that its query can be split into parameters
                    val url = URL("http://www.shop.example/payment?${action.postData}")
                    // On a MalformedURLException an error action is dispatched and queryParams
                    // becomes null. The let block below is then skipped, so no wait message is
                    // shown and no request is made.
                    val queryParams = try {
                        FormPostUtilities.splitQuery(url)
                    } catch (e: MalformedURLException) {
                        dispatch(
                            RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ErrorGettingFormPostDataFromPaasAction(
                                e
                            )
                        )
                        e.printStackTrace()
                        null
                    }
                    queryParams?.let {
                        // The wait message is shown before the request suspends.
                        dispatch(
                            RedPayUiAction.ToggleProgressBarAndMessageAction(
                                true,
                                resourceRepository.getString(R.string.please_wait)
                            )
                        )
                        val response =
                            redPayRepository.getFormPostDataFromPaas(action.processPaymentUrl, it)
                        // The three checks cover the Success, Failure.Error and Failure.Exception
                        // forms of the response. Each form matches only its own check, so one
                        // dispatch follows per response.
                        if (response is ApiResponse.Success) {
                            dispatch(
                                RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ReceivedFormPostDataFromPaasAction(
                                    instrumentId = action.instrumentId, paasFormPostResponse = response.data
                                )
                            )
                        }

                        if (response is ApiResponse.Failure.Error) {
                            dispatch(
                                RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ErrorGettingFormPostDataFromPaasAction(
                                    when (response.statusCode) {
                                        StatusCode.InternalServerError -> Exception(
                                            "InternalServerError"
                                        )

                                        StatusCode.BadGateway -> Exception(
                                            "BadGateway"
                                        )

                                        else -> Exception(
                                            response.buildErrorMessage(
                                                StringBuilder(),
                                                '(',
                                                "): ",
                                                response
                                            )
                                        )
                                    }
                                )
                            )
                        }

                        if (response is ApiResponse.Failure.Exception) {
                            // A Throwable that is already an Exception is passed on as it is.
                            // Anything else, such as an Error, is wrapped as the cause of a new
                            // Exception, because the error action takes an Exception.
                            dispatch(
                                RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ErrorGettingFormPostDataFromPaasAction(
                                    response.exception as? Exception
                                        ?: Exception(response.exception)
                                )
                            )
                        }
                    }
                }
            }

            action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ReceivedFormPostDataFromPaasAction -> {
                scope.launch {
                    // Throws IllegalStateException inside the launched coroutine if no input data
                    // is set. The copy replaces only paymentFormPostUrl and keeps every other field.
                    val paymentCollectionInputData =
                        checkNotNull(state.paymentCollectionInputData)
                            .copy(paymentFormPostUrl = action.paasFormPostResponse.sdkUrl)
                    // The updated input data is not stored directly. It is sent through an update
                    // action, so the change reaches the state the same way as other actions.
                    dispatch(
                        RedPayAction.UpdatePaymentCollectionInputDataAction(paymentCollectionInputData)
                    )
                }
            }

            // Error actions are matched here so they skip the other branches, and no further step
            // is taken for them.
            action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ErrorGettingFormPostDataFromPaasAction -> {

            }

            else -> {}
        }
    }
}
