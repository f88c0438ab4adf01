/*
 * Turns a dispatched Action and the current RedPayState into a new state by replacing or copying
 * only its paymentCollectionState, which moves through initial, pre-check, create-session,
 * in-progress and completed phases. Each matched branch returns at once, so the first matching
 * `is` check wins; unmatched actions fall through and return the state unchanged. Most branches
 * assume an earlier action already set up the expected phase or a selected payment instrument: a
 * `!!` on a null value or a hard `as` cast to the wrong phase throws instead of returning.
 * Failures and aborts reset the phase to a fresh initial state with inProgress false.
 */
package com.lorralin.redpay.foundationv2.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.base.RedPayDataContainer
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNetworkAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

val paymentCollectionStateReducer =
    fun(action: Action, state: RedPayState): RedPayState {
        when (action) {
            is RedPayAction.UpdatePaymentCollectionInitialStateProgressAction -> {
                // Keeps any other fields of an existing initial state and changes only inProgress;
                // if there is none, builds a new initial state from the action's flag alone.
                val paymentCollectionInitialState =
                    state.paymentCollectionInitialState?.copy(inProgress = action.inProgress)
                        ?: RedPayState.PaymentCollectionState.PaymentCollectionInitialState(action.inProgress)
                return state.copy(
                    paymentCollectionState = paymentCollectionInitialState
                )
            }

            is RedPayAction.StartPaymentCollectionPreCheckAction,
            is RedPayAction.RestartPaymentCollectionPreCheckAction -> {
                // Start and restart both build a new pre-check state, so an isSuccess from an
                // earlier run is dropped; this throws if no payment section or instrument is
                // selected.
                return state.copy(
                    paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionPreCheckState(
                        paymentInstrumentState = state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.paymentInstrumentState,
                    )
                )
            }
            is RedPayAction.PaymentCollectionPreCheckCompletedAction -> {
                // Hard cast: throws ClassCastException unless the current phase is pre-check, so
                // this action must follow a start or restart action.
                val previousState = state.paymentCollectionState as RedPayState.PaymentCollectionState.PaymentCollectionPreCheckState
                return state.copy(
                    paymentCollectionState = previousState.copy(isSuccess = true)
                )
            }
            is RedPayAction.PaymentCollectionPreCheckFailedAction -> {
                // Same precondition as the completed branch; only isSuccess differs.
                val previousState = state.paymentCollectionState as RedPayState.PaymentCollectionState.PaymentCollectionPreCheckState
                return state.copy(
                    paymentCollectionState = previousState.copy(isSuccess = false)
                )
            }

            is RedPayNetworkAction.CreatePaymentCollectionSessionAction -> {
                // The session phase starts with its transaction steps marked Loading; the
                // instrument is read again from the selected section.
                return state.copy(
                    paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionCreateSessionState(
                        paymentInstrumentState = state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.paymentInstrumentState,
                        transactionStepsDataState = RedPayDataContainer.Loading
                    )
                )
            }
            is RedPayAction.CreatePaymentResponseLoadedAction -> {
                // The safe cast carries transaction steps over only from a create-session phase;
                // for example, if the phase is still pre-check, the cast yields null and so does
                // transactionStepsResponse.
                return state.copy(
                    paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionInProgressState(
                        paymentInstrumentState = state.paymentInstrumentsState.selectedPaymentSectionState!!.selectedPaymentInstrumentState!!.paymentInstrumentState,
                        createPaymentResponse = action.createPaymentResponse,
                        transactionStepsResponse = (state.paymentCollectionState as? RedPayState.PaymentCollectionState.PaymentCollectionCreateSessionState)?.transactionStepsDataState?.data
                    )
                )
            }
            is RedPayAction.AbortAction.StopOrderDetailsPollingAction -> {
                // Needs an in-progress state and throws without one. This branch comes before the
                // AbortAction branch, so if this type is an AbortAction it is matched here and
                // keeps the in-progress data instead of resetting.
                val previousState = state.paymentCollectionInProgressState!!
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        isStopPaymentCollectionPolling = true
                    )
                )
            }

            is RedPayAction.PaymentCollectionFailedAction,
            is RedPayAction.CreatePaymentFailedAction,
            is RedPayAction.AbortAction -> {
                // A fresh initial state drops the instrument, the responses and all flags of the
                // in-progress phase.
                return state.copy(
                    paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionInitialState(
                        inProgress = false
                    )
                )
            }
            is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaWebAction -> {
                // Web completion keeps only the url; data is left null.
                return state.copy(
                    paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionCompletedState(
                        url = action.url,
                        data = null,
                    )
                )
            }
            is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaPubSubAction -> {
                // PubSub completion builds the same state as web completion, with a url and no
                // data.
                return state.copy(
                    paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionCompletedState(
                        url = action.url,
                        data = null,
                    )
                )
            }
            is RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedAction -> {
                // Only this completion variant stores the action's data alongside the url.
                return state.copy(
                    paymentCollectionState = RedPayState.PaymentCollectionState.PaymentCollectionCompletedState(
                        url = action.url,
                        data = action.data,
                    )
                )
            }

            is RedPayAction.UpdatePaymentCollectionProgressStateAction ->{
                // Throws if the phase holds no in-progress state; other fields are kept by copy.
                val previousState = state.paymentCollectionInProgressState!!
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        isPaymentCollectionInProgress = action.isPaymentCollectionInProgress
                    )
                )
            }
            is RedPayAction.UpdateAPIPollingStatusAction -> {
                // Records whether completion through API polling is running, kept apart from the
                // general progress flag above.
                val previousState = state.paymentCollectionInProgressState!!
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        isPaymentCollectionViaApiPollingInProgress = action.isAPIPollingInProgress
                    )
                )
            }

            //PubSub Socket Actions
            is RedPayPubSubAction.SubscribeAction -> {
                // Marks the socket active; the unsubscribe and failure branches below both clear
                // the same flag.
                val previousState = state.paymentCollectionInProgressState!!
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        isPubSubActive = true,
                    )
                )
            }
            is RedPayPubSubAction.UnSubscribeAction -> {
                val previousState = state.paymentCollectionInProgressState!!
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        isPubSubActive = false
                    )
                )
            }
            is RedPayPubSubAction.FailureAction -> {
                // A socket failure is treated like an unsubscribe and only clears the active flag.
                val previousState = state.paymentCollectionInProgressState!!
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        isPubSubActive = false
                    )
                )
            }

            // Daviplata Actions
            is RedPayAction.UpdateProcessPaymentResponseAction -> {
                // Stores the processing response in the in-progress state and leaves other fields
                // as they are.
                val previousState = state.paymentCollectionInProgressState!!
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        processPaymentDaviplataResponse = action.processPaymentDaviplataResponse
                    )
                )
            }

            is RedPayAction.UpdatePaymentCollectionInputDataAction -> {
                // Unlike the other in-progress branches this uses a safe call: with no in-progress
                // state, the input data is dropped and control falls through to return the state
                // unchanged.
                state.paymentCollectionInProgressState?.let { previousState ->
                    return state.copy(
                        paymentCollectionState = previousState.copy(
                            paymentCollectionInputData = action.paymentCollectionInputData
                        )
                    )
                }
            }

            is RedPayAction.UpdateValidationResponseAction -> {
                val previousState = state.paymentCollectionInProgressState!!
                val validationResponse = action.validationResponse
                // The comparison ignores case, and a null status counts as failure: "SUCCESS"
                // lowercases to "success" and gives isError false, while null != "success" gives
                // true.
                val notSuccess = action.validationResponse.paymentStatus?.lowercase() != "success"
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        daviplataValidateResponse = RedPayState.DaviplataValidationState(
                            daviplataValidationResponse = validationResponse,
                            isError = notSuccess
                        )
                    )
                )

            }

            //Daviplata Action
            is RedPayAction.UpdateOtpAttemptsAction -> {
                // Throws if no in-progress state exists; only the resend OTP response is replaced.
                val previousState = state.paymentCollectionInProgressState!!
                return state.copy(
                    paymentCollectionState = previousState.copy(
                        resendOTPResponse = action.resendOTPResponse
                    )
                )
            }
        }
        // Reached for every action not matched above, and for input-data updates made while no
        // in-progress state exists.
        return state
    }
