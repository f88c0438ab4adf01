/*
 * Runs the checks that must pass before a payment is collected for the selected instrument, driven
 * by the shared actionStates stream. One collector handles results and aborts, turning them into
 * progress-bar changes, failure actions or a restart. A second collector starts a new check job on
 * each Start or Restart action and cancels any job still running. The check passes through
 * sign-in, phone verification, eligibility and fraud gates in that order. Any gate can stop early
 * by dispatching a failure or a request for more data, and the last step compares the order total
 * with the amount to be collected.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.paymentcollection

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayDataContainer
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.FraudCheckAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundation.entities.data.UserEligibility
import com.lorralin.redpay.foundation.entities.exceptions.FraudTransactionException
import com.lorralin.redpay.foundation.entities.states.RedPayState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class PaymentCollectionPreCheckSideEffect(
    private val resourceRepository: ResourceRepository, redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_SPC"
    /**
     * Holds the pre-check coroutine that is running now, so that a new Start or Restart, or an
     * abort, can cancel it; through this field at most one check is live at a time.
     */
    private var job: Job? = null

    init {
        // UNDISPATCHED makes the coroutine start collecting straight away, so the subscription
        // exists before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }.filterIsInstance<RedPayAction>()
                .collect { handle(it) }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Both Start and Restart pass this filter. Restart is dispatched by handle after a
            // non-fraud result, so the check runs again from the first gate with the state that
            // came with that action.
            actionStates.filter {
                when (it.action) {
                    is RedPayAction.StartPaymentCollectionPreCheckAction -> true
                    is RedPayAction.RestartPaymentCollectionPreCheckAction -> true
                    else -> false
                }
            }.map { it.state }.collect { state ->
                job?.cancel()
                // The state captured here is the one paired with the triggering action, so the job
                // works on that snapshot and not on later state.
                job = scope.launch {
                    startPaymentCollectionPreCheck(state)
                }
            }
        }

    }

    /**
     * Reacts to actions that the check itself dispatches, and to fraud-check results, closing the
     * loop between the asynchronous gates and the restart.
     */
    private fun handle(action: RedPayAction) {
        when (action) {
            is RedPayAction.PaymentCollectionPreCheckFailedAction,

            is RedPayAction.RequestUserSignInAction,
            is RedPayAction.RequestPhoneNumberVerificationAction -> {
                // Each of these ends the current attempt or waits on the user, so the progress bar
                // shown by startPaymentCollectionPreCheck is hidden here and not at every early
                // return.
                dispatch(
                    RedPayUiAction.ToggleProgressBarAndMessageAction(
                        false
                    )
                )
            }

            is RedPayAction.AbortAction.AbortPaymentCollectionPreCheckAction -> {
                // Only cancels the running check. It dispatches nothing, so the progress bar is
                // not hidden on this path.
                job?.cancel()
            }

            is FraudCheckAction.FraudCheckCompletedAction -> {
                // A fraud verdict fails the attempt; when the response has no message, a fixed
                // fallback text is used.
                if (action.fraudCheckResponse.isFraud) {
                    dispatch(
                        RedPayAction.PaymentCollectionPreCheckFailedAction(
                            FraudTransactionException(
                                action.fraudCheckResponse.message ?: "User detected as fraud"
                            )
                        )
                    )
                } else {
                    // A clean fraud result reruns the whole check. The fraud gate is skipped on
                    // that pass only if the updated fraudCheckState is neither Empty nor Error.
                    dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
                }
            }

            is FraudCheckAction.FraudCheckFailedAction -> {
                dispatch(
                    RedPayAction.PaymentCollectionPreCheckFailedAction(
                        Exception(
                            "Fraud check failed"
                        )
                    )
                )
            }
            else -> {}
        }
    }

    private suspend fun startPaymentCollectionPreCheck(
        state: RedPayState
    ) {

        // Throws IllegalStateException inside the launched job when no instrument is selected;
        // this class does not catch it.
        val selectedPaymentInstrument = state.paymentInstrumentsState.selectedPaymentSectionState
            ?.selectedPaymentInstrumentState
            ?: error("Required value was null.")

        dispatch(
            RedPayUiAction.ToggleProgressBarAndMessageAction(
                true,
                text = resourceRepository.getString(R.string.processing_selected_payment)
            )
        )

        // An id of -1 completes at once and skips every later gate, including the amount
        // comparison.
        if (selectedPaymentInstrument.paymentInstrumentState.id == -1) {
            // An instrument with id -1 needs no further pre-checks
            dispatch(RedPayAction.PaymentCollectionPreCheckCompletedAction)
            return
        } else {

            if (selectedPaymentInstrument.isSignInRequired) {
                val isUserSignedIn = checkUserSignInStatus()
                if (!isUserSignedIn) {
                    // The sign-in request is dispatched before the failure, and that failure then
                    // hides the progress bar through handle.
                    dispatch(RedPayAction.RequestUserSignInAction)
                    dispatch(
                        RedPayAction.PaymentCollectionPreCheckFailedAction(
                            Exception(
                                "Unable to get user sign in status"
                            )
                        )
                    )
                    return
                }
            }


            if (selectedPaymentInstrument.isPhoneNumberVerificationRequired) {
                val isPhoneVerified = getPhoneNumberVerifiedStatusRequired()
                if (!isPhoneVerified) {
                    dispatch(RedPayAction.RequestPhoneNumberVerificationAction)
                    dispatch(
                        RedPayAction.PaymentCollectionPreCheckFailedAction(
                            Exception(
                                "Unable to verify phone number"
                            )
                        )
                    )
                    return
                }
            }


            // The eligibility result is looked up by instrument id, and the first element of the
            // stored pair is the verdict. A missing entry counts as UNKNOWN.
            if (selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.isEligibilityCheckRequired) {
                val checkUserEligibilityResult =
                    state.paymentInstrumentsState.userEligibilityCheckItems[selectedPaymentInstrument.paymentInstrumentState.id]
                val eligibilityResult = checkUserEligibilityResult?.first ?: UserEligibility.UNKNOWN

                // NOT_ELIGIBLE, like UNKNOWN, asks for a new eligibility check instead of failing.
                // The method then returns with the progress bar still showing the eligibility
                // text, and this class dispatches no Restart for eligibility results.
                if (eligibilityResult == UserEligibility.NOT_ELIGIBLE ||
                    eligibilityResult == UserEligibility.UNKNOWN
                ) {

                    dispatch(
                        RedPayPaymentInstrumentAction.CheckUserEligibilityAction(
                            sectionId = selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.sectionId,
                            instrumentId = selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.instrumentId,
                            instrumentName = selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.instrumentName
                        )
                    )
                    dispatch(
                        RedPayUiAction.ToggleProgressBarAndMessageAction(
                            true,
                            text = resourceRepository.getString(R.string.checking_eligibility)
                        )
                    )
                    return
                } else if (eligibilityResult == UserEligibility.FAILED) {
                    dispatch(
                        RedPayUiAction.ShowToastAction(
                            message = resourceRepository.getString(
                                R.string.user_eligibility_error
                            )
                        )
                    )
                    dispatch(
                        RedPayAction.PaymentCollectionPreCheckFailedAction(
                            Exception(
                                "User eligibility failed = $eligibilityResult"
                            )
                        )
                    )
                    return
                }
            }

            // The fraud check is requested only when it is enabled and no usable result exists
            // (Empty or Error). Its answer comes back as FraudCheckCompletedAction or
            // FraudCheckFailedAction in handle.
            if (selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.isFraudCheckEnabled && (selectedPaymentInstrument.fraudCheckState is RedPayDataContainer.Empty || selectedPaymentInstrument.fraudCheckState is RedPayDataContainer.Error)) {
                dispatch(
                    FraudCheckAction.CheckForFraudAction(
                        sectionId = selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.sectionId,
                        instrumentId = selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.instrumentId,
                        instrumentName = selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.instrumentName,
                        fraudCheckMerchantId = state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.fraudCheckMerchantId
                    )
                )
                dispatch(
                    RedPayUiAction.ToggleProgressBarAndMessageAction(
                        true,
                        text = resourceRepository.getString(R.string.verifying_user)
                    )
                )
                return
            }

            // Transaction steps are requested without waiting for them, and the check goes on to
            // the amount comparison.
            if (selectedPaymentInstrument.paymentInstrumentState.paymentInstrumentData.isAsyncPayEnabled) {
                dispatch(TransactionStepsAction.GetTransactionStepsAction())
            }

            val initialOrderState = state.orderState
                ?: error("Required value was null.")

            // The answer is cast to Double?, so a result of another type throws
            // ClassCastException, and a null result throws IllegalStateException.
            val proposedAmount =
                dispatchAndWaitForData(RedPayAction.GetAmountToBeCollectedAction()) as Double?
                    ?: error("Required value was null.")

            // The comparison is exact, with no rounding: a total of 100.0 against 100.0 completes,
            // while 100.0 against 99.99 fails with "Amount mismatch".
            if (initialOrderState.totalPayableValue != proposedAmount) {
                dispatch(
                    RedPayAction.PaymentCollectionPreCheckFailedAction(
                        Exception(
                            "Amount mismatch"
                        )
                    )
                )
            } else {
                dispatch(RedPayAction.PaymentCollectionPreCheckCompletedAction)
            }
        }
    }

    /**
     * Waits for the sign-in status reply, and a null reply counts as not signed in, which sends
     * the check down the sign-in request path.
     */
    private suspend fun checkUserSignInStatus(): Boolean {
        val action = RedPayAction.GetUserSignedInStatusAction()
        val checkUserSignInResult = dispatchAndWaitForData(action) as Boolean?
        return checkUserSignInResult ?: false
    }

    /**
     * Waits for the phone verification reply in the same way, and a null reply counts as
     * unverified.
     */
    private suspend fun getPhoneNumberVerifiedStatusRequired(): Boolean {
        val action = RedPayAction.GetPhoneNumberVerifiedStatusAction()
        val getPhoneNumberVerifiedStatusResult = dispatchAndWaitForData(action) as Boolean?
        return getPhoneNumberVerifiedStatusResult ?: false
    }
}
