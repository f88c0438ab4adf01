/*
 * Turns the results of user-eligibility checks into follow-up actions on the shared action/state
 * stream. At construction, the init block starts collecting the stream, keeps only
 * RedPayPaymentInstrumentAction entries, and hands each one to handle along with the state that
 * came with it. handle launches a separate coroutine for each completed or failed check, and that
 * coroutine reads only the state it was given. The results are dispatched as SDK status updates,
 * instrument refreshes, restarts or failures of the payment-collection pre-check, and snack bar or
 * toast messages whose text comes from the resource repository.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.usereligibility

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.exceptions.UserEligibilityFailedException
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class ProcessUserEligibilityResponseSideEffect(
    private val repository: ResourceRepository,
    redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

    private val tag = "RED_PAY_SE_PUE"

    init {

        // UNDISPATCHED runs this coroutine at once on the calling thread until it first suspends,
        // so collection begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {

            actionStates.filter { it.action is RedPayPaymentInstrumentAction }.collect {

                // This cast cannot fail, because the filter above passes only
                // RedPayPaymentInstrumentAction.
                handle(it.action as RedPayPaymentInstrumentAction, it.state)
            }
        }
    }

    private fun handle(action: RedPayPaymentInstrumentAction, state: RedPayState) {

        when (action) {

            is RedPayPaymentInstrumentAction.UserEligibilityCheckCompletedAction -> {

                scope.launch {

                    // Instrument 239 gets its SDK status straight from the eligibility flag:
                    // AVAILABLE when eligible, otherwise NA. Any other instrument instead triggers
                    // a refresh of all instrument states, unless the selected instrument is
                    // already confirmed.
                    if (action.instrumentId == 239) {

                        if (action.userEligibilityResponse.eligible) {

                            this@ProcessUserEligibilityResponseSideEffect.dispatch(
                                RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                                    sectionId = action.sectionId,
                                    instrumentId = action.instrumentId,
                                    sdkStatus = SdkStatus.AVAILABLE
                                )
                            )

                        } else {

                            this@ProcessUserEligibilityResponseSideEffect.dispatch(
                                RedPayPaymentInstrumentAction.UpdateSdkStatusAction(
                                    sectionId = action.sectionId,
                                    instrumentId = action.instrumentId,
                                    sdkStatus = SdkStatus.NA
                                )
                            )
                        }

                    } else {

                        val selectedPaymentInstrumentState =
                            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState

                        // The refresh is skipped once a selection is confirmed, because the
                        // pre-check step below handles that case.
                        if (selectedPaymentInstrumentState == null || !selectedPaymentInstrumentState.isConfirmed) {

                            this@ProcessUserEligibilityResponseSideEffect.dispatch(
                                RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction
                            )
                        }
                    }

                    // This runs for every instrument, 239 included. With a confirmed selection, an
                    // eligible result restarts the payment-collection pre-check and an ineligible
                    // one fails it with UserEligibilityFailedException.
                    if (state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.isConfirmed == true) {

                        if (action.userEligibilityResponse.eligible) {

                            this@ProcessUserEligibilityResponseSideEffect.dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)

                        } else {

                            this@ProcessUserEligibilityResponseSideEffect.dispatch(
                                RedPayAction.PaymentCollectionPreCheckFailedAction(exception = UserEligibilityFailedException())
                            )
                        }
                    }

                    val selectedInstrumentId = state.paymentInstrumentsState.selectedPaymentSectionState
                        ?.selectedPaymentInstrumentState?.instrumentId

                    // At most one snack bar is shown, and only when the user is not eligible. A
                    // non-blank message from the response takes priority. Otherwise the generic
                    // user_eligibility_false text appears only if the checked instrument is the
                    // selected one. For example, with a blank message for instrument 12, the
                    // generic text is shown if 12 is selected, and nothing is shown if 7 is.
                    if (!action.userEligibilityResponse.eligible && action.userEligibilityResponse.message.isNotBlank()) {

                        this@ProcessUserEligibilityResponseSideEffect.dispatch(
                            RedPayUiAction.ShowSnackBarAction(
                                message = action.userEligibilityResponse.message
                            )
                        )

                    } else if (!action.userEligibilityResponse.eligible && action.instrumentId == selectedInstrumentId) {

                        this@ProcessUserEligibilityResponseSideEffect.dispatch(
                            RedPayUiAction.ShowSnackBarAction(
                                message = this@ProcessUserEligibilityResponseSideEffect.repository.getString(
                                    R.string.user_eligibility_false
                                )
                            )
                        )
                    }
                }
            }

            is RedPayPaymentInstrumentAction.UserEligibilityCheckFailedAction -> {

                // The toast is dispatched on every failure, whether or not a selection is
                // confirmed.
                scope.launch {

                    val errorMsg =
                        this@ProcessUserEligibilityResponseSideEffect.repository.getString(R.string.user_eligibility_error)

                    this@ProcessUserEligibilityResponseSideEffect.dispatch(
                        RedPayUiAction.ShowToastAction(message = errorMsg)
                    )

                    // With a confirmed selection, the failure also ends the pre-check as a plain
                    // Exception carrying the same error string.
                    if (state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.isConfirmed == true) {

                        val errorMsg =
                            this@ProcessUserEligibilityResponseSideEffect.repository.getString(R.string.user_eligibility_error)

                        this@ProcessUserEligibilityResponseSideEffect.dispatch(
                            RedPayAction.PaymentCollectionPreCheckFailedAction(exception = Exception(errorMsg))
                        )
                    }
                }
            }

            else -> {
                //do nothing
            }
        }
    }

    override val TAG: String
        get() = tag
}
