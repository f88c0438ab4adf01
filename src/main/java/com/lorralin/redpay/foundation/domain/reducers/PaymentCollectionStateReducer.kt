/*
 * Produces a new RedPayState for each action by replacing only its paymentCollectionState, moving
 * it through initial, pre-check, create-session, in-progress and completed phases. The pre-check,
 * create-session and in-progress phases copy the payment instrument from the selected section's
 * selected instrument, so that selection must exist before those actions arrive. Pre-check results
 * need a pre-check phase to be current. The later updates (progress flag, pub-sub flag, input
 * data, responses, validation) need a non-null in-progress state, and each throws otherwise. Any
 * action not matched returns the same state object unchanged.
 */
package com.lorralin.redpay.foundation.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.base.RedPayDataContainer
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNetworkAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

internal val paymentCollectionStateReducer: (Action, RedPayState) -> RedPayState = { action, state ->
    when (action) {
        /**
         * Payment Collection State
         */
        is RedPayAction.UpdatePaymentCollectionInitialStateProgressAction -> {
            // The value is read from paymentCollectionInitialState but written to
            // paymentCollectionState. If it is null, a fresh initial state is built with only
            // inProgress set. Otherwise its other fields are kept and only the flag changes.
            val paymentCollectionInitialState = state.paymentCollectionInitialState
            state.copy(
                paymentCollectionState = paymentCollectionInitialState?.copy(
                    inProgress = action.inProgress
                ) ?: RedPayState.PaymentCollectionState.PaymentCollectionInitialState(
                    inProgress = action.inProgress
                )
            )
        }
        is RedPayAction.StartPaymentCollectionPreCheckAction,
        is RedPayAction.RestartPaymentCollectionPreCheckAction -> {
            // Start and restart both build a fresh pre-check state and discard whatever phase was
            // current. The two !! throw NullPointerException when no section or no instrument is
            // selected.
            state.copy(
                paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionPreCheckState(
                    paymentInstrumentState = state.paymentInstrumentsState.selectedPaymentSectionState!!
                        .selectedPaymentInstrumentState!!.paymentInstrumentState
                )
            )
        }
        is RedPayAction.PaymentCollectionPreCheckCompletedAction -> {
            // This hard cast throws ClassCastException when the current phase is not pre-check,
            // for example if an abort has already reset it to the initial state.
            state.copy(
                paymentCollectionState = (state.paymentCollectionState
                    as RedPayState.PaymentCollectionState.PaymentCollectionPreCheckState)
                    .copy(isSuccess = true)
            )
        }
        is RedPayAction.PaymentCollectionPreCheckFailedAction -> {
            // The same cast rule applies as for the completed branch. The only difference is that
            // isSuccess is recorded as false.
            state.copy(
                paymentCollectionState = (state.paymentCollectionState
                    as RedPayState.PaymentCollectionState.PaymentCollectionPreCheckState)
                    .copy(isSuccess = false)
            )
        }
        is RedPayNetworkAction.CreatePaymentCollectionSessionAction -> {
            // The response container starts as Loading. The instrument is taken from the selection
            // again rather than from the previous phase, with the same !! requirements.
            state.copy(
                paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionCreateSessionState(
                    paymentInstrumentState = state.paymentInstrumentsState.selectedPaymentSectionState!!
                        .selectedPaymentInstrumentState!!.paymentInstrumentState,
                    createPaymentResponseDataState = RedPayDataContainer.Loading
                )
            )
        }
        is RedPayAction.CreatePaymentResponseLoadedAction -> {
            // The safe cast means transactionStepsResponse becomes null instead of throwing when
            // the current phase is not create-session. It is also null when that phase's
            // transactionStepsDataState or its data is null.
            state.copy(
                paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionInProgressState(
                    paymentInstrumentState = state.paymentInstrumentsState.selectedPaymentSectionState!!
                        .selectedPaymentInstrumentState!!.paymentInstrumentState,
                    createPaymentResponse = action.createPaymentResponse,
                    transactionStepsResponse = (state.paymentCollectionState
                        as? RedPayState.PaymentCollectionState.PaymentCollectionCreateSessionState
                            )?.transactionStepsDataState?.data
                )
            )
        }
        is RedPayAction.PaymentCollectionFailedAction,
        is RedPayAction.CreatePaymentFailedAction,
        is RedPayAction.AbortAction -> {
            // Collection failure, create-payment failure and abort all reset to a new initial
            // state with inProgress false. This drops every in-progress field, such as the pub-sub
            // flag and the stored responses.
            state.copy(
                paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionInitialState(
                    inProgress = false
                )
            )
        }
        is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaWebAction -> {
            // Web and pub-sub completions carry only a url, so data is null. Only
            // PaymentCollectionCompletedAction fills data.
            state.copy(
                paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionCompletedState(
                    url = action.url,
                    data = null
                )
            )
        }
        is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaPubSubAction -> {
            // This gives the same result as the web completion branch; the two differ only in
            // action type.
            state.copy(
                paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionCompletedState(
                    url = action.url,
                    data = null
                )
            )
        }
        is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction -> {
            state.copy(
                paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionCompletedState(
                    url = action.url,
                    data = action.data
                )
            )
        }

        is RedPayAction.UpdatePaymentCollectionProgressStateAction -> {
            // This and every branch below copy paymentCollectionInProgressState with !!, so each
            // throws NullPointerException when it is null, such as after a reset to the initial
            // phase.
            state.copy(
                paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                    isPaymentCollectionInProgress = action.isPaymentCollectionInProgress
                )
            )
        }

        //PubSub actions
        is RedPayPubSubAction.SubscribeAction -> {
            // Subscribe sets isPubSubActive, while unsubscribe and pub-sub failure both clear it.
            state.copy(
                paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                    isPubSubActive = true
                )
            )
        }

        is RedPayPubSubAction.UnSubscribeAction -> {
            state.copy(
                paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                    isPubSubActive = false
                )
            )
        }

        is RedPayPubSubAction.FailureAction -> {
            state.copy(
                paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                    isPubSubActive = false
                )
            )
        }

        is RedPayAction.UpdatePaymentCollectionInputDataAction -> {
            state.copy(
                paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                    paymentCollectionInputData = action.paymentCollectionInputData
                )
            )
        }

        is RedPayAction.UpdateProcessPaymentResponseAction -> {
            // This stores processPaymentDaviplataResponse. The separate processPaymentResponse
            // field is only set by the process-payment response reducer.
            state.copy(
                paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                    processPaymentDaviplataResponse = action.processPaymentDaviplataResponse
                )
            )
        }

        is RedPayAction.UpdateOtpAttemptsAction -> {
            // Despite the action's name, only resendOTPResponse is stored; no attempt count is
            // changed here.
            state.copy(
                paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                    resendOTPResponse = action.resendOTPResponse
                )
            )

        }
        is RedPayAction.UpdateValidationResponseAction -> {
            // isError is false only when paymentStatus is "success" in any letter case. For
            // example "SUCCESS" gives false, while "Failed" gives true. A null status compares
            // null with "success", so it also gives true.
            state.copy(
                paymentCollectionState = state.paymentCollectionInProgressState!!.copy(
                    daviplataValidateResponse = RedPayState.DaviplataValidationState(
                        daviplataValidationResponse = action.validationResponse,
                        isError = action.validationResponse.paymentStatus?.lowercase() != "success"
                    )
                )
            )
        }

        else -> {
            // The same instance is returned, not a copy.
            state
        }
    }
}
