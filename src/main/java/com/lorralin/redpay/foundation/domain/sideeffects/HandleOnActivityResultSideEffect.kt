/*
 * Turns activity results, which arrive as ProcessActivityResultAction values on the shared
 * actionStates flow, into follow-up actions dispatched back into the flow. The init block starts
 * collecting when the object is built. handleAction then branches on the action's subtype and
 * launches one coroutine in scope per action, reading the RedPayState delivered with that action.
 * The Cred and UPI branches need the paymentCollectionInProgressState set by an earlier step. The
 * generic branch routes on request code alone.
 */
package com.lorralin.redpay.foundation.domain.sideeffects

import android.app.Activity
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.entities.actions.GooglePayAction
import com.lorralin.redpay.foundation.entities.actions.ProcessActivityResultAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUpiAction
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.ActionUtilities

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class HandleOnActivityResultSideEffect(redPayServices: RedPayServices) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_ON_ACTIVITY"

    init {
        // UNDISPATCHED runs the body on the constructing thread up to its first suspension, so
        // collection begins during construction instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is ProcessActivityResultAction }
                .collect {
                    // The filter above admits only ProcessActivityResultAction, so this cast
                    // cannot fail.
                    handleAction(it.action as ProcessActivityResultAction, it.state)
                }
        }
    }

    /**
     * The state passed in is the snapshot paired with the action, not a fresh read, so every
     * branch decides from the state at the time the action was emitted.
     */
    private fun handleAction(action: ProcessActivityResultAction, state: RedPayState) {
        when (action) {
            is ProcessActivityResultAction.ProcessCredPayActivityResultAction -> {
                scope.launch {
                    val paymentCollectionInProgressState = state.paymentCollectionInProgressState
                    // With no collection in progress there is nothing to continue, so the flow is
                    // aborted instead.
                    if (paymentCollectionInProgressState == null) {
                        dispatch(RedPayAction.AbortAction.AbortPaymentCollectionProgressAction)
                    } else {
                        val createPaymentResponse = paymentCollectionInProgressState.createPaymentResponse
                        val paymentInstrumentData = paymentCollectionInProgressState.paymentInstrumentState.paymentInstrumentData
                        // If the input data is missing, this throws IllegalStateException inside
                        // the launched coroutine and nothing is dispatched.
                        val paymentCollectionInputData = checkNotNull(paymentCollectionInProgressState.paymentCollectionInputData)
                        // On RESULT_OK the flow continues as a web payment, whose URL is the fixed
                        // prefix with the create-payment token appended.
                        if (action.resultCode == Activity.RESULT_OK) {
                            dispatch(
                                ActionUtilities.getStartWebPaymentAction(
                                    paymentInstrumentData, createPaymentResponse, paymentCollectionInputData, "https://payment.example/PGResponse/CredVerifyAndConclude?token=" + createPaymentResponse.token
                                )
                            )
                        } else {
                            // Any other code, such as RESULT_CANCELED, is reported as a
                            // cancellation whose message carries the raw code. Eligibility for the
                            // same section and instrument is then requested again, in that order.
                            dispatch(
                                RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(
                                    Exception("activity result code = ${action.resultCode}")
                                )
                            )
                            dispatch(
                                RedPayPaymentInstrumentAction.CheckUserEligibilityAction(
                                    paymentInstrumentData.sectionId, paymentInstrumentData.instrumentId, ""
                                )
                            )
                        }
                    }
                }
            }

            is ProcessActivityResultAction.ProcessUpiActivityResultAction -> {
                scope.launch {
                    if (action.resultCode == Activity.RESULT_OK) {
                        // Only the success path needs the token, section and instrument. A missing
                        // one throws before the status request is dispatched.
                        val token = checkNotNull(state.paymentCollectionInProgressState?.createPaymentResponse?.token)
                        val sectionId = checkNotNull(state.paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.sectionId)
                        val instrumentId = checkNotNull(state.paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.instrumentId)
                        dispatch(RedPayUpiAction.GetSmartIntentUpiPaymentStatusAction(sectionId, instrumentId, token))
                    } else {
                        // Unlike the Cred branch, a UPI non-OK result carries
                        // UserCancelledException without the result code.
                        dispatch(RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction(UserCancelledException()))
                    }

                }
            }

            is ProcessActivityResultAction.ProcessOnActivityResultAction -> {
                scope.launch {
                    // Request codes other than the one below are ignored and dispatch nothing.
                    when (action.requestCode) {
                        // request code of the Google Pay intent
                        188 -> dispatch(
                            GooglePayAction.ProcessGooglePayIntentResultAction(
                                action.resultCode, action.data
                            )
                        )
                        else -> Unit
                    }
                }
            }
        }
    }
}
