/*
 * Answers pre-payment questions about the signed-in user, phone verification, card saving and the
 * amount due, and starts the sign-in or verification prompts. One collector watches action/state
 * pairs and handles each RedPay action in its own child coroutine. Query actions carry a
 * completableDeferred that gets completed with the answer. Request actions either dispatch
 * RestartPaymentCollectionPreCheckAction when the condition already holds, or dispatch
 * ShowSignInDialogAction to ask the user.
 */
package com.lorralin.payment.domain.sideeffects.collection

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import `in`.redbus.android.App
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Only featureConfig is kept as a field; the other arguments go straight to BasePaymentSideEffect,
 * which provides scope, actionStates, state() and dispatch.
 */
class PaymentCollectionPreCheckSideEffect(
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    /**
     * Fixed tag string that this side effect reports through the base class.
     */
    override val TAG: String
        get() = "PAY_SE_PCPC"

    init {
        // UNDISPATCHED runs this coroutine on the constructing thread until it first suspends, so
        // collection starts before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The filter admits only RedPayAction instances, which makes the cast on the next line
            // hold.
            actionStates.filter { it.action is RedPayAction }.collect { actionState ->
                val action = actionState.action as RedPayAction
                // Snapshot of the state paired with this action; later branches read instrument
                // data from it, not from the live state.
                val screenState = actionState.state
                when (action) {
                    is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> {
                        // Each branch launches its own coroutine so a slow handler never holds up
                        // the collector for the next action.
                        scope.launch {
                            // True only when the selected instrument id equals 225, and that flag
                            // is sent as the sign-in-required state.
                            val isBusCredits = action.instrumentId == 225
                            dispatch(
                                RedPayPaymentInstrumentAction.UpdateSignInRequiredStateAction(
                                isBusCredits)
                            )

                            // Any new instrument selection clears the phone-verification-required
                            // flag.
                            dispatch(
                                RedPayPaymentInstrumentAction.UpdatePhoneNumberVerificationRequiredStateAction(
                                    false
                                )
                            )
                        }
                    }
                    is RedPayAction.GetAmountToBeCollectedAction -> {
                        // State is read when the action arrives, not when the coroutine runs
                        val currentState = state()
                        scope.launch {
                            // Requires order info data to be loaded; if it is null, checkNotNull
                            // throws and the deferred is not completed.
                            val amountToBeCollected  = checkNotNull(currentState.orderInfoState.orderInfoResponseState.data).orderFareSplitResponse.totalPayable
                            action.completableDeferred.complete(amountToBeCollected)
                        }
                    }
                    is RedPayAction.GetUserSignedInStatusAction -> {
                        scope.launch {
                            // The sign-in query and the save-card sign-in query below both answer
                            // from AuthUtils.isUserSignedIn().
                            action.completableDeferred.complete(AuthUtils.isUserSignedIn())
                        }
                    }
                    is RedPayAction.GetUserSignedInStatusForSavingCardAction -> {
                        scope.launch {
                            action.completableDeferred.complete(AuthUtils.isUserSignedIn())
                        }
                    }
                    is RedPayCardAction.CheckIfUserAllowedToSaveCardAction -> {
                        scope.launch {
                            // A card may be saved by any signed-in user, or by a guest when the
                            // non-logged-in save-cards feature is on.
                            val isCardSavable = AuthUtils.isUserSignedIn() || featureConfig.isSaveCardsNonLoggedInEnabled()
                            action.completableDeferred.complete(isCardSavable)
                        }
                    }
                    is RedPayAction.RequestUserSignInAction -> {
                        scope.launch {
                            val isUserSignedIn = AuthUtils.isUserSignedIn()
                            // A user who is already signed in re-runs the pre-check instead of
                            // seeing a dialog.
                            if (isUserSignedIn) {
                                dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
                            } else {
                                val selectedPaymentInstrumentState = screenState.redPayState.paymentInstrumentsState.selectedPaymentSectionState
                                // May be null; the nullable instrument id is passed to the dialog
                                // as it is.
                                val selectedPaymentInstrument = selectedPaymentInstrumentState?.selectedPaymentInstrumentState?.instrumentId

                                dispatch(
                                    PaymentNavigateAction.ShowSignInDialogAction(
                                    requestCode = 1002,
                                    paymentInstrumentId = selectedPaymentInstrument
                                ))
                            }
                        }
                    }
                    is RedPayAction.GetPhoneNumberVerifiedStatusAction -> {
                        scope.launch {
                            // The phone counts as verified exactly when the app reports that no
                            // wallet activation is required.
                            val isPhoneNumberVerified = ! App.isWalletActivationRequired()

                            action.completableDeferred.complete(isPhoneNumberVerified)
                        }
                    }
                    is RedPayAction.RequestPhoneNumberVerificationAction -> {
                        scope.launch {
                            val isPhoneNumberVerified = ! App.isWalletActivationRequired()

                            if (isPhoneNumberVerified) {
                                dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
                            } else {
                                val selectedPaymentSectionState = screenState.redPayState.paymentInstrumentsState.selectedPaymentSectionState
                                val selectedPaymentState = selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState
                                // Unlike the sign-in branch, this path requires a selected
                                // instrument id and throws when it is missing.
                                val selectedPaymentInstrument = checkNotNull(selectedPaymentState?.id)

                                dispatch(
                                    PaymentNavigateAction.ShowSignInDialogAction(
                                    requestCode = 1006,
                                    paymentInstrumentId = selectedPaymentInstrument
                                ))
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
