/*
 * Runs the pre-check for the selected payment instrument before payment is collected. It reacts to
 * actions read from a shared action/state stream. A Start or Restart pre-check action launches a
 * coroutine that passes through sign-in, phone verification, eligibility and fraud gates, then
 * compares the order total with the amount to be collected and dispatches Completed or Failed. The
 * eligibility and fraud gates only dispatch a request and end the run. A completed non-fraud check
 * dispatches Restart, which runs the whole sequence again on newer state. One job field holds the
 * current run, so each start cancels the previous run.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.paymentcollection

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.base.RedPayDataContainer
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.FraudCheckAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundationv2.entities.data.UserEligibility
import com.lorralin.redpay.foundationv2.entities.exceptions.FraudTransactionException
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class PaymentCollectionPreCheckSideEffect constructor(
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices,
): RedPaySideEffect(redPayServices) {

    override val TAG: String get() = "RED_PAY_SE_SPC"

    /**
     * Holds the coroutine of the latest pre-check run. Each Start or Restart cancels it and
     * replaces it, and Abort cancels it. After a run finishes it keeps the completed Job, and
     * cancelling that does nothing.
     */
    private var job : Job? = null

    init {
        // UNDISPATCHED makes the coroutine run until its first suspension inside init, so
        // collection begins before the constructor returns instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.map { it.action }
                .filterIsInstance<RedPayAction>()
                .collect { action ->
                    handle(action)
                }
        }

        // Takes the state paired with each Start or Restart action, so a run sees the state as it
        // was when that action arrived, not later changes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter {
                it.action is RedPayAction.StartPaymentCollectionPreCheckAction
                        || it.action is RedPayAction.RestartPaymentCollectionPreCheckAction
            }.map { it.state }
                .collect { state ->
                    job?.cancel()
                    // Cancelling first keeps at most one run tracked by this field, so a Restart
                    // arriving mid-run supersedes the older run.
                    job = handleState(state)
                }
        }
    }

    /**
     * Handles the outcome actions that the pre-check and fraud check produce. Actions that don't
     * match a branch are ignored.
     */
    private fun handle(action: RedPayAction) {
        when (action) {
            is RedPayAction.PaymentCollectionPreCheckFailedAction,
            is RedPayAction.RequestUserSignInAction,
            is RedPayAction.RequestPhoneNumberVerificationAction
            -> {
                // Failure, sign-in and phone-verification requests all hide the progress bar. This
                // covers the early returns below, which dispatch one of these.
                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
            }

            is RedPayAction.AbortAction.AbortPaymentCollectionPreCheckAction -> {
                // Abort only cancels the run; this branch does not hide the progress bar.
                job?.cancel()
            }

            is FraudCheckAction.FraudCheckCompletedAction -> {
                // A fraud result fails the pre-check, falling back to a fixed message when the
                // response has none. A clean result dispatches Restart, which the second collector
                // turns into a new run. That run skips the fraud gate only if the instrument's
                // fraudCheckState is by then neither Empty nor Error.
                if (action.fraudCheckResponse.isFraud) {
                    dispatch(
                        RedPayAction.PaymentCollectionPreCheckFailedAction(
                            FraudTransactionException(
                                action.fraudCheckResponse.message ?: "User detected as fraud"
                            )
                        )
                    )
                } else {
                    dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
                }
            }

            is FraudCheckAction.FraudCheckFailedAction -> {
                dispatch(RedPayAction.PaymentCollectionPreCheckFailedAction(Exception("Fraud check failed")))
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Launches with default start and returns the Job so the caller can store it and cancel it
     * later.
     */
    private fun handleState(state: RedPayState): Job {
        return scope.launch {
            startPaymentCollectionPreCheck(state)
        }
    }

    private suspend fun startPaymentCollectionPreCheck(state: RedPayState) {

        // Throws IllegalStateException inside the launched coroutine when no section or instrument
        // is selected. The run then ends before the progress bar is shown and without dispatching
        // Completed or Failed.
        val selectedInstrumentState = checkNotNull(
            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
        )

        // Shows the progress bar before any gate. Returns that dispatch sign-in,
        // phone-verification or Failed actions hide it again through handle.
        dispatch(
            RedPayUiAction.ToggleProgressBarAndMessageAction(
                loading = true,
                text = resourceRepository.getString(R.string.processing_selected_payment)
            )
        )

        // An instrument with id -1 completes at once, skipping every gate and the amount
        // comparison.
        if (selectedInstrumentState.paymentInstrumentState.id == -1) {
            dispatch(RedPayAction.PaymentCollectionPreCheckCompletedAction)
            return
        }

        // The sign-in status is awaited through dispatchAndWaitForData. A null reply counts as not
        // signed in.
        if (selectedInstrumentState.isSignInRequired) {
            val isUserSignedIn = checkUserSignInStatus()
            if (!isUserSignedIn) {
                dispatch(RedPayAction.RequestUserSignInAction)
                // Both actions are dispatched, so the sign-in request and the failure both reach
                // handle.
                dispatch(RedPayAction.PaymentCollectionPreCheckFailedAction(Exception("Unable to get user sign in status")))
                return
            }
        }

        if (selectedInstrumentState.isPhoneNumberVerificationRequired) {
            val isPhoneNumberVerified = getPhoneNumberVerifiedStatusRequired()
            if (!isPhoneNumberVerified) {
                dispatch(RedPayAction.RequestPhoneNumberVerificationAction)
                dispatch(RedPayAction.PaymentCollectionPreCheckFailedAction(Exception("Unable to verify phone number")))
                return
            }
        }

        // check user eligibility, if required
        if (selectedInstrumentState.paymentInstrumentState.paymentInstrumentData.isEligibilityCheckRequired) {
            // Eligibility results are keyed by instrument id, and the pair's first value is the
            // result. For example, if id 7 has no entry, the result becomes UNKNOWN, a new
            // eligibility check is requested, and the run ends showing the checking-eligibility
            // message.
            val eligibilityCheckResultPair = state.paymentInstrumentsState
                .userEligibilityCheckItems[selectedInstrumentState.paymentInstrumentState.id]

            val eligibilityResult = eligibilityCheckResultPair?.first ?: UserEligibility.UNKNOWN

            // NOT_ELIGIBLE and UNKNOWN request a new check. FAILED shows a toast and fails. Any
            // other value passes this gate.
            if (eligibilityResult == UserEligibility.NOT_ELIGIBLE || eligibilityResult == UserEligibility.UNKNOWN) {
                // eligibility check is failed or unknown, hit eligibility API again

                dispatch(
                    RedPayPaymentInstrumentAction.CheckUserEligibilityAction(
                        sectionId = selectedInstrumentState.paymentInstrumentState.paymentInstrumentData.sectionId,
                        instrumentId = selectedInstrumentState.paymentInstrumentState.paymentInstrumentData.instrumentId,
                        instrumentName = selectedInstrumentState.paymentInstrumentState.paymentInstrumentData.instrumentName,
                    )
                )

                dispatch(
                    RedPayUiAction.ToggleProgressBarAndMessageAction(
                        loading = true,
                        text = resourceRepository.getString(R.string.checking_eligibility)
                    )
                )

                // interrupt the process and wait it for complete before moving further.
                return
            } else if(eligibilityResult == UserEligibility.FAILED) {
                dispatch(RedPayUiAction.ShowToastAction(resourceRepository.getString(R.string.user_eligibility_error)))
                dispatch(RedPayAction.PaymentCollectionPreCheckFailedAction(Exception("User eligibility failed = $eligibilityResult")))
                return
            }
        }

        // check for fraud, if required
        if (selectedInstrumentState.paymentInstrumentState.paymentInstrumentData.isFraudCheckEnabled
            && (
                    selectedInstrumentState.fraudCheckState is RedPayDataContainer.Empty
                            || selectedInstrumentState.fraudCheckState is RedPayDataContainer.Error
                    )
        ) {
            // The merchant id is null when no instruments response is loaded, and it is passed on
            // as is.
            val fraudMerchantId = state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.fraudCheckMerchantId
            dispatch(
                FraudCheckAction.CheckForFraudAction(
                    sectionId = selectedInstrumentState.paymentInstrumentState.paymentInstrumentData.sectionId,
                    instrumentId = selectedInstrumentState.paymentInstrumentState.paymentInstrumentData.instrumentId,
                    instrumentName = selectedInstrumentState.paymentInstrumentState.paymentInstrumentData.instrumentName,
                    fraudCheckMerchantId = fraudMerchantId
                )
            )

            dispatch(
                RedPayUiAction.ToggleProgressBarAndMessageAction(
                    loading = true,
                    text = resourceRepository.getString(R.string.verifying_user)
                )
            )

            // interrupt the process and wait it for complete before moving further.
            return
        }

        // The transaction steps request is dispatched without waiting for it, and the run
        // continues straight to the amount check.
        if (selectedInstrumentState.paymentInstrumentState.paymentInstrumentData.isAsyncPayEnabled) {
            dispatch(TransactionStepsAction.GetTransactionStepsAction())
        }

        // Both values must be non-null or the run throws. They are compared with ==, so any
        // difference, such as 500 against 499, fails with "Amount mismatch".
        val totalOrderValue = checkNotNull(state.orderState).totalPayableValue
        val amountToBeCollected = checkNotNull(dispatchAndWaitForData(RedPayAction.GetAmountToBeCollectedAction()))

        if(totalOrderValue == amountToBeCollected) {
            dispatch(RedPayAction.PaymentCollectionPreCheckCompletedAction)
        } else {
            dispatch(RedPayAction.PaymentCollectionPreCheckFailedAction(Exception("Amount mismatch")))
        }
    }

    /**
     * Treats a null reply as not signed in, so the caller asks for sign-in.
     */
    private suspend fun checkUserSignInStatus(): Boolean {
        return dispatchAndWaitForData(RedPayAction.GetUserSignedInStatusAction()) ?: false
    }

    /**
     * Treats a null reply as unverified, so the caller asks for phone verification.
     */
    private suspend fun getPhoneNumberVerifiedStatusRequired(): Boolean {
        return dispatchAndWaitForData(RedPayAction.GetPhoneNumberVerifiedStatusAction()) ?: false
    }
}
