/*
 * Reacts to results of fetching form-post data from PAAS while a payment collection is running,
 * and turns each result into follow-up actions. The init block subscribes to actionStates and
 * keeps only FormPostDataFromPaasAction pairs whose state holds a
 * paymentCollectionInProgressState. An error result hides the progress UI, shows an error toast
 * and aborts the collection with the carried exception. A received result is routed by
 * instrumentId to a Google Pay flow, a wallet intent or a status-check screen. All output goes
 * through dispatch, and each decision reads only the action-state pair it was given.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.formpost

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.GooglePayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class HandleFormPostDataFromPaasSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {
    private val tag = "RED_PAY_SE_HFPDF_PAAS"
    override val TAG: String
        get() = tag

    init {
        // UNDISPATCHED runs this coroutine at once on the constructing thread until its first
        // suspension, so the subscription to actionStates is in place before the constructor
        // returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter {
                    it.action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction
                }
                .filter {
                    // Results that arrive after the collection has ended or been aborted are
                    // dropped here, so they cannot restart any flow.
                    it.state.paymentCollectionInProgressState != null
                }
                .collect {
                    // The cast cannot fail because the first filter only lets this action type
                    // through; the sealed subtype checks below then pick the branch.
                    val action =
                        it.action as RedPayPaymentInstrumentAction.FormPostDataFromPaasAction
                    val state = it.state.paymentCollectionInProgressState
                    // timerState is read from the same snapshot as the action, so the timer value
                    // passed to the status-check screen reflects the moment the result arrived.
                    val timerState = it.state.timerState
                    if(state == null) {
                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                        return@collect
                    }
                    else if(action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ErrorGettingFormPostDataFromPaasAction) {
                        // Steps run in order: the progress bar is hidden first, then the user sees
                        // the toast, and only then is the abort dispatched with the original
                        // exception.
                        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                        dispatch(
                            RedPayUiAction.ShowToastAction(
                                resourceRepository.getString(R.string.error_getting_data)
                            )
                        )
                        dispatch(
                            RedPayAction.AbortAction.AbortPaymentCollectionDueToApiFailureAction(
                                action.exception
                            )
                        )

                    }
                    else if (action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ReceivedFormPostDataFromPaasAction) {
                        // Routing happens in a child coroutine in the same scope, so the collector
                        // goes on to the next action without waiting for these dispatches.
                        scope.launch {
                            // Route the PAAS form post response to the flow of the chosen instrument
                            when(action.instrumentId){
                                188 -> {
                                    dispatch(
                                        GooglePayAction.StartGooglePayFlowAction(
                                            action.paasFormPostResponse
                                        )
                                    )
                                }
                                215 -> {

                                    // This is the only branch that passes action.token along with
                                    // the form-post response.
                                    dispatch(
                                        RedPayNavigateAction.InternationalWalletAction.OpenTNGWalletIntent(
                                            action.paasFormPostResponse,
                                            action.token
                                        )
                                    )
                                }
                                226 -> {
                                    dispatch(
                                        RedPayNavigateAction.InternationalWalletAction.OpenShopeePayIntent(
                                            action.paasFormPostResponse
                                        )
                                    )
                                }
                                198 -> {
                                    dispatch(
                                        RedPayNavigateAction.InternationalWalletAction.OpenBoostWalletIntent(
                                            action.paasFormPostResponse
                                        )
                                    )
                                }
                                197 -> {
                                    // orderId is read through a safe call, so a missing
                                    // paymentCollectionInputData yields a null orderId rather than
                                    // an exception at this point.
                                    val intlWalletCheckScreen = RedPayNavigateAction.OpenIntlWalletStatusCheckScreen(
                                        state.paymentCollectionInputData?.orderId,
                                        timerState.timerValue,
                                        true,
                                        false,
                                        action.paasFormPostResponse
                                    )

                                    dispatch(intlWalletCheckScreen)

                                }
                                else -> {
                                    TODO()
                                }
                            }
                            checkNotNull(state.paymentCollectionInputData)
                        }
                    }
                }
        }
    }

}
