/*
 * Reacts to form-post data results from the action/state stream, but only while payment collection
 * is in progress. An error result hides the loader, shows an error toast and aborts collection
 * with the failure's exception. A received result is routed by instrument id, and id 188 starts
 * the Google Pay flow with the form-post response. All work runs on the side effect's scope.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.formpost

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.GooglePayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class HandleFormPostDataFromPaasSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String
        get() = tagValue

    init {
        // UNDISPATCHED runs the collector right away, up to its first suspension, before init
        // returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction }
                .filter { it.state.paymentCollectionInProgressState != null }
                .collect {
                    val action = it.action as RedPayPaymentInstrumentAction.FormPostDataFromPaasAction
                    // The value passed on is still of a nullable type, so handle keeps its own
                    // null guard.
                    handle(action, it.state.paymentCollectionInProgressState)
                }
        }
    }

    private fun handle(
        action: RedPayPaymentInstrumentAction.FormPostDataFromPaasAction,
        state: RedPayState.PaymentCollectionState.PaymentCollectionInProgressState?
    ) {
        // A missing in-progress state aborts collection and skips both result branches.
        if (state == null) {
            /**
             * abort right away, there is absolute state mismatch
             */
            dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
            return
        }

        // On error, the loader is hidden first, then the toast is shown, then the abort carries
        // the action's exception.
        if (action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ErrorGettingFormPostDataFromPaasAction) {
            /**
             * hide the loader
             */
            dispatch(
                RedPayUiAction.ToggleProgressBarAndMessageAction(loading = false)
            )
            dispatch(
                RedPayUiAction.ShowToastAction(
                    message = resourceRepository.getString(R.string.error_getting_data)
                )
            )
            dispatch(
                RedPayAction.AbortAction.AbortPaymentCollectionDueToApiFailureAction(
                    exception = action.exception
                )
            )
        } else if (action is RedPayPaymentInstrumentAction.FormPostDataFromPaasAction.ReceivedFormPostDataFromPaasAction) {
            // The received branch runs in a new coroutine, so handle returns before this dispatch
            // takes place.
            scope.launch {
                // Only id 188 is routed; any other id throws NotImplementedError inside the
                // launched coroutine.
                when (action.instrumentId) {
                    // Google Pay instrument
                    188 -> {
                        val googlePayAction =
                            GooglePayAction.StartGooglePayFlowAction(action.paasFormPostResponse)
                        dispatch(
                            googlePayAction
                        )
                        // This check runs after the Google Pay action is dispatched, so a null
                        // input data throws IllegalStateException only once the flow has already
                        // started.
                        checkNotNull(state.paymentCollectionInputData)
                    }

                    else -> {
                        throw NotImplementedError()
                    }
                }
            }
        }
    }

    companion object {
        private const val tagValue = "RED_PAY_SE_HFPDF_PAAS"
    }
}
