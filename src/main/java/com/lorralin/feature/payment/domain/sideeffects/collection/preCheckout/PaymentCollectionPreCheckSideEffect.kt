/*
 * Answers pre-checkout queries and requests from the payment flow by listening to dispatched
 * actions. The init block collects the action and state stream, keeps only RedPayAction items and
 * routes each through handleAction to a handler that launches its own coroutine in scope. Query
 * actions are answered by completing the CompletableDeferred they carry, using sign-in or
 * wallet-activation status from the core communicator, the feature config, or the order info in
 * state. Request actions instead dispatch follow-up actions, either restarting the pre-check or
 * showing a sign-in dialog.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection.preCheckout

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

open class PaymentCollectionPreCheckSideEffect(
    private val featureConfig: FeatureConfig,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices, stateReserve, dispatchers
) {
    override val TAG: String = "PAY_SE_PCPC"

    init {
        // Starting UNDISPATCHED runs the coroutine at once on the constructing thread up to its
        // first suspension, so collection is set up during construction rather than on a later
        // dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.filter { it.action is RedPayAction }.collect {
                // The cast depends on the filter above, and the state emitted with the action is
                // passed along with it.
                handleAction(it.action as RedPayAction, it.state)
            }
        }
    }

    /**
     * Action types not matched fall into the empty else branch and are ignored; each handler's Job
     * is discarded, so this returns without waiting for the handler to finish.
     */
    internal open fun handleAction(action: RedPayAction, state: RedPaymentScreenState) {
        when (action) {
            is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> handleSetSelectedPaymentInstrumentAction(
                action, state
            )

            // uses the current state rather than the emitted one
            is RedPayAction.GetAmountToBeCollectedAction -> handleGetAmountToBeCollectedAction(
                action, this.state()
            )

            is RedPayAction.GetUserSignedInStatusAction -> handleGetUserSignedInStatusAction(
                action, state
            )

            is RedPayAction.GetUserSignedInStatusForSavingCardAction -> handleGetUserSignedInStatusForSavingCardAction(
                action, state
            )

            is RedPayCardAction.CheckIfUserAllowedToSaveCardAction -> handleCheckIfUserAllowedToSaveCardAction(
                action, state
            )

            is RedPayAction.RequestUserSignInAction -> handleRequestUserSignInAction(action, state)
            is RedPayAction.GetPhoneNumberVerifiedStatusAction -> handleGetPhoneNumberVerifiedStatusAction(
                action, state
            )

            is RedPayAction.RequestPhoneNumberVerificationAction -> handleRequestPhoneNumberVerificationAction(
                action, state
            )

            else -> {}
        }
    }

    private fun handleCheckIfUserAllowedToSaveCardAction(
        action: RedPayCardAction.CheckIfUserAllowedToSaveCardAction,
        state: RedPaymentScreenState
    ): Job = scope.launch {
        // Completes true when the user is signed in or saving cards while not logged in is
        // enabled; a missing communicator counts as signed out, so a signed-out user with the flag
        // on still gets true.
        action.completableDeferred.complete(
            (AppCommunicatorHelper.getCoreCommunicatorInstance()?.isUserSignedIn() ?: false)
                    || featureConfig.isSaveCardsNonLoggedInEnabled()
        )
    }

    /**
     * For example, instrumentId 225 dispatches true and any other id dispatches false.
     */
    private fun handleSetSelectedPaymentInstrumentAction(
        action: RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction,
        state: RedPaymentScreenState
    ): Job = scope.launch {
        // sign-in is required only for instrument 225
        dispatch(
            RedPayPaymentInstrumentAction.UpdateSignInRequiredStateAction(
                action.instrumentId == 225
            )
        )
        // The phone verification requirement is cleared for every instrument, dispatched after the
        // sign-in update within the same coroutine.
        dispatch(
            RedPayPaymentInstrumentAction.UpdatePhoneNumberVerificationRequiredStateAction(
                false
            )
        )
    }


    private fun handleRequestUserSignInAction(
        action: RedPayAction.RequestUserSignInAction, state: RedPaymentScreenState
    ): Job = scope.launch {
        // A missing communicator compares as not true, so it takes the dialog branch rather than
        // restarting.
        if (AppCommunicatorHelper.getCoreCommunicatorInstance()?.isUserSignedIn() == true) {
            dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
        } else {
            // This id may be null and is passed to the dialog as is, unlike the phone verification
            // path, which requires one.
            val selectedPaymentInstrumentId =
                state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId
            dispatch(
                PaymentNavigateAction.ShowSignInDialogAction(
                    1002,
                    selectedPaymentInstrumentId
                )
            )
        }
    }

    private fun handleGetPhoneNumberVerifiedStatusAction(
        action: RedPayAction.GetPhoneNumberVerifiedStatusAction, state: RedPaymentScreenState
    ): Job = scope.launch {
        // Verified here means wallet activation is not required; if the communicator is missing,
        // the !! throws inside this coroutine and the deferred is never completed.
        action.completableDeferred.complete(
            AppCommunicatorHelper.getCoreCommunicatorInstance()!!.isWalletActivationRequired()
                .not()
        )
    }

    private fun handleRequestPhoneNumberVerificationAction(
        action: RedPayAction.RequestPhoneNumberVerificationAction, state: RedPaymentScreenState
    ): Job = scope.launch {
        // Once activation is no longer required, the pre-check is restarted instead of showing a
        // dialog.
        if (AppCommunicatorHelper.getCoreCommunicatorInstance()!!.isWalletActivationRequired()
                .not()
        ) {
            dispatch(RedPayAction.RestartPaymentCollectionPreCheckAction)
        } else {
            // checkNotNull throws IllegalStateException when no instrument is selected, so no
            // dialog is dispatched in that case.
            val selectedPaymentInstrumentId = checkNotNull(
                state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.id
            )
            dispatch(
                PaymentNavigateAction.ShowSignInDialogAction(
                    1006, selectedPaymentInstrumentId
                )
            )
        }
    }

    private fun handleGetAmountToBeCollectedAction(
        action: RedPayAction.GetAmountToBeCollectedAction,
        state: RedPaymentScreenState
    ): Job = scope.launch {
        // The state here is the current one taken in handleAction, and missing order info throws
        // IllegalStateException before the deferred is completed.
        val orderInfo = checkNotNull(state.getOrderInfoData())
        val amountToBeCollected = orderInfo.orderFareSplitResponse.totalPayable
        action.completableDeferred.complete(amountToBeCollected)
    }

    private fun handleGetUserSignedInStatusAction(
        action: RedPayAction.GetUserSignedInStatusAction,
        state: RedPaymentScreenState
    ): Job = scope.launch {
        // A missing communicator is reported as signed out.
        action.completableDeferred.complete(
            AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.isUserSignedIn() ?: false
        )
    }

    private fun handleGetUserSignedInStatusForSavingCardAction(
        action: RedPayAction.GetUserSignedInStatusForSavingCardAction,
        state: RedPaymentScreenState
    ): Job = scope.launch {
        // Uses the same check as the plain signed-in query, so both actions always receive the
        // same answer.
        action.completableDeferred.complete(
            AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.isUserSignedIn() ?: false
        )
    }
}
