/*
 * Turns user-eligibility results from the shared action stream into follow-up actions. A collector
 * started in init passes only RedPayPaymentInstrumentAction values to handle, together with the
 * state paired with each action. For a completed or failed check, handle launches a coroutine that
 * decides from that state snapshot, not from state changed by its own dispatches. A completed
 * check may update the SDK status or refresh instrument states, restart or fail the pre-check, and
 * show a snackbar. A failed check shows a toast and may fail the pre-check.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.usereligibility

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.exceptions.UserEligibilityFailedException
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * resourceRepository is used only for localized snackbar, toast and exception strings; scope,
 * actionStates and dispatch come from RedPaySideEffect.
 */
class ProcessUserEligibilityResponseSideEffect(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String
        get() = tag

    private val tag = "RED_PAY_SE_PUE"

    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension,
        // so collection starts before the constructor returns rather than waiting for the scope's
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is RedPayPaymentInstrumentAction }
                .collect { always ->
                    val action = always.action as RedPayPaymentInstrumentAction
                    val state = always.state
                    handle(action = action, currentState = state)

                }
        }
    }

    /**
     * Only the two eligibility actions do anything; every other instrument action reaches the
     * empty else.
     */
    private fun handle(action: RedPayPaymentInstrumentAction, currentState: RedPayState) {
        when (action) {
            is RedPayPaymentInstrumentAction.UserEligibilityCheckCompletedAction -> {
                // Each result runs in its own coroutine, so handle returns without waiting and the
                // collector moves on to the next action.
                scope.launch {
                    // For instrument 239 the eligibility sets the SDK status: eligible -> SdkStatus.AVAILABLE,
                    // not eligible -> SdkStatus.NA. Other instruments get their states refreshed
                    // unless the selected instrument is already confirmed.
                    // If the selected instrument is confirmed, an eligible user restarts the flow from PreCheck,
                    // a non-eligible one fails it with UserEligibilityFailedException.
                    when (action.instrumentId) {
                        239 -> {
                            if (action.userEligibilityResponse.eligible) {
                                dispatch(
                                    RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                                        sectionId = action.sectionId,
                                        instrumentId = action.instrumentId,
                                        sdkStatus = SdkStatus.AVAILABLE
                                    )
                                )
                            } else {
                                dispatch(
                                    RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                                        sectionId = action.sectionId,
                                        instrumentId = action.instrumentId,
                                        sdkStatus = SdkStatus.NA
                                    )
                                )
                            }
                        }
                        else ->
                            if (currentState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.isConfirmed != true)
                                // A null section or instrument state counts as not confirmed, the
                                // same as the ?: false default below.
                                dispatch(
                                    RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction()
                                )
                    }

                    val confirmed =
                        currentState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.isConfirmed
                            ?: false
                    // This runs for every instrument id, including 239, after the status or
                    // refresh dispatch. For example, a confirmed, eligible result on 239
                    // dispatches UpdateSdkStatusAction with AVAILABLE and then
                    // RestartPaymentCollectionPreCheckAction.
                    if (confirmed)
                        // The else belongs to this inner if, so when nothing is confirmed neither
                        // pre-check action is sent.
                        if (action.userEligibilityResponse.eligible)
                            dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
                        else
                            dispatch(RedPayAction.PaymentCollectionPreCheckFailedAction(UserEligibilityFailedException()))

                    // This is null when no instrument is selected, and then the second snackbar
                    // branch cannot match.
                    val currentInstrumentId =
                        currentState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId

                    // Show the response message, or a default one when the selected instrument is not eligible
                    when {
                        // The first matching branch wins. A non-blank message is shown for any
                        // instrument. The default string is shown only for a blank message on the
                        // selected instrument. Eligible responses show nothing.
                        !action.userEligibilityResponse.eligible && action.userEligibilityResponse.message.isNotBlank() -> {
                            dispatch(RedPayUiAction.ShowSnackBarAction(action.userEligibilityResponse.message))
                        }
                        !action.userEligibilityResponse.eligible && action.instrumentId == currentInstrumentId -> {
                            dispatch(
                                RedPayUiAction.ShowSnackBarAction(
                                    resourceRepository.getString(R.string.user_eligibility_false)
                                )
                            )
                        }
                    }
                }
            }
            is RedPayPaymentInstrumentAction.UserEligibilityCheckFailedAction -> {
                scope.launch {
                    // The toast is shown on every failed check, confirmed or not.
                    val errorMessage = resourceRepository.getString(R.string.user_eligibility_error)
                    dispatch(RedPayUiAction.ShowToastAction(errorMessage))
                    val confirmed =
                        currentState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.isConfirmed
                            ?: false
                    // Only a confirmed selection fails the pre-check, with a plain Exception
                    // holding the same error string rather than UserEligibilityFailedException.
                    if (confirmed)
                        dispatch(
                            RedPayAction.PaymentCollectionPreCheckFailedAction(
                                Exception(resourceRepository.getString(R.string.user_eligibility_error))
                            )
                        )
                }
            }


            else -> {}
        }


    }
}
